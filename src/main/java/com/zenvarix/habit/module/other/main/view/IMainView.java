package com.zenvarix.habit.module.other.main.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

/**
 * 主界面
 */
public interface IMainView extends BaseView {
}
