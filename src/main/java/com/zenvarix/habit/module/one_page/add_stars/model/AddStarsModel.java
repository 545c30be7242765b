/*
 * Model contract for the add-stars screen; it declares no methods and only types the presenter's
 * model.
 */
package com.zenvarix.habit.module.one_page.add_stars.model;

public interface AddStarsModel {
}
