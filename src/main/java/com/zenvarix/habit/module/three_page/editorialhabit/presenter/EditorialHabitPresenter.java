/*
 * Reads scenes and scene categories from the ObjectBox store for the habit editing screen and
 * hands them to the view. getLocalHabit loads the scenes with the given ids and keeps them in
 * listSceneEntity. getGuidePageLocalData then builds the category list and marks those kept scenes
 * as selected and locked, so it has to run after getLocalHabit for the marks to appear.
 * GetChooseLocal writes the chosen id string into the stored user record and finishes the
 * activity.
 */
package com.zenvarix.habit.module.three_page.editorialhabit.presenter;

import android.app.Activity;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.entity.HabitEntity;
import com.zenvarix.habit.common.objectbox.SceneClassEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity_;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.three_page.editorialhabit.model.EditorialHabitModel;
import com.zenvarix.habit.module.three_page.editorialhabit.model.impl.EditorialHabitModelImpl;
import com.zenvarix.habit.module.three_page.editorialhabit.view.IEditorialHabitView;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

public class EditorialHabitPresenter extends BasePresent<IEditorialHabitView, EditorialHabitModel> {

    /**
     * Scenes already chosen, set by getLocalHabit and read by getGuidePageLocalData; it stays null
     * until getLocalHabit runs.
     */
    private List<SceneEntity> listSceneEntity;

    public EditorialHabitPresenter() {
        model = new EditorialHabitModelImpl();
    }

    /**
     * offset and limit are only copied onto the HabitEntity; the query returns every scene whose
     * id is in the array.
     */
    public void getLocalHabit(Integer offset, Integer limit, long[] id) {
        //获取本地数据库
        //3.获取 所有目标的数据
        Box<SceneEntity> sceneEntityBox = BoxStoreUtil.getBeanBox(SceneEntity.class);
        Query<SceneEntity> query = sceneEntityBox.query()
                .in(SceneEntity_.id, id)
                .build();
        List<SceneEntity> list = query.find();

        HabitEntity habitEntity = new HabitEntity();
        habitEntity.setLimit(limit);
        habitEntity.setOffset(offset);
        habitEntity.setRows(list);

        listSceneEntity = habitEntity.getRows();
        view.setHabit(habitEntity.getRows());
        // Releases the box's resources held by the calling thread once the query results are in
        // hand.
        sceneEntityBox.closeThreadResources();
    }

    //调用本地数据
    public void chooseHabitLocal() {
        getGuidePageLocalData();
    }

    public void getGuidePageLocalData() {
        //获取此时本地数据情况
        final Box<SceneClassEntity> mLocalSceneClassBox = BoxStoreUtil.getBeanBox(SceneClassEntity.class);
        //2.去里面取得数据
        List<SceneClassEntity> sceneClassEntities = mLocalSceneClassBox.getAll();
        //3.装换数据
        List<LinkLabelBean> mGuidePageData = new ArrayList<>();
        for (SceneClassEntity sceneClassEntity : sceneClassEntities) {
            LinkLabelBean linkLabelBean = new LinkLabelBean();
            // The category id is carried as a string in the view bean.
            linkLabelBean.setClass_id(sceneClassEntity.getId().toString());
            linkLabelBean.setColor(sceneClassEntity.getColor());
            linkLabelBean.setLogo(sceneClassEntity.getLogo());
            linkLabelBean.setName(sceneClassEntity.getName());
            //4. 开始查询目标表，查出该分类下的数据
            final Box<SceneEntity> sceneEntityBox = BoxStoreUtil.getBeanBox(SceneEntity.class);
            Query<SceneEntity> sceneQuery = sceneEntityBox.query()
                    .equal(SceneEntity_.class_id, sceneClassEntity.getId().longValue())
                    .order(SceneEntity_.id_desc)
                    .build();
            List<SceneEntity> scenes = sceneQuery.find();
            sceneEntityBox.closeThreadResources();
            List<LinkLabelBean.habit> habitList = new ArrayList<>();
            for (SceneEntity scene : scenes) {
                LinkLabelBean.habit habit = new LinkLabelBean.habit();

                // Each scene is checked against every kept scene; a match sets the in-memory
                // entity's select flag, which is not written back to the box.
                if (listSceneEntity!=null&&listSceneEntity.size()>0) {
                    for (SceneEntity entity : listSceneEntity) {
                        if (scene.getId().longValue()==entity.getId().longValue()) {
                            scene.setSelect(true);
                        }
                    }
                }

                habit.setId(scene.getId().toString());
                habit.setScene_name(scene.getScene_name());
                habit.setScene_logo(scene.getScene_logo());
                // Select and locked both take the same flag, so already chosen scenes show as
                // selected, and the adapter refuses to toggle them.
                habit.setSelect(scene.isSelect());
                habit.setMayby(scene.isSelect());
                habitList.add(habit);
            }
            linkLabelBean.setHabit(habitList);
            mGuidePageData.add(linkLabelBean);
        }
        mLocalSceneClassBox.closeThreadResources();
        view.setGuidePageData(mGuidePageData);
    }

    public void GetChooseLocal(String chooseId) {
        //1.要代入系统，此时本地用户信息。
        putChoose(chooseId);
        // The view's context must be an Activity for this cast; the success text comes from
        // scene_class_success.
        ToolUtils.afterFinish("", view.getMContext().getResources().getString(R.string.scene_class_success), (Activity) view.getMContext(), true);
    }

    public void putChoose(String chooseId) {
        //2.要拿到对象要进行，装填之后到，本地。
        Box<UserInfoEntity> userInfoEntityDao = BoxStoreUtil.getBeanBox(UserInfoEntity.class);
        // The first stored user record is used; findFirst returns null when the box is empty, so a
        // user record must already exist.
        UserInfoEntity myInfo = userInfoEntityDao.query().build().findFirst();
        myInfo.setScene_selection_id(chooseId);
        // Putting an entity that already has an id updates that stored row in place.
        userInfoEntityDao.put(myInfo);
        userInfoEntityDao.closeThreadResources();
    }
}
