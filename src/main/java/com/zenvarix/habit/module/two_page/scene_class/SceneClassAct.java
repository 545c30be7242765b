/*
 * Shows the scene categories in a RecyclerView and submits the chosen habits. baseInitialization
 * loads the configuration and user records from BoxStoreUtil, and viewInitialization binds the
 * views and asks the presenter for the local habit list. setGuidePageData builds a WelcomeFAdapter
 * from that list and the two loaded records, which the adapter uses to limit how many habits can
 * be picked. Pressing the choose button checks the adapter's selection map against the same quota,
 * then passes the selected ids to the presenter as one comma-joined string.
 */
package com.zenvarix.habit.module.two_page.scene_class;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.two_page.scene_class.adapter.WelcomeFAdapter;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;
import com.zenvarix.habit.module.two_page.scene_class.model.SceneClassModel;
import com.zenvarix.habit.module.two_page.scene_class.presenter.SceneClassPresenter;
import com.zenvarix.habit.module.two_page.scene_class.view.SceneClassView;

import java.util.List;

/**
 * 选择场景类型
 */
public class SceneClassAct extends MvpActivity<SceneClassView, SceneClassModel, SceneClassPresenter> implements SceneClassView {
    /**
     * Quota of habits needed to submit; it is recomputed on every press of the choose button.
     */
    private Integer number;
    private ConfigurationEntity configurationEntity;
    private UserInfoEntity userInfoEntity;

    @BindView(R.id.habit_recycler)
    RecyclerView habit_recycler;
    /**
     * Created only in setGuidePageData, so onClick depends on the list having been delivered
     * first.
     */
    public WelcomeFAdapter welcomeFAdapter;

    @Override
    public SceneClassPresenter initPresenter() {
        return new SceneClassPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_scene_class;
    }

    @Override
    public void baseInitialization() {
        configurationEntity = BoxStoreUtil.getConfig();
        userInfoEntity = BoxStoreUtil.getUserInfo();
    }

    @Override
    public void viewInitialization() {
        ButterKnife.bind(this);
        // The entities handed to the adapter in setGuidePageData must already be loaded by
        // baseInitialization.
        presenter.chooseHabitLocal();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public Context getMContext() {
        return this;
    }


    @Override
    public void setGuidePageData(List<LinkLabelBean> mList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        habit_recycler.setLayoutManager(layoutManager);
        welcomeFAdapter = new WelcomeFAdapter(getMContext(), mList, userInfoEntity, configurationEntity);
        habit_recycler.setAdapter(welcomeFAdapter);
    }

    @OnClick({
            R.id.choose,
    })
    public void onClick(View view) {
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {
            case R.id.choose:
                // The quota grows by tier: guests get an_num, registered users an_num plus
                // reg_num, and registered users with sharing on also get share_num, e.g. 3, 3+2=5
                // and 3+2+1=6.
                if (!ToolUtils.isNull(userInfoEntity.getUser_id())) {
                    if (userInfoEntity.getIs_share() == 1) {
                        number = configurationEntity.getAn_num() + configurationEntity.getReg_num() + configurationEntity.getShare_num();
                    } else {
                        number = configurationEntity.getAn_num() + configurationEntity.getReg_num();
                    }
                } else {
                    number = configurationEntity.getAn_num();
                }
                // For non-VIP users the adapter refuses picks beyond the quota and the map never
                // holds more entries than its counter, so this passes only when exactly number
                // habits are picked; VIP users may pass with more.
                if (welcomeFAdapter.getMap().size() >= number) {
                    String key = "";
                    // Keys come in the HashMap's iteration order, not the order the user picked
                    // them.
                    for (String str : welcomeFAdapter.getMap().keySet()) {
                        key += str + ",";
                    }
                    // Drops the trailing comma, so keys "a" and "b" become "a,b".
                    key = key.substring(0, key.length() - 1);
                    presenter.GetChooseLocal(key);
                } else {
                    T.showShort(getMContext(), getResources().getString(R.string.select_habit_le, number.toString()));
                }
                break;
        }

    }


}
