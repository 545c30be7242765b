/*
 * View type for the backup screen, adding nothing to BaseView.
 */
package com.zenvarix.habit.module.three_page.databackup.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface IDataBackUpView extends BaseView {
}
