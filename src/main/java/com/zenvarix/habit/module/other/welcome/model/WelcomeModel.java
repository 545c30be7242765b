/*
 * Marker interface with no methods, used as the model type of the welcome presenter.
 */
package com.zenvarix.habit.module.other.welcome.model;

public interface  WelcomeModel {
}
