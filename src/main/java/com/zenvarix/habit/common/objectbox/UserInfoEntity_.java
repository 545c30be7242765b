/*
 * Describes UserInfoEntity to ObjectBox through one shared instance. For each persisted property
 * it records the index, model id, Java type and name. It also holds the entity's names, entity id
 * 5, the id property, the id getter and the cursor factory, all handed out by the EntityInfo
 * getters. UserInfoEntityCursor reads its property ids from these constants when it writes an
 * object.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserInfoEntity_ implements EntityInfo<UserInfoEntity> {
	/**
	 * Must stay above the properties, since each Property takes it as its entity and static fields
	 * are initialized in text order.
	 */
	public static final UserInfoEntity_ __INSTANCE = new UserInfoEntity_();
	/**
	 * In each Property, the first number is the position in __ALL_PROPERTIES and the second is the
	 * model id the cursor sends with the value. The trailing true marks this one as the id
	 * property.
	 */
	public static final Property<UserInfoEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
	public static final Property<UserInfoEntity> user_id = new Property<>(__INSTANCE, 1, 2, String.class,
			"user_id");
	public static final Property<UserInfoEntity> key = new Property<>(__INSTANCE, 2, 3, String.class, "key");
	public static final Property<UserInfoEntity> token = new Property<>(__INSTANCE, 3, 4, String.class, "token");
	public static final Property<UserInfoEntity> user_name = new Property<>(__INSTANCE, 4, 5, String.class,
			"user_name");
	public static final Property<UserInfoEntity> true_name = new Property<>(__INSTANCE, 5, 6, String.class,
			"true_name");
	public static final Property<UserInfoEntity> logo = new Property<>(__INSTANCE, 6, 7, String.class, "logo");
	public static final Property<UserInfoEntity> scene_selection_id = new Property<>(__INSTANCE, 7, 8, String.class,
			"scene_selection_id");
	public static final Property<UserInfoEntity> cookie = new Property<>(__INSTANCE, 8, 9, String.class, "cookie");
	public static final Property<UserInfoEntity> user_birthday = new Property<>(__INSTANCE, 9, 10, String.class,
			"user_birthday");
	public static final Property<UserInfoEntity> user_sex = new Property<>(__INSTANCE, 10, 11, Integer.class,
			"user_sex");
	public static final Property<UserInfoEntity> user_level = new Property<>(__INSTANCE, 11, 12, Integer.class,
			"user_level");
	/**
	 * Model ids do not follow the first number: number_stars has 14 after user_level's 12, and
	 * user_age has 23 while is_share and choose_theme hold 20 and 19. A property's id must
	 * therefore be taken from here, not from its order.
	 */
	public static final Property<UserInfoEntity> number_stars = new Property<>(__INSTANCE, 12, 14, Integer.class,
			"number_stars");
	public static final Property<UserInfoEntity> number_days = new Property<>(__INSTANCE, 13, 15, Integer.class,
			"number_days");
	public static final Property<UserInfoEntity> adhere_time = new Property<>(__INSTANCE, 14, 16, Long.class,
			"adhere_time");
	public static final Property<UserInfoEntity> sound_state = new Property<>(__INSTANCE, 15, 17, Integer.class,
			"sound_state");
	public static final Property<UserInfoEntity> current_number_stars = new Property<>(__INSTANCE, 16, 18,
			Integer.class, "current_number_stars");
	public static final Property<UserInfoEntity> user_age = new Property<>(__INSTANCE, 17, 23, Integer.class,
			"user_age");
	public static final Property<UserInfoEntity> is_share = new Property<>(__INSTANCE, 18, 20, Integer.class,
			"is_share");
	public static final Property<UserInfoEntity> choose_theme = new Property<>(__INSTANCE, 19, 19, Integer.class,
			"choose_theme");
	public static final Class<UserInfoEntity> __ENTITY_CLASS = UserInfoEntity.class;
	public static final String __DB_NAME = "UserInfoEntity";
	public static final String __ENTITY_NAME = "UserInfoEntity";
	public static final int __ENTITY_ID = 5;

	/**
	 * Treats a null id as 0, the same value the cursor sends for a missing id.
	 */
	@Internal
	static final class UserInfoEntityIdGetter implements IdGetter<UserInfoEntity> {
		@Override
		public long getId(UserInfoEntity object) {
			Long id = object.getId();
			return id != null ? id : 0;
		}
	}

	@Internal
	static final UserInfoEntityIdGetter __ID_GETTER = new UserInfoEntityIdGetter();
	/**
	 * Listed in index order 0 to 19, matching each Property's first number.
	 */
	@SuppressWarnings("unchecked")
	public static final Property<UserInfoEntity>[] __ALL_PROPERTIES = new Property[]{id, user_id, key, token,
			user_name, true_name, logo, scene_selection_id, cookie, user_birthday, user_sex, user_level,
			number_stars, number_days, adhere_time, sound_state, current_number_stars, user_age, is_share,
			choose_theme};
	public static final Property<UserInfoEntity> __ID_PROPERTY = id;
	/**
	 * Builds a UserInfoEntityCursor for each transaction that asks for one.
	 */
	public static final CursorFactory<UserInfoEntity> __CURSOR_FACTORY = new UserInfoEntityCursor.Factory();

	/**
	 * Each EntityInfo getter returns one of the static constants, so every call yields the same
	 * shared object.
	 */
	@Override
	public Class<UserInfoEntity> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public Property<UserInfoEntity>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<UserInfoEntity> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public IdGetter<UserInfoEntity> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<UserInfoEntity> getCursorFactory() {
		return __CURSOR_FACTORY;
	}
}
