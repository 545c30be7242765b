/*
 * Writes UserInfoEntity objects into the ObjectBox store. The Factory builds cursors bound to a
 * transaction, and put copies every persisted field into the native cursor through four collect
 * calls that must run in this order. The first call carries PUT_FLAG_FIRST, and the last carries
 * PUT_FLAG_COMPLETE along with the object id. Property ids come from UserInfoEntity_, and the
 * stored id is written back onto the object.
 */
package com.zenvarix.habit.common.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserInfoEntityCursor extends Cursor<UserInfoEntity> {

  /**
   * Returned by UserInfoEntity_.__CURSOR_FACTORY; it only wraps the native cursor handle and the
   * store in a new UserInfoEntityCursor.
   */
  @Internal
  static final class Factory implements CursorFactory<UserInfoEntity> {
    @Override
    public Cursor<UserInfoEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserInfoEntityCursor(tx, cursor, boxStore);
    }
  }

  /**
   * Shared id reader from UserInfoEntity_, which turns a null id into 0.
   */
  private static final UserInfoEntity_.UserInfoEntityIdGetter ID_GETTER = UserInfoEntity_.__ID_GETTER;

  /**
   * Property ids are copied from UserInfoEntity_ once. put passes one of them beside each value,
   * or 0 when the value is null so that the value is not written.
   */
  private static final int __ID_user_id = UserInfoEntity_.user_id.id;
  private static final int __ID_key = UserInfoEntity_.key.id;
  private static final int __ID_token = UserInfoEntity_.token.id;
  private static final int __ID_user_name = UserInfoEntity_.user_name.id;
  private static final int __ID_true_name = UserInfoEntity_.true_name.id;
  private static final int __ID_logo = UserInfoEntity_.logo.id;
  private static final int __ID_scene_selection_id = UserInfoEntity_.scene_selection_id.id;
  private static final int __ID_cookie = UserInfoEntity_.cookie.id;
  private static final int __ID_user_birthday = UserInfoEntity_.user_birthday.id;
  private static final int __ID_user_sex = UserInfoEntity_.user_sex.id;
  private static final int __ID_user_level = UserInfoEntity_.user_level.id;
  private static final int __ID_number_stars = UserInfoEntity_.number_stars.id;
  private static final int __ID_number_days = UserInfoEntity_.number_days.id;
  private static final int __ID_adhere_time = UserInfoEntity_.adhere_time.id;
  private static final int __ID_sound_state = UserInfoEntity_.sound_state.id;
  private static final int __ID_current_number_stars = UserInfoEntity_.current_number_stars.id;
  private static final int __ID_user_age = UserInfoEntity_.user_age.id;
  private static final int __ID_is_share = UserInfoEntity_.is_share.id;
  private static final int __ID_choose_theme = UserInfoEntity_.choose_theme.id;

  public UserInfoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserInfoEntity_.__INSTANCE, boxStore);
  }

  /**
   * Returns 0 for an object whose id is null.
   */
  @Override
  public final long getId(UserInfoEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(UserInfoEntity entity) {
    // The first batch holds four strings, sent with PUT_FLAG_FIRST and object id 0 because the id
    // goes only with the final batch; a null string gets property id 0 and is left out.
    String userId = entity.getUser_id();
    int __id1 = userId != null ? __ID_user_id : 0;
    String key = entity.getKey();
    int __id2 = key != null ? __ID_key : 0;
    String token = entity.getToken();
    int __id3 = token != null ? __ID_token : 0;
    String userName = entity.getUser_name();
    int __id4 = userName != null ? __ID_user_name : 0;

    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, userId, __id2, key, __id3, token, __id4, userName);

    // The second batch holds the next four strings, with no flags, and continues the same put.
    String trueName = entity.getTrue_name();
    int __id5 = trueName != null ? __ID_true_name : 0;
    String logo = entity.getLogo();
    int __id6 = logo != null ? __ID_logo : 0;
    String sceneSelectionId = entity.getScene_selection_id();
    int __id7 = sceneSelectionId != null ? __ID_scene_selection_id : 0;
    String cookie = entity.getCookie();
    int __id8 = cookie != null ? __ID_cookie : 0;

    collect400000(cursor, 0, 0,
            __id5, trueName, __id6, logo, __id7, sceneSelectionId, __id8, cookie);

    // The third batch mixes one string, one long and five ints, and pads the unused slots with id
    // 0 and a null or 0 value. An Integer is unboxed only when its id is non-zero, so a null never
    // reaches intValue; for example, a null sound_state sends id 0 and value 0.
    String userBirthday = entity.getUser_birthday();
    int __id9 = userBirthday != null ? __ID_user_birthday : 0;
    Long adhereTime = entity.getAdhere_time();
    int __id10 = adhereTime != null ? __ID_adhere_time : 0;
    Integer userSex = entity.getUser_sex();
    int __id11 = userSex != null ? __ID_user_sex : 0;
    Integer userLevel = entity.getUser_level();
    int __id12 = userLevel != null ? __ID_user_level : 0;
    Integer numberStars = entity.getNumber_stars();
    int __id13 = numberStars != null ? __ID_number_stars : 0;
    Integer numberDays = entity.getNumber_days();
    int __id14 = numberDays != null ? __ID_number_days : 0;
    Integer soundState = entity.getSound_state();
    int __id15 = soundState != null ? __ID_sound_state : 0;

    collect313311(cursor, 0, 0,
            __id9, userBirthday, 0, null, 0, null, 0, null,
            __id10, __id10 != 0 ? adhereTime.longValue() : 0,
            __id11, __id11 != 0 ? userSex.intValue() : 0,
            __id12, __id12 != 0 ? userLevel.intValue() : 0,
            __id13, __id13 != 0 ? numberStars.intValue() : 0,
            __id14, __id14 != 0 ? numberDays.intValue() : 0,
            __id15, __id15 != 0 ? soundState.intValue() : 0,
            0, 0,
            0, 0);

    // Read here because only the last collect call carries the object id; null is sent as 0.
    Long id = entity.getId();
    Integer currentNumberStars = entity.getCurrent_number_stars();
    int __id16 = currentNumberStars != null ? __ID_current_number_stars : 0;
    Integer userAge = entity.getUser_age();
    int __id17 = userAge != null ? __ID_user_age : 0;
    Integer isShare = entity.getIs_share();
    int __id18 = isShare != null ? __ID_is_share : 0;
    Integer chooseTheme = entity.getChoose_theme();
    int __id19 = chooseTheme != null ? __ID_choose_theme : 0;

    // The final batch writes the last four ints and, with PUT_FLAG_COMPLETE, finishes the put; the
    // returned value is the id the store used for this object.
    long insertedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
            __id16, __id16 != 0 ? currentNumberStars.intValue() : 0,
            __id17, __id17 != 0 ? userAge.intValue() : 0,
            __id18, __id18 != 0 ? isShare.intValue() : 0,
            __id19, __id19 != 0 ? chooseTheme.intValue() : 0);

    // Writing the id back means a later put of the same object sends the stored id again.
    entity.setId(insertedId);
    return insertedId;
  }
}
