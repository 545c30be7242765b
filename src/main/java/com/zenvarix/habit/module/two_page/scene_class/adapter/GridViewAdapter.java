/*
 * Renders habit names as rounded labels drawn in one colour and reports each tap to an
 * MOnItemClickListener. The listener gets the row's current selected flag, its ViewHolder, the
 * colour, the habit and its position. The adapter only changes that flag in judge: an unselected
 * row becomes filled with white text, and a selected row goes back to an outline with coloured
 * text. shapeSolid and dp2px build the rounded background for both states.
 */
package com.zenvarix.habit.module.two_page.scene_class.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends ArrayAdapter<LinkLabelBean.habit> {

    private Context mContext;
    private int layoutResourceId;
    /**
     * Holds the habits that getView reads by position; setGridData swaps this reference and then
     * refreshes the list.
     */
    private List<LinkLabelBean.habit> mGridData = new ArrayList<LinkLabelBean.habit>();
    /**
     * One colour is used for the outline, the fill and the unselected text of every row.
     */
    private Integer color;
    public MOnItemClickListener onItemClick;

    public MOnItemClickListener getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(MOnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the selected state as it was before the tap, so a false value means the user wants
     * to select the row.
     */
    public interface MOnItemClickListener {
        void onItemClick(boolean selected, ViewHolder holder, Integer color, LinkLabelBean.habit habit, int position);
    }

    public void setGridData(List<LinkLabelBean.habit> mGridData) {
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    public GridViewAdapter(Context context, int layoutResourceId, List<LinkLabelBean.habit> mGridData, Integer color) {
        super(context, layoutResourceId, mGridData);
        this.mContext = context;
        this.layoutResourceId = layoutResourceId;
        this.mGridData = mGridData;
        this.color = color;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;
        // Text, colour and click handler are set for every position, also on a reused convertView.
        if (row == null) {
            // The context must be an Activity, because it is cast to reach its layout inflater.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.textView = row.findViewById(R.id.text);
            holder.gridview_item = row.findViewById(R.id.gridview_item);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        final LinkLabelBean.habit item = mGridData.get(position);
        holder.textView.setText(item.getScene_name());
        holder.textView.setTextColor(color);
        shapeSolid(mContext, holder.textView, 0, color);
        // onItemClick must be set before any row is tapped, because it is called without a null
        // check.
        holder.gridview_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.gridview_item.isSelected()) {
                    onItemClick.onItemClick(holder.gridview_item.isSelected(), holder, color, item, position);
                } else {
                    onItemClick.onItemClick(holder.gridview_item.isSelected(), holder, color, item, position);
                }
            }
        });

        return row;
    }

    /**
     * Toggles the row away from isSelected: false turns it selected and filled with white text,
     * and true turns it back to an outline with text in the given colour.
     */
    public void judge(boolean isSelected, ViewHolder holder, Integer color) {
        if (!isSelected) {
            holder.gridview_item.setSelected(true);
            shapeSolid(mContext, holder.textView, 1, color);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
        } else {
            holder.gridview_item.setSelected(false);
            shapeSolid(mContext, holder.textView, 0, color);
            holder.textView.setTextColor(color);
        }
    }

    /**
     * Type 1 fills the shape with the colour, and any other type leaves only the 1dp stroke,
     * giving a hollow label with 15dp corners.
     */
    public void shapeSolid(Context mContext, View view, int type, Integer color) {
        GradientDrawable myGrad = new GradientDrawable();
        int storkeWidth = dp2px(mContext, 1);   //边框宽度
        int radius = dp2px(mContext, 15);    //圆角半径
        if (type == 1) { //type 0空心  1 实心
            myGrad.setColor(color);
        }
        myGrad.setCornerRadius(radius);
        myGrad.setStroke(storkeWidth, color);
        view.setBackground(myGrad);
    }

    public int dp2px(Context ctx, float dp) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.0, 15dp gives 30.5 and becomes 30, and at
        // density 1.5, 1dp gives 2.0 and becomes 2.
        return (int) (dp * scale + 0.5f);
    }

    public class ViewHolder {
        TextView textView;
        LinearLayout gridview_item;
    }

}
