/*
 * Describes UseHabitRecordEntity to ObjectBox: its names, entity id 4, twelve properties and the
 * key. The key is local_id, listed first with ordinal 0 but property id 13. Both getIdProperty and
 * the nested id getter use it, while the field called id is an ordinary Long property.
 * UseHabitRecordEntityCursor reads each property's id from here when writing, so these ids decide
 * which stored field each value goes to.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UseHabitRecordEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UseHabitRecordEntity_ implements EntityInfo<UseHabitRecordEntity> {

    // Leave initializers towards the bottom, as other initializers may depend on them
    public static final String __DB_NAME = "UseHabitRecordEntity";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "UseHabitRecordEntity";

    public static final Class<UseHabitRecordEntity> __ENTITY_CLASS = UseHabitRecordEntity.class;

    public static final CursorFactory<UseHabitRecordEntity> __CURSOR_FACTORY = new UseHabitRecordEntityCursor.Factory();

    @Internal
    static final UseHabitRecordEntityIdGetter __ID_GETTER = new UseHabitRecordEntityIdGetter();

    /**
     * Must stay above the properties, which pass it as their owner during static initialization.
     */
    public final static UseHabitRecordEntity_ __INSTANCE = new UseHabitRecordEntity_();

    /**
     * Ordinal 0, property id 13, flagged true as the key; queries on the box key must use this
     * constant, not id.
     */
    public final static Property<UseHabitRecordEntity> local_id = new Property<>(__INSTANCE, 0, 13, Long.class, "local_id", true, "local_id");

    /**
     * Ordinal 1 and property id 1, without the key flag, so it is stored like any other field and
     * put does not use it to locate records.
     */
    public final static Property<UseHabitRecordEntity> id = new Property<>(__INSTANCE, 1, 1, Long.class, "id");

    public final static Property<UseHabitRecordEntity> user_id = new Property<>(__INSTANCE, 2, 2, Long.class, "user_id");

    public final static Property<UseHabitRecordEntity> user_name = new Property<>(__INSTANCE, 3, 3, String.class, "user_name");

    public final static Property<UseHabitRecordEntity> scene_id = new Property<>(__INSTANCE, 4, 4, Long.class, "scene_id");

    public final static Property<UseHabitRecordEntity> scene_name = new Property<>(__INSTANCE, 5, 5, String.class, "scene_name");

    public final static Property<UseHabitRecordEntity> type = new Property<>(__INSTANCE, 6, 6, Integer.class, "type");

    public final static Property<UseHabitRecordEntity> reward = new Property<>(__INSTANCE, 7, 7, Integer.class, "reward");

    public final static Property<UseHabitRecordEntity> punish = new Property<>(__INSTANCE, 8, 8, Integer.class, "punish");

    public final static Property<UseHabitRecordEntity> scene_logo = new Property<>(__INSTANCE, 9, 9, String.class, "scene_logo");

    /**
     * A Long, unlike the Integer add_time of SceneEntity.
     */
    public final static Property<UseHabitRecordEntity> add_time = new Property<>(__INSTANCE, 10, 10, Long.class, "add_time");

    public final static Property<UseHabitRecordEntity> is_commit = new Property<>(__INSTANCE, 11, 11, Integer.class, "is_commit");

    public final static Property<UseHabitRecordEntity>[] __ALL_PROPERTIES = new Property[]{
            local_id,
            id,
            user_id,
            user_name,
            scene_id,
            scene_name,
            type,
            reward,
            punish,
            scene_logo,
            add_time,
            is_commit
    };

    /**
     * The key property is local_id, so code that looks up records by key must go through it.
     */
    public final static Property<UseHabitRecordEntity> __ID_PROPERTY = local_id;

    @Override
    public Class<UseHabitRecordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<UseHabitRecordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UseHabitRecordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UseHabitRecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UseHabitRecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class UseHabitRecordEntityIdGetter implements IdGetter<UseHabitRecordEntity> {
        @Override
        public long getId(UseHabitRecordEntity object) {
            Long local_id = object.getLocal_id();
            // Reads local_id, not id; a null local_id yields 0, so a record that was never put
            // reports no key.
            return local_id != null ? local_id : 0;
        }
    }

}
