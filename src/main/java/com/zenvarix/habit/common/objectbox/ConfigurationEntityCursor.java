/*
 * Writes ConfigurationEntity objects to ObjectBox. put reads each property and drops null ones by
 * giving them property id 0, then passes the rest to one native collect call and stores the
 * returned id back on the entity. Cursors come from the nested Factory, which ConfigurationEntity_
 * exposes as its cursor factory.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ConfigurationEntityCursor extends Cursor<ConfigurationEntity> {
    private final static ConfigurationEntity_.ConfigurationEntityIdGetter ID_GETTER = ConfigurationEntity_.__ID_GETTER;

    /**
     * Property ids are read once from ConfigurationEntity_; there welcome_state is 4, an_num 10,
     * reg_num 11 and share_num 12.
     */
    private final static int __ID_welcome_state = ConfigurationEntity_.welcome_state.id;
    private final static int __ID_an_num = ConfigurationEntity_.an_num.id;
    private final static int __ID_reg_num = ConfigurationEntity_.reg_num.id;
    private final static int __ID_share_num = ConfigurationEntity_.share_num.id;

    public ConfigurationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConfigurationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConfigurationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return value of the id (key or ID) property
     */
    @Override
    public final long put(ConfigurationEntity entity) {
        Long id = entity.getId();
        Integer welcome_state = entity.getWelcome_state();
        // Example: welcome_state set to 1 with the other three null gives __id1 = 4 and __id2 to
        // __id4 = 0, so only welcome_state is written.
        int __id1 = welcome_state != null ? __ID_welcome_state : 0;
        Integer an_num = entity.getAn_num();
        int __id2 = an_num != null ? __ID_an_num : 0;
        Integer reg_num = entity.getReg_num();
        int __id3 = reg_num != null ? __ID_reg_num : 0;
        Integer share_num = entity.getShare_num();
        int __id4 = share_num != null ? __ID_share_num : 0;

        // A null id is sent as 0, which asks the store to assign a new id.
        long __assignedId = collect004000(cursor, id != null ? id.longValue() : 0, 3,
                __id1, __id1 != 0 ? welcome_state.intValue() : 0,
                __id2, __id2 != 0 ? an_num.intValue() : 0,
                __id3, __id3 != 0 ? reg_num.intValue() : 0,
                __id4, __id4 != 0 ? share_num.intValue() : 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ConfigurationEntity> {
        @Override
        public Cursor<ConfigurationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConfigurationEntityCursor(tx, cursor, boxStore);
        }
    }
}
