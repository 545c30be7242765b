/*
 * Declares the callbacks a presenter uses to give this screen its guide-page label list and its
 * list of stored habit scene entities.
 */
package com.zenvarix.habit.module.three_page.editorialhabit.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import java.util.List;

public interface IEditorialHabitView extends BaseView {

    void setGuidePageData(List<LinkLabelBean> labelBeans);

    void setHabit(List<SceneEntity> habits);
}
