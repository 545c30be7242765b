/*
 * Describes the SceneEntity model to ObjectBox: its names, entity id 3, eleven stored properties
 * and the key property. SceneEntityCursor reads each constant's property id when it writes, and
 * queries use the same constants, so each id decides which stored field a value lands in. The
 * transient isSelect field has no property here. getIdGetter returns the nested getter, which
 * reports a null id as 0.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SceneEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SceneEntity_ implements EntityInfo<SceneEntity> {

    // Leave initializers towards the bottom, as other initializers may depend on them
    public static final String __DB_NAME = "SceneEntity";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "SceneEntity";

    public static final Class<SceneEntity> __ENTITY_CLASS = SceneEntity.class;

    public static final CursorFactory<SceneEntity> __CURSOR_FACTORY = new SceneEntityCursor.Factory();

    @Internal
    static final SceneEntityIdGetter __ID_GETTER = new SceneEntityIdGetter();

    /**
     * Created before the properties because each one takes it as its owner, and static fields
     * initialize in textual order.
     */
    public final static SceneEntity_ __INSTANCE = new SceneEntity_();

    /**
     * Ordinal 0, property id 1, marked as the key with true. The entity's key is assignable, so
     * its value can come from the caller instead of the store.
     */
    public final static Property<SceneEntity> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<SceneEntity> class_id = new Property<>(__INSTANCE, 1, 2, Long.class, "class_id");

    public final static Property<SceneEntity> scene_name = new Property<>(__INSTANCE, 2, 3, String.class, "scene_name");

    public final static Property<SceneEntity> is_show = new Property<>(__INSTANCE, 3, 4, Integer.class, "is_show");

    public final static Property<SceneEntity> count_down = new Property<>(__INSTANCE, 4, 5, Integer.class, "count_down");

    public final static Property<SceneEntity> success_star = new Property<>(__INSTANCE, 5, 6, Integer.class, "success_star");

    public final static Property<SceneEntity> fail_star = new Property<>(__INSTANCE, 6, 7, Integer.class, "fail_star");

    public final static Property<SceneEntity> scene_logo = new Property<>(__INSTANCE, 7, 8, String.class, "scene_logo");

    public final static Property<SceneEntity> add_time = new Property<>(__INSTANCE, 8, 9, Integer.class, "add_time");

    public final static Property<SceneEntity> is_commit = new Property<>(__INSTANCE, 9, 10, Integer.class, "is_commit");

    /**
     * Ordinal 10 but property id 14. The ordinal gives the position in __ALL_PROPERTIES, while the
     * id is what the cursor sends, so the two need not match. Changing the id would make the
     * cursor write id_desc under a different property.
     */
    public final static Property<SceneEntity> id_desc = new Property<>(__INSTANCE, 10, 14, Integer.class, "id_desc");

    /**
     * The array order matches ordinals 0 to 10.
     */
    public final static Property<SceneEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            class_id,
            scene_name,
            is_show,
            count_down,
            success_star,
            fail_star,
            scene_logo,
            add_time,
            is_commit,
            id_desc
    };

    public final static Property<SceneEntity> __ID_PROPERTY = id;

    @Override
    public Class<SceneEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<SceneEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SceneEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SceneEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SceneEntity> getCursorFactory() {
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
    static final class SceneEntityIdGetter implements IdGetter<SceneEntity> {
        @Override
        public long getId(SceneEntity object) {
            Long id = object.getId();
            // A null id, as on a new object, becomes 0, the value the store treats as not yet
            // assigned.
            return id != null ? id : 0;
        }
    }

}
