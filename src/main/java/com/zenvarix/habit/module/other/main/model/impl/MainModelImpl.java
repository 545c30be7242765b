/*
 * Adds nothing, since IMainModel declares no methods; MainPresenter only needs an instance.
 */
package com.zenvarix.habit.module.other.main.model.impl;

import com.zenvarix.habit.module.other.main.model.IMainModel;

public class MainModelImpl implements IMainModel {
}
