/*
 * Empty model implementation that the presenter creates in its constructor.
 */
package com.zenvarix.habit.module.three_page.editorialhabit.model.impl;

import com.zenvarix.habit.module.three_page.editorialhabit.model.EditorialHabitModel;

public class EditorialHabitModelImpl implements EditorialHabitModel {
}
