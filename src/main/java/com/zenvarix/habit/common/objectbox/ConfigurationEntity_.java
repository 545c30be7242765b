/*
 * Describes ConfigurationEntity to ObjectBox: its name and entity id, the five properties with
 * their ordinals and model ids, the id getter, and the factory for ConfigurationEntityCursor. The
 * interface methods below only return these static fields, so the ids here must agree with the
 * ConfigurationEntity model in MyObjectBox.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConfigurationEntity_ implements EntityInfo<ConfigurationEntity> {

    public static final String __DB_NAME = "ConfigurationEntity";
    /**
     * Matches the entity id 1 given to ConfigurationEntity in MyObjectBox's model.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "ConfigurationEntity";
    public static final Class<ConfigurationEntity> __ENTITY_CLASS = ConfigurationEntity.class;
    /**
     * Hands out a ConfigurationEntityCursor for a given transaction through the nested Factory.
     */
    public static final CursorFactory<ConfigurationEntity> __CURSOR_FACTORY = new ConfigurationEntityCursor.Factory();
    @Internal
    final static ConfigurationEntityIdGetter __ID_GETTER = new ConfigurationEntityIdGetter();
    // Must be initialized before the properties below, which reference it
    public final static ConfigurationEntity_ __INSTANCE = new ConfigurationEntity_();

    // @formatter:off
    public static final io.objectbox.Property<ConfigurationEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    /**
     * Arguments are the owning info, the ordinal, the model property id, the type and the name.
     * Ordinals 0 to 4 follow __ALL_PROPERTIES, and ids 1, 4, 10, 11, 12 match MyObjectBox, gaps
     * included.
     */
    public static final io.objectbox.Property<ConfigurationEntity> welcome_state = new Property<>(__INSTANCE, 1, 4, Integer.class, "welcome_state");
    public static final io.objectbox.Property<ConfigurationEntity> an_num = new Property<>(__INSTANCE, 2, 10, Integer.class, "an_num");
    public static final io.objectbox.Property<ConfigurationEntity> reg_num = new Property<>(__INSTANCE, 3, 11, Integer.class, "reg_num");
    public static final io.objectbox.Property<ConfigurationEntity> share_num = new Property<>(__INSTANCE, 4, 12, Integer.class, "share_num");
        // @formatter:on

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<ConfigurationEntity>[] __ALL_PROPERTIES = (io.objectbox.Property<ConfigurationEntity>[]) new io.objectbox.Property<?>[]{id, welcome_state, an_num, reg_num, share_num};

    /**
     * The id property is also marked as the key by the true argument in its constructor.
     */
    public final static io.objectbox.Property<ConfigurationEntity> __ID_PROPERTY = id;

    @Override
    public Class<ConfigurationEntity> getEntityClass() {
        return __ENTITY_CLASS;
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

    @Override
    public IdGetter<ConfigurationEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.Property<ConfigurationEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<ConfigurationEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<ConfigurationEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ConfigurationEntityIdGetter implements IdGetter<ConfigurationEntity> {
        @Override
        public long getId(ConfigurationEntity object) {
            // Maps a null id to 0, the same value ConfigurationEntityCursor.put sends for an
            // object that has no id yet.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
