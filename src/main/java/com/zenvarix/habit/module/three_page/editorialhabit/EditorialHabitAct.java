/*
 * Lets the user edit which habits (scenes) they follow. baseInitialization loads the stored
 * configuration and user record. doBusiness turns the user's comma-separated scene_selection_id
 * into ids, then asks the presenter for those local habits and for the selectable list. The
 * presenter answers through setHabit, which fills the tag flow layout, and setGuidePageData, which
 * builds the recycler adapter. Confirm joins the adapter's selected keys into one comma-separated
 * string for presenter.GetChooseLocal, and cancel simply closes the screen.
 */
package com.zenvarix.habit.module.three_page.editorialhabit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowConfig;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowHelper;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.three_page.editorialhabit.adapter.EditHabitAdapter;
import com.zenvarix.habit.module.three_page.editorialhabit.model.EditorialHabitModel;
import com.zenvarix.habit.module.three_page.editorialhabit.presenter.EditorialHabitPresenter;
import com.zenvarix.habit.module.three_page.editorialhabit.view.IEditorialHabitView;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EditorialHabitAct extends MvpActivity<IEditorialHabitView, EditorialHabitModel, EditorialHabitPresenter> implements IEditorialHabitView {
    @BindView(R.id.custom)
    CustomeTitleBar custom;
    @BindView(R.id.rv_habit)
    RecyclerView rvHabit;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    /**
     * Loaded once in baseInitialization and passed into EditHabitAdapter when the list arrives.
     */
    private ConfigurationEntity configurationEntity;
    private UserInfoEntity userInfoEntity;
    /**
     * Habits delivered to setHabit. Their count is given to the adapter, and null counts as zero.
     */
    private List<SceneEntity> sceneEntities;
    private EditHabitAdapter editHabitAdapter;
    /**
     * Query window for the local habit lookup: up to 100 entries starting at offset 0.
     */
    private Integer offset = 0;
    private Integer limit = 100;
    /**
     * Set in getSceneData when the stored selection yields at least one id.
     */
    private boolean isChange = false;

    @Override
    public void baseInitialization() {
        configurationEntity = BoxStoreUtil.getConfig();
        userInfoEntity = BoxStoreUtil.getUserInfo();
    }

    @Override
    public void viewInitialization() {
        ButterKnife.bind(this);
        initShadow();
        initCancelShadow();
        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        custom.getCenter_tx().setText(R.string.EditorialHabitAct_title);
        custom.getRight_rl().setVisibility(View.GONE);
        custom.getTitle_rl().setBackgroundResource(R.color.colorPrimaryDark);
    }

    /**
     * Gives the confirm button a rounded background with a 24dp radius in tab_s, with an unshifted
     * shadow of radius 8. initCancelShadow does the same for cancel in c_ededed.
     */
    private void initShadow() {
        int[] colors = {getResources().getColor(R.color.tab_s)};
        int color = colors[0];
        ShadowConfig.Builder builder = new ShadowConfig.Builder()
                .setColor(color)
                .setShadowColor(getResources().getColor(R.color.tab_s))
                .setGradientColorArray(colors)
                .setRadius(dip2Px(24))
                .setOffsetX(0)
                .setOffsetY(0)
                .setShadowRadius(8);

        ShadowHelper.setShadowBgForView(tvConfirm, builder);
    }

    private void initCancelShadow() {
        int[] colors = {getResources().getColor(R.color.c_ededed)};
        int color = colors[0];
        ShadowConfig.Builder builder = new ShadowConfig.Builder()
                .setColor(color)
                .setShadowColor(getResources().getColor(R.color.c_ededed))
                .setGradientColorArray(colors)
                .setRadius(dip2Px(24))
                .setOffsetX(0)
                .setOffsetY(0)
                .setShadowRadius(8);

        ShadowHelper.setShadowBgForView(tvCancle, builder);
    }

    public int dip2Px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels and rounds to the nearest pixel. For example, at density 2.75,
        // 24dp gives 24*2.75+0.5 = 66.5, which is truncated to 66.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void doBusiness() {
        getSceneData();
    }

    public void getSceneData() {
        // Re-reads the stored user record into a local variable, so the current saved selection is
        // used rather than the field loaded earlier.
        UserInfoEntity userInfoEntity = BoxStoreUtil.getUserInfo();
        if (!ToolUtils.isNull(userInfoEntity.getScene_selection_id())) {
            String scene_selection_id = userInfoEntity.getScene_selection_id();
            // A selection such as "3,7,12" becomes ids {3, 7, 12}. Java's split drops trailing
            // empty pieces, but a non-numeric or empty inner piece makes Long.valueOf throw.
            String[] idStrings = scene_selection_id.split(",");
            long[] ids = new long[idStrings.length];
            for (int i = 0; i < idStrings.length; i++) {
                ids[i] = Long.valueOf(idStrings[i]);
            }

            presenter.getLocalHabit(offset, limit, ids);
            if (ids.length > 0) {
                isChange = true;
            }
        }
        // The selectable habit list is requested whether or not a selection exists, so a user with
        // none still gets options.
        presenter.chooseHabitLocal();
    }


    @Override
    public EditorialHabitPresenter initPresenter() {
        return new EditorialHabitPresenter();
    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_confirm:
                // Keys "3" and "7" build "3,7,", in the map's iteration order, and the substring
                // then removes the last comma to give "3,7". The early return on an empty map also
                // keeps substring from getting an end index of -1.
                String ids = "";
                Map<String, Object> map = editHabitAdapter.getMap();
                if (map.size() == 0) {
                    return;
                }
                Iterator<String> iterator = map.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    ids = ids + next + ",";
                }
                ids = ids.substring(0, ids.length() - 1);
                presenter.GetChooseLocal(ids);
                break;
        }
    }

    @Override
    public void setHabit(List<SceneEntity> list) {
        sceneEntities = list;
        // Each chosen habit becomes one tag, inflated from item_gv_edithabit, that shows its scene
        // name.
        flowlayout.setAdapter(new TagAdapter<SceneEntity>(sceneEntities) {
            @Override
            public View getView(FlowLayout parent, int position, SceneEntity t) {
                View child = LayoutInflater.from(EditorialHabitAct.this).inflate(R.layout.item_gv_edithabit, null);
                TextView textView = child.findViewById(R.id.tv_select_habit);
                textView.setText(t.getScene_name());
                return child;
            }
        });
    }

    @Override
    public void setGuidePageData(List<LinkLabelBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        rvHabit.setLayoutManager(layoutManager);
        // The adapter receives the number of chosen habits. setHabit has to run first for this
        // count to be non-zero, because a null list gives 0.
        editHabitAdapter = new EditHabitAdapter(EditorialHabitAct.this, list, sceneEntities == null ? 0 : sceneEntities.size(), configurationEntity, userInfoEntity);
        rvHabit.setAdapter(editHabitAdapter);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_editorial_habit;
    }
}
