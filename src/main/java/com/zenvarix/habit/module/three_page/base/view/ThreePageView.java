/*
 * Marker view type for the third page, adding nothing to BaseView.
 */
package com.zenvarix.habit.module.three_page.base.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface ThreePageView extends BaseView {
}
