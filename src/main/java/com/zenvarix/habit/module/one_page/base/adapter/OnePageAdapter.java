/*
 * Shows a list of habits as rows, each with a title and up to seven star icons. For each star,
 * onBindViewHolder compares that star's timestamp, in seconds, with the current time and picks one
 * of two images. A star more than a day ahead, or otherwise still in the future and not today,
 * gets the plain star_moren image. Other stars get the selectable image, marked selected when
 * their start value is "1"; today's star gets it only once its hasDone flag is true. getLongOfDay
 * and isEqualsToday supply the one-day span and the same-date test used in these choices.
 */
package com.zenvarix.habit.module.one_page.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.entity.StarsHabitEntity;
import com.zenvarix.habit.common.util.TimeUtil;
import com.zenvarix.habit.module.one_page.base.presenter.OnePagePresnter;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class OnePageAdapter extends MBaseAdapter<OnePageAdapter.ViewHolder> {
    private Context context;
    private OnePagePresnter presenter;
    private LayoutInflater mLayoutInflater;
    private List<StarsHabitEntity.DatasBean> list;

    public OnePageAdapter(Context context, List<StarsHabitEntity.DatasBean> list, OnePagePresnter presenter) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public OnePageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnePageAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_one_page, parent, false));
    }

    @Override
    public void onBindViewHolder(final OnePageAdapter.ViewHolder holder, final int position) {
        final StarsHabitEntity.DatasBean datasBean = list.get(position);
        // Each per-slot read goes back through get() on these references, so the start and times
        // lists must still be reachable for the whole loop.
        final WeakReference<List<String>> starsRef = new WeakReference<>(datasBean.getStart());
        final WeakReference<List<Long>> timesRef = new WeakReference<>(datasBean.getTimes());
        // Timestamps in times are compared in seconds, so the current time is cut from
        // milliseconds to seconds here.
        long nowT = new Date().getTime() / 1000L;
        // The start list sets how many stars are drawn. The times and hasDone lists need at least
        // that many entries, and no more than seven fit, because holder.stars has seven slots.
        for (int i = 0; i < starsRef.get().size(); i++) {
            // More than a day ahead gets the plain image. For example, with now = 1,000,000 and
            // time = 1,090,000, the gap of 90,000 is more than 86,400.
            if (timesRef.get().get(i) >= nowT && timesRef.get().get(i) - nowT > getLongOfDay()) {
                holder.stars[i].setImageDrawable(context.getResources().getDrawable(R.drawable.star_moren));
            } else if (timesRef.get().get(i) < nowT && (nowT - timesRef.get().get(i)) > getLongOfDay()) {
                holder.stars[i].setImageDrawable(context.getResources().getDrawable(R.drawable.selector_stars));
                if (starsRef.get().get(i).equals("1")) {
                    holder.stars[i].setSelected(true);
                } else {
                    holder.stars[i].setSelected(false);
                }
            } else if (isEqualsToday(timesRef.get().get(i), nowT)) {
                // Today's star shows as earned or not earned only once hasDone is true for that
                // slot. Until then it keeps the plain image.
                if (datasBean.getHasDone().get(i)) {
                    holder.stars[i].setImageDrawable(context.getResources().getDrawable(R.drawable.selector_stars));
                    if (starsRef.get().get(i).equals("1")) {
                        holder.stars[i].setSelected(true);
                    } else {
                        holder.stars[i].setSelected(false);
                    }
                } else {
                    holder.stars[i].setImageDrawable(context.getResources().getDrawable(R.drawable.star_moren));
                }
            } else if (timesRef.get().get(i) > nowT) {
                holder.stars[i].setImageDrawable(context.getResources().getDrawable(R.drawable.star_moren));
            } else {
                holder.stars[i].setImageDrawable(context.getResources().getDrawable(R.drawable.selector_stars));
                if (starsRef.get().get(i).equals("1")) {
                    holder.stars[i].setSelected(true);
                } else {
                    holder.stars[i].setSelected(false);
                }
            }
        }

        // Rows alternate backgrounds by position: even rows use shape_having_dinner and odd rows
        // use shape_siesta.
        if (position % 2 == 0) {
            holder.title_tv.setBackgroundResource(R.drawable.shape_having_dinner);
            holder.title_tv.setText(datasBean.getName());
        } else {
            holder.title_tv.setBackgroundResource(R.drawable.shape_siesta);
            holder.title_tv.setText(datasBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the title view and the seven star views. Index i holds the view with id stars_(i+1),
     * which is the index that onBindViewHolder uses.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title_tv;
        private ImageView[] stars = new ImageView[7];

        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            stars[0] = itemView.findViewById(R.id.stars_1);
            stars[1] = itemView.findViewById(R.id.stars_2);
            stars[2] = itemView.findViewById(R.id.stars_3);
            stars[3] = itemView.findViewById(R.id.stars_4);
            stars[4] = itemView.findViewById(R.id.stars_5);
            stars[5] = itemView.findViewById(R.id.stars_6);
            stars[6] = itemView.findViewById(R.id.stars_7);
        }
    }

    /**
     * Only swaps the list reference, so the caller must notify the adapter for rows to redraw.
     */
    public void setData(List<StarsHabitEntity.DatasBean> list) {
        this.list = list;
    }

    //判断是否同一天
    public boolean isEqualsToday(long d1L, long d2L) {
        // Both values are formatted as yyyy-MM-dd from second-based timestamp strings. The first
        // is moved back 86,400 seconds before comparing, so a timestamp for tomorrow's date
        // matches today.
        if (TimeUtil.timeStamp2String(String.valueOf(d1L - getLongOfDay()), "yyyy-MM-dd").equals(TimeUtil.timeStamp2String(String.valueOf(d2L), "yyyy-MM-dd"))) {
            return true;
        }
        return false;
    }

    /**
     * 一天 时间戳
     *
     * @return
     */
    public long getLongOfDay() {
        // 86,400 seconds, which matches the second-based nowT and times values.
        return 60 * 60 * 24;
    }
}
