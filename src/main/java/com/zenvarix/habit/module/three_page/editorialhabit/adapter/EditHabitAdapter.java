/*
 * Shows habit categories as rows, each with a flow of tappable habit tags, and collects the habits
 * the user picks into a map keyed by habit id. The constructor seeds that map with locked habits
 * and works out a selection cap from the configuration and the user's login and share state. Each
 * bound row builds its own tag adapter, and a tag click flips the habit's select flag, updates the
 * map and the running count num against the cap, then rebinds every row. Callers read the result
 * through getMap.
 */
package com.zenvarix.habit.module.three_page.editorialhabit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditHabitAdapter extends MBaseAdapter<EditHabitAdapter.ViewHolder> {
    private Context context;
    private List<LinkLabelBean> list;

    private ConfigurationEntity configurationEntity;
    private UserInfoEntity userInfoEntity;
    /**
     * Running count of selected habits, starting from the caller's value; tag clicks raise and
     * lower it.
     */
    private Integer num;

    /**
     * Selection cap: an_num for a user without an id, plus reg_num once an id exists, plus
     * share_num when is_share is 1.
     */
    private Integer number;

    public EditHabitAdapter(Context context, List<LinkLabelBean> list, Integer num, ConfigurationEntity configurationEntity, UserInfoEntity userInfoEntity) {
        this.context = context;
        this.list = list;
        this.configurationEntity = configurationEntity;
        this.userInfoEntity = userInfoEntity;
        this.num = num;
        // Locked habits are in the result from the start, also those in rows never drawn.
        for (LinkLabelBean bean : list) {
            for (LinkLabelBean.habit habit : bean.getHabit()) {
                if (habit.isMayby()) {
                    map.put(habit.getId(), habit);
                }
            }
        }

        // Example: an_num 3, reg_num 2, share_num 2, logged in but not shared gives a cap of 5.
        if (!ToolUtils.isNull(userInfoEntity.getUser_id())) {
            if (userInfoEntity.getIs_share() == 1) {
                number = configurationEntity.getAn_num() + configurationEntity.getReg_num() + configurationEntity.getShare_num();
            } else {
                number = configurationEntity.getAn_num() + configurationEntity.getReg_num();
            }
        } else {
            number = configurationEntity.getAn_num();
        }
    }

    /**
     * Field initializers run before the constructor body, so this map already exists when the
     * constructor fills it; values are the habit beans, keys their ids.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Habits selected by tapping in this adapter; deselecting removes them again.
     */
    List<LinkLabelBean.habit> habits = new ArrayList<>();

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_edithabit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LinkLabelBean labelBean = list.get(position);
        holder.tv_edithabot.setText(labelBean.getName());

        try {
            // A logo that parses as an integer is used as a drawable resource id; any other string
            // throws, and the catch hands it to Glide to load instead.
            int image = Integer.parseInt(labelBean.getLogo());
            holder.iv_edithabot.setImageResource(image);
        } catch (Exception e) {
            GlideUtils.loadImageDefult(context, labelBean.getLogo(), holder.iv_edithabot);
        }

        // A fresh tag adapter is built on every bind, so tag looks always follow the current
        // isSelect flags after notifyDataSetChanged.
        holder.flowlayout.setAdapter(new TagAdapter<LinkLabelBean.habit>(labelBean.getHabit()) {
            @Override
            public View getView(FlowLayout parent, final int position, final LinkLabelBean.habit habitLabel) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_habit_flowlayout, null, false);
                TextView tv_edithabit = view.findViewById(R.id.tv_edithabit);
                final ImageView iv_edithabit = view.findViewById(R.id.iv_edithabit);

                final LinearLayout ll_habit = view.findViewById(R.id.ll_habit);

                try {
                    int image = Integer.parseInt(habitLabel.getScene_logo());
                    iv_edithabit.setImageResource(image);
                } catch (Exception e) {
                    GlideUtils.loadImageDefult(context, habitLabel.getScene_logo(), iv_edithabit);
                }

                tv_edithabit.setText(habitLabel.getScene_name());

                // Selected tags are fully opaque with black text; unselected ones are dimmed to
                // 30% alpha with grey text.
                if (habitLabel.isSelect()) {
                    iv_edithabit.setAlpha(1f);
                    tv_edithabit.setTextColor(Color.parseColor("#000000"));
                    ll_habit.setBackgroundResource(R.drawable.shape_habit_s);
                } else {
                    iv_edithabit.setAlpha(0.3f);
                    tv_edithabit.setTextColor(Color.parseColor("#cccccc"));
                    ll_habit.setBackgroundResource(R.drawable.shape_habit_n);
                }

                // Locked habits are put again on each draw; the key is the same id, so the entry
                // is only overwritten.
                if (habitLabel.isMayby()) {
                    map.put(habitLabel.getId(), habitLabel);
                }

                return view;
            }
        });

        holder.flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Locked habits cannot be toggled; the user only gets a notice.
                if (labelBean.getHabit().get(position).isMayby()) {
                    T.showShort(context, context.getResources().getString(R.string.edithabit4));
                } else {
                    // The flag is flipped first, so the branch below sees the new state.
                    labelBean.getHabit().get(position).setSelect(!labelBean.getHabit().get(position).isSelect());
                    if (labelBean.getHabit().get(position).isSelect()) {
                        // Users with level 1 bypass the cap entirely.
                        if (userInfoEntity.getUser_level() == 1) {
                            habits.add(labelBean.getHabit().get(position));
                            map.put(labelBean.getHabit().get(position).getId(), labelBean.getHabit().get(position));
                            num++;
                        } else {
                            // With a cap of 5 and num already 5, the tap is undone below and
                            // nothing is added.
                            if (num < number) {
                                habits.add(labelBean.getHabit().get(position));
                                map.put(labelBean.getHabit().get(position).getId(), labelBean.getHabit().get(position));
                                num++;
                            } else {
                                // Flipping again restores the unselected state that was just
                                // changed.
                                labelBean.getHabit().get(position).setSelect(!labelBean.getHabit().get(position).isSelect());

                                // The message depends on which sum the cap equals: the share hint
                                // with share_num filled in, or the VIP hint; if it equals neither,
                                // no message is shown.
                                if (number.equals(configurationEntity.getAn_num() + configurationEntity.getReg_num())) {
                                    T.showShort(context, context.getResources().getString(R.string.scene_reg_num_msg, String.valueOf(configurationEntity.getShare_num())));
                                } else if (number.equals(configurationEntity.getAn_num() + configurationEntity.getReg_num() + configurationEntity.getShare_num())) {
                                    T.showShort(context, context.getResources().getString(R.string.scene_vip_msg));
                                }
                            }
                        }
                    } else {
                        // Deselecting removes the entry and lowers num whether or not the level-1
                        // path added it.
                        map.remove(labelBean.getHabit().get(position).getId());
                        num--;
                        habits.remove(labelBean.getHabit().get(position));
                    }
                }

                // Rebinding every row redraws the tag flows so the changed state shows.
                notifyDataSetChanged();

                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_edithabot;
        private TextView tv_edithabot;
        private TagFlowLayout flowlayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_edithabot = itemView.findViewById(R.id.iv_edithabot);
            tv_edithabot = itemView.findViewById(R.id.tv_edithabot);
            flowlayout = itemView.findViewById(R.id.flowlayout);
        }
    }
}
