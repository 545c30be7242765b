/*
 * Model implementation for the backup screen, with no members.
 */
package com.zenvarix.habit.module.three_page.databackup.model.impl;

import com.zenvarix.habit.module.three_page.databackup.model.DataBackUpModel;

public class DataBackUpModelImpl implements DataBackUpModel {
}
