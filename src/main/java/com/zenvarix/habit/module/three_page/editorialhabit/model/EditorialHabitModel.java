/*
 * Marker interface for the editorial habit screen's model layer.
 */
package com.zenvarix.habit.module.three_page.editorialhabit.model;

public interface EditorialHabitModel {
}
