/*
 * Writes SceneClassEntity objects to ObjectBox. put collects three string properties and two
 * Integer properties, gives any null one property id 0 so it is skipped, and sends them all in one
 * native collect call whose unused slots are zero-filled. The id the store returns is written back
 * to the entity, and the nested Factory builds a cursor for a given transaction.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SceneClassEntityCursor extends Cursor<SceneClassEntity> {
    private final static SceneClassEntity_.SceneClassEntityIdGetter ID_GETTER = SceneClassEntity_.__ID_GETTER;

    /**
     * Property ids are read once from SceneClassEntity_ when the class loads.
     */
    private final static int __ID_logo = SceneClassEntity_.logo.id;
    private final static int __ID_name = SceneClassEntity_.name.id;
    private final static int __ID_is_show = SceneClassEntity_.is_show.id;
    private final static int __ID_color = SceneClassEntity_.color.id;
    private final static int __ID_is_commit = SceneClassEntity_.is_commit.id;

    public SceneClassEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SceneClassEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SceneClassEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return value of the id (key or ID) property
     */
    @Override
    public final long put(SceneClassEntity entity) {
        Long id = entity.getId();
        String logo = entity.getLogo();
        // Example: a null logo gives __id1 = 0, so logo is not written, while name and color are
        // still written.
        int __id1 = logo != null ? __ID_logo : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String color = entity.getColor();
        int __id3 = color != null ? __ID_color : 0;
        Integer is_show = entity.getIs_show();
        int __id4 = is_show != null ? __ID_is_show : 0;
        Integer is_commit = entity.getIs_commit();
        int __id5 = is_commit != null ? __ID_is_commit : 0;

        // Values go in as the strings first, then the Integers; slots marked 0 with null, 0L, 0,
        // 0.0F or 0.0 carry nothing. A null id is sent as 0 so the store assigns one.
        long __assignedId = collect313311(cursor, id != null ? id.longValue() : 0, 3,
                __id1, logo, __id2, name, __id3, color,
                0, null,
                __id4, __id4 != 0 ? is_show.intValue() : 0,
                __id5, __id5 != 0 ? is_commit.intValue() : 0,
                0, 0L, 0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SceneClassEntity> {
        @Override
        public Cursor<SceneClassEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SceneClassEntityCursor(tx, cursor, boxStore);
        }
    }
}
