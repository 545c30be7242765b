package com.zenvarix.habit.module.one_page.add_stars.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

/**
 * 类描述：界面
 */
public interface AddStarsView extends BaseView {
}
