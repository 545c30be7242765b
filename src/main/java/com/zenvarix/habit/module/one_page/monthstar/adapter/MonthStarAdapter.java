/*
 * Binds each MonthStarEntity to a row: the text and logo go to the row's views, and the day grid
 * is rebuilt on every bind with one star image per entry of the entity's list, lit when the entry
 * is "1".
 */
package com.zenvarix.habit.module.one_page.monthstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.entity.MonthStarEntity;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.common.util.ResourceUtils;

import java.util.List;

/**
 * One row per habit: its logo, name, star count and a star for each day of the month.
 */
public class MonthStarAdapter extends MBaseAdapter<MonthStarAdapter.ViewHolder> {
    private Context context;
    private List<MonthStarEntity> list;

    public MonthStarAdapter(Context context, List<MonthStarEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_month_star, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MonthStarEntity entity = list.get(position);
        holder.name_tv.setText(entity.getName());
        holder.num_tv.setText(entity.getStarnum());
        GlideUtils.loadImageDefult(context, entity.getLogo(), holder.logo_iv);
        // Holders are reused, so the old row's stars must be removed before new ones are added, or
        // they would pile up.
        holder.days_gl.removeAllViews();
        // 20 dp in pixels, the side of each day's star.
        int size = ResourceUtils.dip2px(context, 20);
        for (String star : entity.getList()) {
            ImageView day = new ImageView(context);
            day.setImageResource(R.drawable.selector_stars);
            // "1".equals also accepts a null entry and leaves that day unlit; the selector picks
            // the image by selected state.
            day.setSelected("1".equals(star));
            holder.days_gl.addView(day, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logo_iv;
        TextView name_tv;
        TextView num_tv;
        GridLayout days_gl;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not on each bind.
            logo_iv = itemView.findViewById(R.id.logo_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            num_tv = itemView.findViewById(R.id.num_tv);
            days_gl = itemView.findViewById(R.id.days_gl);
        }
    }
}
