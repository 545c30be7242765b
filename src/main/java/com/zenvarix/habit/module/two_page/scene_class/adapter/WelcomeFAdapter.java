/*
 * Lists the scene categories, one row each, showing the category name in its own colour, its icon
 * and a flow of tappable habit tags. Tapping a tag flips that habit's select flag. A selected
 * habit is added to habits, to map under its id and to the num counter, but non-VIP users cannot
 * go beyond a quota taken from the user and configuration records; a deselected habit is removed
 * again. The activity reads map when submitting. After each tap every row is rebound, so each
 * tag's filled or hollow style follows its select flag.
 */
package com.zenvarix.habit.module.two_page.scene_class.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.common.util.ResourceUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.thirdview.gridview.MyGridView;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeFAdapter extends MBaseAdapter<WelcomeFAdapter.ViewHolder> {
    private List<LinkLabelBean> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Counts the selected habits across all categories, so the quota covers the whole list and not
     * one row.
     */
    public Integer num = 0;
    private Context context;
    /**
     * Keyed by habit id, so a habit selected twice in a row of duplicate ids takes one entry while
     * num still counts both.
     */
    private Map<String, Object> map = new HashMap<>();
    private GridViewAdapter adapter;
    private UserInfoEntity userInfoEntity;
    private ConfigurationEntity configurationEntity;
    /**
     * Quota of selectable habits, recomputed from the records on every tag tap.
     */
    private Integer number;

    public WelcomeFAdapter(Context context, List<LinkLabelBean> list, UserInfoEntity userInfoEntity, ConfigurationEntity configurationEntity) {
        this.context = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
        this.userInfoEntity = userInfoEntity;
        this.configurationEntity = configurationEntity;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * Keeps selected habits in tap order, alongside the map.
     */
    List<LinkLabelBean.habit> habits = new ArrayList<>();

    public List<LinkLabelBean.habit> getHabits() {
        return habits;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_welcome_link, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final LinkLabelBean personLinkBean = list.get(position);
        holder.class_name.setText(personLinkBean.getName());
        // Color.parseColor throws IllegalArgumentException if the category colour is not a valid
        // colour string such as "#RRGGBB".
        holder.class_name.setTextColor(Color.parseColor(personLinkBean.getColor()));
        try {
            // A numeric logo is treated as a drawable resource id; if parsing or setting it
            // throws, the logo is loaded with Glide instead.
            int img = Integer.parseInt(personLinkBean.getLogo());
            holder.class_icon.setImageResource(img);
        } catch (Exception e) {
            GlideUtils.loadImageDefult(context, personLinkBean.getLogo(), holder.class_icon);
        }
        // The tag adapter wraps the category's own habit list, so toggling a habit's select flag
        // is what changes its style on the next bind.
        holder.flowlayout.setAdapter(new TagAdapter<LinkLabelBean.habit>(personLinkBean.getHabit()) {
            @Override
            public View getView(FlowLayout parent, int position, LinkLabelBean.habit habit) {
                LayoutInflater from = LayoutInflater.from(context);
                View itemView = from.inflate(R.layout.item_flowlayout, null);
                TextView tv_biaoqian = itemView.findViewById(R.id.tv_biaoqian);
                if (habit.isSelect()) {
                    shapeSolid(context, tv_biaoqian, 1, Color.parseColor(personLinkBean.getColor()));
                    tv_biaoqian.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    shapeSolid(context, tv_biaoqian, 0, Color.parseColor(personLinkBean.getColor()));
                    tv_biaoqian.setTextColor(Color.parseColor(personLinkBean.getColor()));
                }
                tv_biaoqian.setText(habit.getScene_name());
                return itemView;
            }
        });
        holder.flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same tiers as the activity: guests an_num, registered users an_num plus reg_num,
                // and sharing users add share_num, e.g. 3, 5 or 6.
                if (!ToolUtils.isNull(userInfoEntity.getUser_id())) {
                    if (userInfoEntity.getIs_share() == 1) {//注册用户分享开启
                        number = configurationEntity.getAn_num() + configurationEntity.getReg_num() + configurationEntity.getShare_num();
                    } else {//注册用户分享关闭
                        number = configurationEntity.getAn_num() + configurationEntity.getReg_num();
                    }
                } else {//游客模式可选数量
                    number = configurationEntity.getAn_num();
                }
                // The flag is flipped first, and the branches below act on the new state.
                personLinkBean.getHabit().get(position).setSelect(!personLinkBean.getHabit().get(position).isSelect());
                if (personLinkBean.getHabit().get(position).isSelect() == true) {
                    // A user_level of 1 skips the quota, so num may grow past number.
                    if (userInfoEntity.getUser_level() == 1) {//vip用户可以任意选择
                        habits.add(personLinkBean.getHabit().get(position));
                        map.put(personLinkBean.getHabit().get(position).getId(), personLinkBean.getHabit().get(position));
                        num++;
                    } else {//判断标签数量是否大于用户可选数量
                        // With a quota of 5 and num at 4 the pick is accepted and num becomes 5,
                        // and the next pick is refused.
                        if (num < number) {
                            habits.add(personLinkBean.getHabit().get(position));
                            map.put(personLinkBean.getHabit().get(position).getId(), personLinkBean.getHabit().get(position));
                            num++;
                        } else {//超出可选数量 提示升级用户去操作
                            // Flips the flag back so the refused tag stays unselected.
                            personLinkBean.getHabit().get(position).setSelect(!personLinkBean.getHabit().get(position).isSelect());
                            // The message depends on which tier number matches, checked in order;
                            // if reg_num is 0 a registered user's quota equals an_num, and the
                            // guest message is shown.
                            if (number.equals(configurationEntity.getAn_num())) {
                                T.showShort(context, context.getResources().getString(R.string.scene_an_num_msg, String.valueOf(configurationEntity.getReg_num())));
                            } else if (number.equals(configurationEntity.getAn_num() + configurationEntity.getReg_num())) {
                                T.showShort(context, context.getResources().getString(R.string.scene_reg_num_msg, String.valueOf(configurationEntity.getShare_num())));
                            } else if (number.equals(configurationEntity.getAn_num() + configurationEntity.getReg_num() + configurationEntity.getShare_num())) {
                                T.showShort(context, context.getResources().getString(R.string.scene_vip_msg));
                            }
                        }
                    }

                } else {
                    // Removes by id and decrements num, undoing one earlier selection.
                    map.remove(personLinkBean.getHabit().get(position).getId());
                    num--;
                    habits.remove(personLinkBean.getHabit().get(position));
                }
                // Rebinds every row so all tags redraw from their flags, and returns true to mark
                // the tap as handled.
                notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * Type 1 fills the shape with the category colour, and any other type draws only the 1dp
     * outline, here with 20dp corners.
     */
    public void shapeSolid(Context mContext, View view, int type, Integer color) {
        GradientDrawable myGrad = new GradientDrawable();
        int storkeWidth = ResourceUtils.dp2px(mContext, 1);   //边框宽度
        int radius = ResourceUtils.dp2px(mContext, 20);    //圆角半径
        if (type == 1) { //type 0空心  1 实心
            myGrad.setColor(color);
        }
        myGrad.setCornerRadius(radius);
        myGrad.setStroke(storkeWidth, color);
        view.setBackground(myGrad);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        MyGridView gridView;
        ImageView class_icon;
        TextView class_name;
        TagFlowLayout flowlayout;

        public ViewHolder(View view) {
            super(view);
            gridView = view.findViewById(R.id.gridview);
            class_icon = view.findViewById(R.id.class_icon);
            class_name = view.findViewById(R.id.class_name);
            flowlayout = view.findViewById(R.id.flowlayout);
        }
    }

}
