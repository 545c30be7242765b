/*
 * Groups the given scenes into LinkLabelBean sections by class id, reading each class's name, logo
 * and color from the ObjectBox store, and shows them as a list in a bottom PopupWindow. On an
 * adapter click, a null object gives a hint toast and keeps the popup open; anything else is cast
 * to SceneEntity, the popup closes, and the OnSelectHabit listener gets it. Showing dims the
 * activity window to half, and every dismissal restores it.
 */
package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.MBaseAdapter;
import com.zenvarix.habit.common.objectbox.SceneClassEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.module.two_page.base.adapter.MarginDecoration;
import com.zenvarix.habit.module.two_page.base.adapter.PopHabitAdapter;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;

/**
 * 选择场景弹框: all scenes grouped by their class, the user's chosen ones highlighted. Tapping a
 * chosen scene reports it and closes; a scene not chosen only shows a hint.
 */
public class PopupScenarioSelectView {
    private final Activity activity;
    private final PopupWindow popupWindow;
    /**
     * Optional; when unset, a selection just closes the popup.
     */
    private OnSelectHabit onSelectHabit;

    public PopupScenarioSelectView(final Activity activity, List<SceneEntity> scenes) {
        this.activity = activity;
        View popView = LayoutInflater.from(activity).inflate(R.layout.popup_scenario_select, null);
        RecyclerView recycler = popView.findViewById(R.id.scenario_recycler);
        // A grid with one column lays out as a vertical list; the span count is what to change for
        // more columns.
        recycler.setLayoutManager(new GridLayoutManager(activity, 1));
        recycler.addItemDecoration(new MarginDecoration(activity));
        PopHabitAdapter adapter = new PopHabitAdapter(activity, group(scenes));
        adapter.setOnItemClick(new MBaseAdapter.MOnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // A null object is the not-chosen case: the popup stays open and only the hint
                // shows.
                if (object == null) {
                    T.showShort(activity, activity.getString(R.string.pop_habit_unselected));
                    return;
                }
                // Dismissed before the callback, so the listener can open another popup or screen
                // without this one still on top.
                dismiss();
                if (onSelectHabit != null) {
                    onSelectHabit.selectHabit((SceneEntity) object);
                }
            }
        });
        recycler.setAdapter(adapter);
        popView.findViewById(R.id.scenario_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width and as tall as its content; showPop anchors it to the bottom.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation2);
        // Focusable and outside-touchable, together with the background drawable, so a tap outside
        // or the back key closes it, which also restores the alpha through the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * One LinkLabelBean per class, in the order the scenes come; the habits carry every field as
     * text, as the adapters read them.
     */
    private static List<LinkLabelBean> group(List<SceneEntity> scenes) {
        Box<SceneClassEntity> classBox = BoxStoreUtil.getBeanBox(SceneClassEntity.class);
        // LinkedHashMap keeps sections in the order their first scene appears, e.g. scenes of
        // classes 3, 1, 3 give section 3 with two habits, then section 1.
        Map<Long, LinkLabelBean> classes = new LinkedHashMap<>();
        for (SceneEntity scene : scenes) {
            // LinkedHashMap accepts a null key, so all scenes without a class id share one
            // section.
            LinkLabelBean bean = classes.get(scene.getClass_id());
            if (bean == null) {
                bean = new LinkLabelBean();
                // A null class id becomes the text "null".
                bean.setClass_id(String.valueOf(scene.getClass_id()));
                // Looked up only for a real id; a class not found leaves name, logo and color
                // unset.
                SceneClassEntity sceneClass = scene.getClass_id() == null ? null : classBox.get(scene.getClass_id());
                if (sceneClass != null) {
                    bean.setName(sceneClass.getName());
                    bean.setLogo(sceneClass.getLogo());
                    bean.setColor(sceneClass.getColor());
                }
                bean.setHabit(new ArrayList<LinkLabelBean.habit>());
                classes.put(scene.getClass_id(), bean);
            }
            LinkLabelBean.habit habit = new LinkLabelBean.habit();
            habit.setId(String.valueOf(scene.getId()));
            habit.setScene_name(scene.getScene_name());
            habit.setScene_logo(scene.getScene_logo());
            habit.setIs_show(String.valueOf(scene.getIs_show()));
            habit.setCount_down(String.valueOf(scene.getCount_down()));
            habit.setSuccess_star(String.valueOf(scene.getSuccess_star()));
            habit.setAdd_time(String.valueOf(scene.getAdd_time()));
            habit.setId_desc(String.valueOf(scene.getId_desc()));
            habit.setSelect(scene.isSelect());
            bean.getHabit().add(habit);
        }
        // Frees the read resources ObjectBox keeps for this thread once the lookups are done.
        classBox.closeThreadResources();
        // A new list of the sections, in insertion order.
        return new ArrayList<>(classes.values());
    }

    public void setOnSelectHabit(OnSelectHabit onSelectHabit) {
        this.onSelectHabit = onSelectHabit;
    }

    public void showPop(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The dismiss listener set in the constructor brings the alpha back to 1.
        backgroundAlpha(0.5f);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Takes the activity from the constructor, so unlike BasePopupView it needs no type check.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnSelectHabit {
        void selectHabit(SceneEntity bean);
    }
}
