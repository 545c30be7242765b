/*
 * Writes a SceneEntity into ObjectBox with two native calls inside the transaction the cursor was
 * created with. The first call starts the put and carries the two strings and the first six
 * numeric fields. The second call carries the key, is_commit and id_desc, completes the object and
 * returns its key. A null field is sent with property id 0, which marks its slot as unused, so
 * null values are left out of the stored object. The returned key is written back into the entity.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "SceneEntity".
 */
@SuppressWarnings("unused")
public final class SceneEntityCursor extends Cursor<SceneEntity> {

    private final static SceneEntity_.SceneEntityIdGetter ID_GETTER = SceneEntity_.__ID_GETTER;

    /**
     * Property ids are cached from SceneEntity_. put sends them to tell the store which field each
     * value belongs to, so they must match the model; for example, id_desc uses 14, not its
     * ordinal 10.
     */
    private final static int __ID_class_id = SceneEntity_.class_id.id;
    private final static int __ID_scene_name = SceneEntity_.scene_name.id;
    private final static int __ID_is_show = SceneEntity_.is_show.id;
    private final static int __ID_count_down = SceneEntity_.count_down.id;
    private final static int __ID_success_star = SceneEntity_.success_star.id;
    private final static int __ID_fail_star = SceneEntity_.fail_star.id;
    private final static int __ID_scene_logo = SceneEntity_.scene_logo.id;
    private final static int __ID_add_time = SceneEntity_.add_time.id;
    private final static int __ID_is_commit = SceneEntity_.is_commit.id;
    private final static int __ID_id_desc = SceneEntity_.id_desc.id;

    public SceneEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SceneEntity_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<SceneEntity> {
        @Override
        public Cursor<SceneEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SceneEntityCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(SceneEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @SuppressWarnings("JniMissingFunction")
    @Override
    public final long put(SceneEntity entity) {
        int __id2;
        String scene_nameValue = entity.getScene_name();
        // Example: with scene_name "Read" and scene_logo null, __id2 = 3 and __id3 = 0, so only
        // the name is written.
        __id2 = scene_nameValue != null ? __ID_scene_name : 0;
        String scene_logoValue = entity.getScene_logo();
        int __id3 = scene_logoValue != null ? __ID_scene_logo : 0;

        int __id4;

        Long class_idValue = entity.getClass_id();
        __id4 = class_idValue != null ? __ID_class_id : 0;
        Integer is_showValue = entity.getIs_show();
        int __id5 = is_showValue != null ? __ID_is_show : 0;
        Integer count_downValue = entity.getCount_down();
        int __id6 = count_downValue != null ? __ID_count_down : 0;
        Integer success_starValue = entity.getSuccess_star();
        int __id7 = success_starValue != null ? __ID_success_star : 0;
        Integer fail_starValue = entity.getFail_star();
        int __id8 = fail_starValue != null ? __ID_fail_star : 0;
        Integer add_timeValue = entity.getAdd_time();
        int __id9 = add_timeValue != null ? __ID_add_time : 0;


        // The third string slot and the byte-array slot are passed as 0 and null because this
        // entity has only two string fields. Each value is guarded by its id, so a null wrapper is
        // never unboxed, which would throw NullPointerException. When the id is 0, the placeholder
        // 0 is ignored.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, scene_nameValue, __id3, scene_logoValue,
                0, null, 0, null,
                __id4, __id4 != 0 ? class_idValue : 0,
                __id5, __id5 != 0 ? is_showValue : 0,
                __id6, __id6 != 0 ? count_downValue : 0,
                __id7, __id7 != 0 ? success_starValue : 0,
                __id8, __id8 != 0 ? fail_starValue : 0,
                __id9, __id9 != 0 ? add_timeValue : 0,
                0, 0, 0, 0);

        Long idValue = entity.getId();
        Integer is_commitValue = entity.getIs_commit();

        int __id10;
        __id10 = is_commitValue != null ? __ID_is_commit : 0;
        int __id11;
        Integer id_descValue = entity.getId_desc();
        __id11 = id_descValue != null ? __ID_id_desc : 0;
        // A null id is sent as key 0, which lets the store assign one; an id set by the caller is
        // kept because the key is assignable.
        long id = collect004000(cursor, idValue != null ? idValue : 0, PUT_FLAG_COMPLETE,
                __id10, __id10 != 0 ? is_commitValue : 0,
                __id11, __id11 != 0 ? id_descValue : 0,
                0, 0,
                0, 0);
        // Writing the key back means a later put of the same object updates it instead of adding a
        // new one.
        entity.setId(id);
        return id;
    }
}
