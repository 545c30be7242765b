/*
 * Shows one label's habits as grid cells, dims the unselected ones, and turns a click into a
 * callback. Clicking a selected habit builds a SceneEntity from the habit's string fields and
 * passes it to onItemClick. Clicking an unselected habit passes null, but only when no user info
 * is stored or the user's level is 0. setData replaces the list and redraws every cell.
 */
package com.zenvarix.habit.module.two_page.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import java.util.List;

/**
 * 习惯弹窗显示列表
 */
public class PopHabitSoonAdapter extends MBaseAdapter<PopHabitSoonAdapter.ViewHolder> {
	private Context            context;
	private List<LinkLabelBean.habit> list;

	public PopHabitSoonAdapter(Context context, List<LinkLabelBean.habit> list) {
		this.context = context;
		this.list = list;
	}

	@NonNull @Override public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_habit, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
		final LinkLabelBean.habit habit = list.get(i);
		try {
			// The same logo rule as the outer adapter: a numeric string is a resource id, anything
			// else goes to Glide.
			int logoResId = Integer.parseInt(habit.getScene_logo());
			viewHolder.iv_habit.setImageResource(logoResId);
		} catch (Exception e) {
			Glide.with(context).load(habit.getScene_logo()).into(viewHolder.iv_habit);
		}
		// Selected habits show at full opacity with dark text and the selected background;
		// unselected ones drop to 30% alpha with light text.
		if (habit.isSelect()){
			viewHolder.iv_habit.setAlpha(1f);
			viewHolder.tv_habit.setTextColor(context.getResources().getColor(R.color.c_000000));
			viewHolder.ll_bg.setBackgroundResource(R.drawable.xiguan_select_bg);
		}
		else {
			viewHolder.iv_habit.setAlpha(0.3f);
			viewHolder.tv_habit.setTextColor(context.getResources().getColor(R.color.c_cccccc));
			viewHolder.ll_bg.setBackgroundResource(R.drawable.xiguan_bg);
		}
		// The listener is replaced on each bind and captures this bind's habit and position i, so
		// it reports the position the cell had when it was bound.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClick != null) {
					// Reached only with a callback registered; PopHabitAdapter always sets one.
					if (habit.isSelect())
					{
						// The id fields go through Long.valueOf and Integer.valueOf, and the
						// is_show, count_down, success_star and add_time fields go through
						// Integer.parseInt. A null or non-numeric value in any of them throws
						// NumberFormatException, which is not caught in this listener.
						SceneEntity sceneEntity = new SceneEntity(Long.valueOf(habit.getId()), 0L, habit.getScene_name(), Integer.parseInt(habit.getIs_show()), Integer.parseInt(habit.getCount_down()), Integer.parseInt(habit.getSuccess_star()), 0, habit.getScene_logo(), Integer.parseInt(habit.getAdd_time()), 1, Integer.valueOf(habit.getId_desc()));
						onItemClick.onItemClick(i, sceneEntity);
					}
					else {
						// For an unselected habit, a stored user whose level is not 0 gets no
						// callback, so the click has no effect.
						UserInfoEntity userInfoEntity = BoxStoreUtil.getUserInfo();
						if (userInfoEntity==null || userInfoEntity.getUser_level()==0){
							onItemClick.onItemClick(i,null);
						}
					}
				}
			}

		});
		viewHolder.tv_habit.setText(habit.getScene_name());
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		ImageView    iv_habit;
		TextView     tv_habit;
		LinearLayout ll_bg;

		public ViewHolder(View inflate) {
			super(inflate);
			iv_habit = inflate.findViewById(R.id.iv_habit);
			tv_habit = inflate.findViewById(R.id.tv_habit);
			ll_bg = inflate.findViewById(R.id.ll_bg);
		}
	}
	/**
	 * Replaces the reference instead of copying it, then rebinds all cells so the selection states
	 * and click listeners reflect the new habits.
	 */
	public void setData(List<LinkLabelBean.habit> list){
		this.list = list;
		notifyDataSetChanged();
	}
}
