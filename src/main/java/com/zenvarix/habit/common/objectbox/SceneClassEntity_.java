/*
 * Describes the SceneClassEntity model to ObjectBox: its database and entity names, entity id 2,
 * its six stored properties with their ordinals and property ids, and which property is the key.
 * Queries and the cursor use these Property constants, and the cursor reads their ids. The getters
 * return the same static objects on every call, so all callers share one instance of each. The
 * nested id getter reports a null id as 0.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SceneClassEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SceneClassEntity_ implements EntityInfo<SceneClassEntity> {

    // Leave initializers towards the bottom, as other initializers may depend on them
    public static final String __DB_NAME = "SceneClassEntity";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "SceneClassEntity";

    public static final Class<SceneClassEntity> __ENTITY_CLASS = SceneClassEntity.class;

    public static final CursorFactory<SceneClassEntity> __CURSOR_FACTORY = new SceneClassEntityCursor.Factory();

    @Internal
    static final SceneClassEntityIdGetter __ID_GETTER = new SceneClassEntityIdGetter();

    /**
     * Static fields initialize from top to bottom, and every Property below passes this instance
     * as its owner. It must therefore be created before them; moved lower, they would receive
     * null.
     */
    public final static SceneClassEntity_ __INSTANCE = new SceneClassEntity_();

    /**
     * The arguments are ordinal 0, property id 1, the Java type, the name, true to mark the key
     * property, and the database name.
     */
    public final static Property<SceneClassEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<SceneClassEntity> logo = new Property<>(__INSTANCE, 1, 2, String.class, "logo");

    public final static Property<SceneClassEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<SceneClassEntity> is_show = new Property<>(__INSTANCE, 3, 4, Integer.class, "is_show");

    public final static Property<SceneClassEntity> color = new Property<>(__INSTANCE, 4, 5, String.class, "color");

    public final static Property<SceneClassEntity> is_commit = new Property<>(__INSTANCE, 5, 6, Integer.class, "is_commit");

    public final static Property<SceneClassEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            logo,
            name,
            is_show,
            color,
            is_commit
    };

    public final static Property<SceneClassEntity> __ID_PROPERTY = id;

    @Override
    public Class<SceneClassEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<SceneClassEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SceneClassEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SceneClassEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SceneClassEntity> getCursorFactory() {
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
    static final class SceneClassEntityIdGetter implements IdGetter<SceneClassEntity> {
        @Override
        public long getId(SceneClassEntity object) {
            Long id = object.getId();
            // Unboxes with a 0 fallback, so an unsaved object with a null id reads as 0 instead of
            // throwing NullPointerException.
            return id != null ? id : 0;
        }
    }

}
