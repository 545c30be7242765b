/*
 * Empty implementation of WelcomeModel with no state; WelcomePresenter creates one in its
 * constructor.
 */
package com.zenvarix.habit.module.other.welcome.model.impl;

import com.zenvarix.habit.module.other.welcome.model.WelcomeModel;

public class WelcomeModelImpl implements WelcomeModel {

}
