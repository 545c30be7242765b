/*
 * View contract for pay screens: presenters pass in the list of available payment methods through
 * setPayMethod.
 */
package com.zenvarix.habit.module.three_page.pay.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.module.three_page.pay.bean.PayBean;

import java.util.List;

public interface PayView extends BaseView {
    void setPayMethod(List<PayBean> data);
}
