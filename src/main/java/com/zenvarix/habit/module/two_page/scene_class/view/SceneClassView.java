/*
 * Contract the scene-class presenter uses to hand the view its list of habit classes, each with
 * nested habits.
 */
package com.zenvarix.habit.module.two_page.scene_class.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import java.util.List;

/**
 * 场景大类-View层接口
 */

public interface SceneClassView extends BaseView {
    void setGuidePageData(List<LinkLabelBean> mList); //引导页列表数据
}
