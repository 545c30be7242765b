package com.zenvarix.habit.module.one_page.add_stars.model.impl;

import com.zenvarix.habit.module.one_page.add_stars.model.AddStarsModel;

/**
 * 类描述：实现
 */
public class AddStarsModelImpl implements AddStarsModel {
}
