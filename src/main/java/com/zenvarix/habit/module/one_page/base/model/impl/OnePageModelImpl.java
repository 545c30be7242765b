/*
 * OnePagePresnter creates one to fill its model slot; it adds nothing to the interface.
 */
package com.zenvarix.habit.module.one_page.base.model.impl;

import com.zenvarix.habit.module.one_page.base.model.OnePageModel;

public class OnePageModelImpl implements OnePageModel {
}
