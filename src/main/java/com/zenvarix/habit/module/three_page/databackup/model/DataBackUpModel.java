/*
 * Model type for the data backup screen, declaring no operations.
 */
package com.zenvarix.habit.module.three_page.databackup.model;

public interface DataBackUpModel {
}
