/*
 * Declares the view callback that receives a map of feature values.
 */
package com.zenvarix.habit.module.three_page.vip.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

import java.util.Map;

public interface IVipView extends BaseView {
    void setFeatures(Map<String, Object> map);
}
