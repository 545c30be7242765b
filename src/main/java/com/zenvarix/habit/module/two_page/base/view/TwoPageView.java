/*
 * Callbacks through which the habit page presenter shows scene lists and bottom text.
 */
package com.zenvarix.habit.module.two_page.base.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.common.objectbox.SceneEntity;

import java.util.List;

public interface TwoPageView extends BaseView {
    public void setHabit(List<SceneEntity> list);
    public void showClockPopup();
    public void setBottomText(String str);
}
