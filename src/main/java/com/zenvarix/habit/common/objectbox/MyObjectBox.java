/*
 * Builds the ObjectBox store description for five entities. getModel encodes each entity and
 * property with a numeric id and a long uid into a byte array, and builder wraps that model in a
 * BoxStoreBuilder and registers each entity's info class. The ids here must match those used by
 * the info classes: ConfigurationEntity_ uses 1 for the entity and 1, 4, 10, 11, 12 for its
 * properties. The last-id entries record the highest id assigned of each kind.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Returns the builder before it is built, so callers can set further options before opening
     * the store.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ConfigurationEntity_.__INSTANCE);
        builder.entity(SceneClassEntity_.__INSTANCE);
        builder.entity(SceneEntity_.__INSTANCE);
        builder.entity(UseHabitRecordEntity_.__INSTANCE);
        builder.entity(UserInfoEntity_.__INSTANCE);
        return builder;
    }

    /**
     * Entities are declared in id order 1 to 5, and each one ends with entityDone before the next
     * entity call begins.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Last entity id 5 uses the same uid as UserInfoEntity below, the highest entity id in the
        // model.
        modelBuilder.lastEntityId(5, 1111820092981234719L);
        // No index ids are assigned in this model, so both values are 0.
        modelBuilder.lastIndexId(0, 0L);
        // No relations are declared either, so the last relation id is 0 as well.
        modelBuilder.lastRelationId(0, 0L);

        // ConfigurationEntity
        ModelBuilder.EntityBuilder ConfigurationEntity = modelBuilder.entity("ConfigurationEntity");
        // Entity id 1 matches ConfigurationEntity_.__ENTITY_ID. lastPropertyId 12 repeats
        // share_num's id and uid, the largest of the ids 1, 4, 10, 11 and 12 used below.
        ConfigurationEntity.id(1, 2148394214475590199L).lastPropertyId(12, 8912185360364912541L);
        // ID marks the key property; NON_PRIMITIVE_TYPE marks a wrapper type such as Long or
        // Integer whose value may be null, matching the nullable fields and the cursor's null
        // checks.
        ConfigurationEntity.property("id", PropertyType.Long)
                .id(1, 202147300059079456L).flags(PropertyFlags.ID | PropertyFlags.NON_PRIMITIVE_TYPE);
        // Property ids 4, 10, 11 and 12 must equal the ids passed to the Property fields in
        // ConfigurationEntity_, which the cursor uses when it writes values.
        ConfigurationEntity.property("welcome_state", PropertyType.Int)
                .id(4, 5151005529167292075L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        ConfigurationEntity.property("an_num", PropertyType.Int)
                .id(10, 4160231254748946223L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        ConfigurationEntity.property("reg_num", PropertyType.Int)
                .id(11, 8989782734058815076L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        ConfigurationEntity.property("share_num", PropertyType.Int)
                .id(12, 8912185360364912541L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // Closes this entity so the next modelBuilder.entity call starts a new one.
        ConfigurationEntity.entityDone();

        // SceneClassEntity
        ModelBuilder.EntityBuilder SceneClassEntity = modelBuilder.entity("SceneClassEntity");
        // SceneClassEntity uses property ids 1 to 6 without gaps, so lastPropertyId is 6, the id
        // of is_commit.
        SceneClassEntity.id(2, 659367163772232267L).lastPropertyId(6, 7035957683250952589L);
        SceneClassEntity.property("id", PropertyType.Long)
                .id(1, 2735242439770760247L).flags(131);
        // String properties carry no flags; a null string is simply not written, as
        // SceneClassEntityCursor does for logo, name and color.
        SceneClassEntity.property("logo", PropertyType.String)
                .id(2, 2310329680718832114L);
        SceneClassEntity.property("name", PropertyType.String)
                .id(3, 8986050447016147666L);
        SceneClassEntity.property("is_show", PropertyType.Int)
                .id(4, 6120199911707509724L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneClassEntity.property("color", PropertyType.String)
                .id(5, 1548025954586647097L);
        SceneClassEntity.property("is_commit", PropertyType.Int)
                .id(6, 7035957683250952589L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneClassEntity.entityDone();

        // SceneEntity
        ModelBuilder.EntityBuilder SceneEntity = modelBuilder.entity("SceneEntity");
        // SceneEntity declares ids 1 to 10 and 14, with 11 to 13 absent, so lastPropertyId is 14,
        // the id of id_desc.
        SceneEntity.id(3, 2884137500994575182L).lastPropertyId(14, 4995536193689773276L);
        SceneEntity.property("id", PropertyType.Long)
                .id(1, 6281121346187999157L).flags(131);
        SceneEntity.property("class_id", PropertyType.Long)
                .id(2, 5771895665022142020L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneEntity.property("scene_name", PropertyType.String)
                .id(3, 3094901397325035178L);
        SceneEntity.property("is_show", PropertyType.Int)
                .id(4, 5839290217837832766L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // count_down, success_star and fail_star are Int here, while HabitInfoEntity holds fields
        // of the same names as strings.
        SceneEntity.property("count_down", PropertyType.Int)
                .id(5, 3240030275120842813L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneEntity.property("success_star", PropertyType.Int)
                .id(6, 4236677979108750473L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneEntity.property("fail_star", PropertyType.Int)
                .id(7, 68006235491642132L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneEntity.property("scene_logo", PropertyType.String)
                .id(8, 6267208208291299394L);
        // add_time is Int in SceneEntity but Long in UseHabitRecordEntity below.
        SceneEntity.property("add_time", PropertyType.Int)
                .id(9, 7899620788123813447L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneEntity.property("is_commit", PropertyType.Int)
                .id(10, 6129827652098853059L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneEntity.property("id_desc", PropertyType.Int)
                .id(14, 4995536193689773276L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        SceneEntity.entityDone();

        // UseHabitRecordEntity
        ModelBuilder.EntityBuilder UseHabitRecordEntity = modelBuilder.entity("UseHabitRecordEntity");
        // Entity 4; its lastPropertyId 13 belongs to local_id, which is declared first even though
        // it has the highest id.
        UseHabitRecordEntity.id(4, 6991718580430709759L).lastPropertyId(13, 6424112306593379956L);
        // Tells ObjectBox to create objects with the no-argument constructor and then set each
        // property, instead of using an all-properties constructor.
        UseHabitRecordEntity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // local_id, not id, is the key here, since only it has the ID flag.
        UseHabitRecordEntity.property("local_id", PropertyType.Long)
                .id(13, 6424112306593379956L).flags(PropertyFlags.ID | PropertyFlags.NON_PRIMITIVE_TYPE);
        // This id is an ordinary nullable Long, stored like any other property.
        UseHabitRecordEntity.property("id", PropertyType.Long)
                .id(1, 94753470298356660L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.property("user_id", PropertyType.Long)
                .id(2, 5228796099162043394L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.property("user_name", PropertyType.String)
                .id(3, 3595032815341759790L);
        UseHabitRecordEntity.property("scene_id", PropertyType.Long)
                .id(4, 2866946566474190030L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.property("scene_name", PropertyType.String)
                .id(5, 7164436071843878145L);
        UseHabitRecordEntity.property("type", PropertyType.Int)
                .id(6, 6995130364387895072L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.property("reward", PropertyType.Int)
                .id(7, 7986253218332891718L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.property("punish", PropertyType.Int)
                .id(8, 6234542638485238949L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.property("scene_logo", PropertyType.String)
                .id(9, 8789125065615293558L);
        UseHabitRecordEntity.property("add_time", PropertyType.Long)
                .id(10, 6090626584300040028L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.property("is_commit", PropertyType.Int)
                .id(11, 6580923930992335806L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UseHabitRecordEntity.entityDone();

        // UserInfoEntity
        ModelBuilder.EntityBuilder UserInfoEntity = modelBuilder.entity("UserInfoEntity");
        // Entity id 5 and its uid equal the lastEntityId values at the top; lastPropertyId 23
        // belongs to user_age.
        UserInfoEntity.id(5, 1111820092981234719L).lastPropertyId(23, 7473200710760755585L);
        // Created through the no-argument constructor, like UseHabitRecordEntity.
        UserInfoEntity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        UserInfoEntity.property("id", PropertyType.Long)
                .id(1, 4795783593603343338L).flags(131);
        UserInfoEntity.property("user_id", PropertyType.String)
                .id(2, 3341154475179274810L);
        UserInfoEntity.property("key", PropertyType.String)
                .id(3, 3365884534443131384L);
        UserInfoEntity.property("token", PropertyType.String)
                .id(4, 7403246492294980052L);
        UserInfoEntity.property("user_name", PropertyType.String)
                .id(5, 6220736406365116544L);
        UserInfoEntity.property("true_name", PropertyType.String)
                .id(6, 7826323888796564163L);
        UserInfoEntity.property("logo", PropertyType.String)
                .id(7, 748086128972870793L);
        UserInfoEntity.property("scene_selection_id", PropertyType.String)
                .id(8, 2869754552323131828L);
        UserInfoEntity.property("cookie", PropertyType.String)
                .id(9, 5444990844365044002L);
        UserInfoEntity.property("user_birthday", PropertyType.String)
                .id(10, 7582351152729811387L);
        UserInfoEntity.property("user_sex", PropertyType.Int)
                .id(11, 2527674909873117632L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("user_level", PropertyType.Int)
                .id(12, 4700657951821561310L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("number_stars", PropertyType.Int)
                .id(14, 6204709212443396519L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("number_days", PropertyType.Int)
                .id(15, 6395594601077933836L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("adhere_time", PropertyType.Long)
                .id(16, 2965655790325041172L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("sound_state", PropertyType.Int)
                .id(17, 4828401253224944793L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("current_number_stars", PropertyType.Int)
                .id(18, 416985225734371747L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        // Property ids skip 13, 21 and 22, and the declarations are not in id order: user_age (23)
        // comes before is_share (20) and choose_theme (19).
        UserInfoEntity.property("user_age", PropertyType.Int)
                .id(23, 7473200710760755585L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("is_share", PropertyType.Int)
                .id(20, 7863501281004005524L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.property("choose_theme", PropertyType.Int)
                .id(19, 1666498843217715091L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        UserInfoEntity.entityDone();

        // Turns everything declared above into the byte array handed to BoxStoreBuilder.
        return modelBuilder.build();
    }
}
