package com.zenvarix.habit.module.other.main.model;

/**
 * Empty interface; the presenter fills it with MainModelImpl.
 */
public interface IMainModel {
}
