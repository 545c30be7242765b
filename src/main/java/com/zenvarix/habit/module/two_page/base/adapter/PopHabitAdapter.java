/*
 * Lists label groups in a popup. Each row shows the label's name plus a suffix string, its logo,
 * and a nested three-column grid of that label's habits. Each bind builds a PopHabitSoonAdapter
 * for the row's habits and passes that adapter's item clicks, unchanged, to this adapter's
 * onItemClick. One listener set on this adapter therefore receives clicks from every nested grid.
 */
package com.zenvarix.habit.module.two_page.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import java.util.List;

/**
 * 习惯弹窗显示列表
 */
public class PopHabitAdapter extends MBaseAdapter<PopHabitAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount reads its size directly, so the list must not be null.
     */
    private List<LinkLabelBean> list;
    public PopHabitAdapter(Context context, List<LinkLabelBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_habit1, viewGroup, false));
    }

    /***
     *         适配器List<habit>
     */
    private PopHabitSoonAdapter adapter;
    /**
     * Both adapter and this field are overwritten on every bind and hold only the most recently
     * bound row. The click forwarding below does not read them.
     */
    private  LinkLabelBean linkLabelBean;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        linkLabelBean = list.get(i);
        viewHolder.tv_habit.setText(linkLabelBean.getName() + context.getResources().getString(R.string.listing));
        try {
            // A logo string that parses as an int is used as a drawable resource id. Anything
            // else, including null, makes parseInt throw, and the catch then loads the string with
            // Glide.
            int logoResId = Integer.parseInt(linkLabelBean.getLogo());
            viewHolder.iv_habit.setImageResource(logoResId);
        } catch (Exception e) {
            GlideUtils.loadImageDefult(context,linkLabelBean.getLogo(), viewHolder.iv_habit);
        }
        // A new inner adapter is made on every bind, so a recycled row never keeps the previous
        // label's habits.
        adapter = new PopHabitSoonAdapter(context, linkLabelBean.getHabit());
        viewHolder.recycle_type.setAdapter(adapter);
        adapter.setOnItemClick(new MOnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The listener is checked at click time, so a listener set after binding still
                // receives the forwarded clicks.
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, object);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_habit;
        TextView tv_habit;
        LinearLayout ll_bg;
        RecyclerView recycle_type;


        public ViewHolder(View inflate) {
            super(inflate);
            iv_habit = inflate.findViewById(R.id.iv_habit);
            tv_habit = inflate.findViewById(R.id.tv_habit);
            ll_bg = inflate.findViewById(R.id.ll_bg);
            recycle_type = inflate.findViewById(R.id.recycle_type);
            // The nested grid is set up once per holder. It has three columns, nested scrolling is
            // off so the outer list does the scrolling, and auto-measure lets the grid size itself
            // to its content.
            GridLayoutManager manager = new GridLayoutManager(PopHabitAdapter.this.context, 3);
            recycle_type.setNestedScrollingEnabled(false);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            recycle_type.setLayoutManager(manager);
            recycle_type.setHasFixedSize(true);

        }
    }
}
