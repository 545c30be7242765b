package com.zenvarix.habit.module.one_page.base.model;

/**
 * Empty interface: page one reads only local data.
 */
public interface OnePageModel {
}
