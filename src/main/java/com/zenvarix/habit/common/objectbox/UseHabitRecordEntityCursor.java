/*
 * Writes a UseHabitRecordEntity into ObjectBox with two native calls inside the cursor's
 * transaction. The key here is local_id; the field named id is an ordinary stored long. id goes
 * into the first call along with the three strings and five other numbers. add_time and is_commit
 * go into the second call, which completes the put and returns the key. Null fields are sent with
 * property id 0 so their slots are ignored, and the returned key is stored back into local_id.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UseHabitRecordEntity".
 */
@SuppressWarnings("unused")
public final class UseHabitRecordEntityCursor extends Cursor<UseHabitRecordEntity> {

    private final static UseHabitRecordEntity_.UseHabitRecordEntityIdGetter ID_GETTER = UseHabitRecordEntity_.__ID_GETTER;

    /**
     * Unlike in the scene cursor, the id field has a cached property id here, because it is an
     * ordinary property and not the key.
     */
    private final static int __ID_id = UseHabitRecordEntity_.id.id;
    private final static int __ID_user_id = UseHabitRecordEntity_.user_id.id;
    private final static int __ID_user_name = UseHabitRecordEntity_.user_name.id;
    private final static int __ID_scene_id = UseHabitRecordEntity_.scene_id.id;
    private final static int __ID_scene_name = UseHabitRecordEntity_.scene_name.id;
    private final static int __ID_type = UseHabitRecordEntity_.type.id;
    private final static int __ID_reward = UseHabitRecordEntity_.reward.id;
    private final static int __ID_punish = UseHabitRecordEntity_.punish.id;
    private final static int __ID_scene_logo = UseHabitRecordEntity_.scene_logo.id;
    private final static int __ID_add_time = UseHabitRecordEntity_.add_time.id;
    private final static int __ID_is_commit = UseHabitRecordEntity_.is_commit.id;

    public UseHabitRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UseHabitRecordEntity_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<UseHabitRecordEntity> {
        @Override
        public Cursor<UseHabitRecordEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UseHabitRecordEntityCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(UseHabitRecordEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @SuppressWarnings("JniMissingFunction")
    @Override
    public final long put(UseHabitRecordEntity entity) {
        int __id2;
        String user_nameValue = entity.getUser_name();
        __id2 = user_nameValue != null ? __ID_user_name : 0;
        String scene_nameValue = entity.getScene_name();
        int __id3 = scene_nameValue != null ? __ID_scene_name : 0;
        String scene_logoValue = entity.getScene_logo();
        int __id4 = scene_logoValue != null ? __ID_scene_logo : 0;

        int __id5;

        // A null id gives __id5 = 0, so the record is stored without it; an id of 42 gives __id5 =
        // 1, the property id of id in UseHabitRecordEntity_.
        Long idValue = entity.getId();
        __id5 = idValue != null ? __ID_id : 0;
        Long user_idValue = entity.getUser_id();
        int __id6 = user_idValue != null ? __ID_user_id : 0;
        Long scene_idValue = entity.getScene_id();
        int __id7 = scene_idValue != null ? __ID_scene_id : 0;
        Integer typeValue = entity.getType();
        int __id8 = typeValue != null ? __ID_type : 0;
        Integer rewardValue = entity.getReward();
        int __id9 = rewardValue != null ? __ID_reward : 0;
        Integer punishValue = entity.getPunish();
        int __id10 = punishValue != null ? __ID_punish : 0;
        // The slots, in order: three strings, an unused byte-array slot, then id, user_id and
        // scene_id, then type, reward and punish, and two unused trailing pairs. Guarding each
        // value by its id means a null wrapper is never unboxed.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, user_nameValue, __id3, scene_nameValue, __id4, scene_logoValue,
                0, null, __id5, __id5 != 0 ? idValue : 0, __id6, __id6 != 0 ? user_idValue : 0, __id7, __id7 != 0 ? scene_idValue : 0,
                __id8, __id8 != 0 ? typeValue : 0, __id9, __id9 != 0 ? rewardValue : 0, __id10, __id10 != 0 ? punishValue : 0,
                0, 0, 0, 0);

        Long local_idValue = entity.getLocal_id();
        Long add_timeValue = entity.getAdd_time();

        Integer is_commitValue = entity.getIs_commit();
        int __id11;
        __id11 = add_timeValue != null ? __ID_add_time : 0;
        int __id12;
        __id12 = is_commitValue != null ? __ID_is_commit : 0;
        // The key comes from local_id, not id; a null local_id is sent as 0 so the store assigns a
        // new key. add_time is a Long here and fits the long slot without truncation.
        long id = collect004000(cursor, local_idValue != null ? local_idValue : 0, PUT_FLAG_COMPLETE,
                __id11, __id11 != 0 ? add_timeValue : 0,
                __id12, __id12 != 0 ? is_commitValue : 0,
                0, 0,
                0, 0);
        // Stores the key in local_id, so the next put of this object overwrites the same record.
        entity.setLocal_id(id);
        return id;
    }
}
