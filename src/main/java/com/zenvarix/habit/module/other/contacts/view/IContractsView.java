/*
 * Callbacks the contacts presenter invokes on the main thread with results.
 */
package com.zenvarix.habit.module.other.contacts.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.common.entity.ContractRankEntity;

public interface IContractsView extends BaseView {
    void setData(ContractRankEntity rankEntity);
    void doSuccess(int index);
}
