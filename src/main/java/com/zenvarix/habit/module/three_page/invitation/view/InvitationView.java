/*
 * View contract for the invitation screen; adds nothing beyond BaseView.
 */
package com.zenvarix.habit.module.three_page.invitation.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface InvitationView extends BaseView {
}
