/*
 * Keeps the app's local ObjectBox data for habits, users and settings, and fills it from the
 * server over OkHttp. Every method opens its boxes from one shared BoxStore through getBeanBox and
 * calls closeThreadResources on them before returning. initSceneClass must run before anything
 * that calls getUserInfo or getConfig, because those callers use the first stored row without a
 * null check. Check-ins are UseHabitRecordEntity rows with an add_time in seconds and a type.
 * summaryStars and UpdateAdhereDay keep the user's star and streak counts, while getStarsData and
 * queryMonthStar build weekly and monthly grids from those rows. The synchronous* and
 * batchUpdateUserHabits methods move records between server and device, using is_commit to mark
 * what the server already has.
 */
package com.zenvarix.habit.common.objectbox.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.entity.MonthStarEntity;
import com.zenvarix.habit.common.entity.StarsHabitEntity;
import com.zenvarix.habit.common.entity.SumStarEntity;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.SceneClassEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity_;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity_;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.util.TimeUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BoxStoreUtil {
    /**
     * Returns the box for the given entity class from the app-wide BoxStore; callers here close
     * the box's thread resources once they are done with it.
     */
    public static <T> Box<T> getBeanBox(Class<T> cls) {
        return MAppliaction.getBoxStore().boxFor(cls);
    }

    /**
     * Seeds default rows only when their boxes are empty, so repeated calls keep existing settings
     * and user data. It then starts two requests that both run asynchronously, so the method
     * returns before the scene data or device registration has finished.
     */
    public static void initSceneClass() {

        Box<ConfigurationEntity> configurationEntityBox = getBeanBox(ConfigurationEntity.class);
        if (configurationEntityBox.count() == 0) {
            // An id of 0 lets ObjectBox assign a new id on put.
            ConfigurationEntity seed = new ConfigurationEntity(0L, 0, 1, 1, 1);
            configurationEntityBox.put(seed);
        }

        Box<UserInfoEntity> userInfoEntityBox = getBeanBox(UserInfoEntity.class);
        if (userInfoEntityBox.count() == 0) {
            // One constructor argument is today's date in seconds, parsed from the yyyy.MM.dd
            // string of the current date, so a fresh user row starts at local midnight today.
            UserInfoEntity seed = new UserInfoEntity(1L, "", 0, 0, TimeUtil.stringToSeconds(TimeUtil.getCurrentData(), "yyyy.MM.dd"), 0, 0,0);
            userInfoEntityBox.put(seed);
        }
        initData();
        // These boxes can be closed right after initData returns, because its callback runs on an
        // OkHttp thread and opens and closes its own boxes there.
        userInfoEntityBox.closeThreadResources();
        configurationEntityBox.closeThreadResources();
        sendUniquePhone();
    }

    /**
     * Fetches the boot page and replaces all local scene classes and scenes with the server's
     * list. It also copies three counters into the configuration row.
     */
    public static void initData() {
        Call call = createClient().newCall(new Request.Builder().url(NET_URL.getInstance().getUrl("habitapp?s=Scene.BootPage"))
                .addHeader("Isapp", "true")
                .addHeader("User-Agent","Android")
                .build());
        call.enqueue(new Callback() {

            // A failed request is ignored, so the stored classes and scenes stay as they were.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The expected body is an object whose "data" value holds "habitclass" (a list of
                // classes, each with its habits) and the integers reg_num, share_num and an_num.
                JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                String data = jsonObject.getString("data");
                JSONObject resultData = JSONObject.parseObject(data);
                List<LinkLabelBean> list = LinkLabelBean.fromJSONListAuto(resultData.getString("habitclass"),LinkLabelBean.class);
                Box<SceneClassEntity> sceneClassEntityBox = getBeanBox(SceneClassEntity.class);
                Box<SceneEntity> sceneEntityBox = getBeanBox(SceneEntity.class);
                Box<ConfigurationEntity> configurationEntityBox = getBeanBox(ConfigurationEntity.class);
                // Both boxes are cleared before the list is checked. A null or empty "habitclass"
                // therefore leaves no classes and no scenes, and the configuration counters are
                // not updated.
                sceneClassEntityBox.removeAll();
                sceneEntityBox.removeAll();
                if(list != null && list.size() != 0){
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getHabit().size(); j++) {
                            LinkLabelBean.habit habit = list.get(i).getHabit().get(j);
                            // String fields are converted with Long.valueOf and Integer.parseInt,
                            // so a non-numeric value throws out of the callback. Whatever was put
                            // before that point stays stored. The scene's second argument is its
                            // class id, which links it to the class row put below.
                            SceneEntity sceneEntity = new SceneEntity(Long.valueOf(habit.getId()), Long.valueOf(list.get(i).getClass_id()), habit.getScene_name(), Integer.parseInt(habit.getIs_show()),Integer.parseInt(habit.getCount_down()), Integer.parseInt(habit.getSuccess_star()),
                                    0, habit.getScene_logo(), Integer.parseInt(habit.getAdd_time()),1,Integer.valueOf(habit.getId_desc()));
                            sceneEntityBox.put(sceneEntity);
                        }
                        // The class row reuses the server's class_id as its ObjectBox id, so it
                        // matches the class id stored on its scenes.
                        SceneClassEntity sceneClassEntity = new SceneClassEntity(Long.valueOf(list.get(i).getClass_id()), list.get(i).getLogo(), list.get(i).getName(), 1, list.get(i).getColor(), 1);
                        sceneClassEntityBox.put(sceneClassEntity);
                    }
                    // getConfig opens its own box and returns the first row, which initSceneClass
                    // seeded. The modified row is then put through this callback's box.
                    ConfigurationEntity configurationEntity = getConfig();
                    configurationEntity.setReg_num(JSONObject.parseObject(data).getInteger("reg_num"));
                    configurationEntity.setShare_num(JSONObject.parseObject(data).getInteger("share_num"));
                    configurationEntity.setAn_num(JSONObject.parseObject(data).getInteger("an_num"));
                    configurationEntityBox.put(configurationEntity);
                }
                sceneClassEntityBox.closeThreadResources();
                sceneEntityBox.closeThreadResources();
                configurationEntityBox.closeThreadResources();
            }
        });
    }

    /**
     * Registers this device by POSTing its pseudo-unique id as form field device_id. Neither the
     * response nor a failure is inspected.
     */
    public static void sendUniquePhone() {
        OkHttpClient client = createClient();
        FormBody requestBody = new FormBody.Builder()
                .add("device_id", ToolUtils.getUniquePsuedoID())
                .build();
        Call call = client.newCall(new Request.Builder().url(NET_URL.getInstance().getUrl("habitapp?s=Default.StartReg"))
                .post(requestBody)
                .addHeader("Isapp", "true")
                .addHeader("User-Agent","Android")
                .build());
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unread response releases its connection.
                response.close();
            }
        });

    }

    /**
     * Each call builds a new client, whose write, read and connect timeouts are 1200 seconds, or
     * 20 minutes, each.
     */
    public static final OkHttpClient createClient() {
        return new OkHttpClient().newBuilder()
                .writeTimeout(1200, TimeUnit.SECONDS)
                .readTimeout(1200, TimeUnit.SECONDS)
                .connectTimeout(1200, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns every stored scene, ordered by id_desc ascending (ObjectBox's default order).
     */
    public static List<SceneEntity> getAllSceneEntity() {
        Box<SceneEntity> sceneEntityBox = getBeanBox(SceneEntity.class);
        List<SceneEntity> sceneEntities = sceneEntityBox.query().order(SceneEntity_.id_desc).build().find();
        sceneEntityBox.closeThreadResources();
        return sceneEntities;

    }

    /**
     * Returns the first configuration row, or null if the box is empty.
     */
    public static ConfigurationEntity getConfig() {
        Box<ConfigurationEntity> configBox = getBeanBox(ConfigurationEntity.class);
        ConfigurationEntity configurationEntity = configBox.query().build().findFirst();
        configBox.closeThreadResources();
        return configurationEntity;
    }

    /**
     * Copies the listed server fields onto the stored user row and puts it back. The local
     * ObjectBox id is kept, so the row is updated rather than duplicated. Fields not listed, such
     * as streak and star counts, keep their local values.
     */
    public static void loginSaveUserInfo(String userInForm) {
        UserInfoEntity userInfoEntity = getUserInfo();
        final UserInfoEntity serverUser= JSON.parseObject(userInForm, UserInfoEntity.class);
        userInfoEntity.setUser_id(serverUser.getUser_id());
        userInfoEntity.setKey(serverUser.getKey());
        userInfoEntity.setToken(serverUser.getToken());
        userInfoEntity.setUser_name(serverUser.getUser_name());
        userInfoEntity.setTrue_name(serverUser.getTrue_name());
        userInfoEntity.setLogo(serverUser.getLogo());
        userInfoEntity.setCookie(serverUser.getCookie());
        userInfoEntity.setUser_birthday(serverUser.getUser_birthday());
        userInfoEntity.setUser_level(serverUser.getUser_level());
        userInfoEntity.setSound_state(serverUser.getSound_state());
        userInfoEntity.setChoose_theme(serverUser.getChoose_theme());
        userInfoEntity.setIs_share(serverUser.getIs_share());
        userInfoEntity.setUser_age(serverUser.getUser_age());
        userInfoEntity.setUser_sex(serverUser.getUser_sex());
        saveUserInfo(userInfoEntity);
    }
    /**
     * Picks one of two paths based on whether the server user has a scene selection. With none, it
     * does the same field copy as loginSaveUserInfo. Otherwise it replaces local classes, scenes
     * and records with the server's and stores the parsed server user.
     */
    public static void loginSaveUserInfoSynchronous(String userInForm){
        UserInfoEntity userInfoEntity = getUserInfo();
        final UserInfoEntity serverUser= JSON.parseObject(userInForm, UserInfoEntity.class);
        if(ToolUtils.isNull(serverUser.getScene_selection_id())){
            userInfoEntity.setUser_id(serverUser.getUser_id());
            userInfoEntity.setKey(serverUser.getKey());
            userInfoEntity.setToken(serverUser.getToken());
            userInfoEntity.setUser_name(serverUser.getUser_name());
            userInfoEntity.setTrue_name(serverUser.getTrue_name());
            userInfoEntity.setLogo(serverUser.getLogo());
            userInfoEntity.setCookie(serverUser.getCookie());
            userInfoEntity.setUser_birthday(serverUser.getUser_birthday());
            userInfoEntity.setUser_level(serverUser.getUser_level());
            userInfoEntity.setSound_state(serverUser.getSound_state());
            userInfoEntity.setChoose_theme(serverUser.getChoose_theme());
            userInfoEntity.setIs_share(serverUser.getIs_share());
            userInfoEntity.setUser_age(serverUser.getUser_age());
            userInfoEntity.setUser_sex(serverUser.getUser_sex());
            saveUserInfo(userInfoEntity);
        }else{
            // The same JSON string is parsed a second time, this time as a raw object. This gives
            // access to the habit_class, habit and record arrays that synchronousData expects.
            JSONObject jsonObject = JSON.parseObject(userInForm);
            synchronousData(jsonObject);
            // The parsed server user is stored as it is, so its id comes from the JSON and not
            // from the local row.
            saveUserInfo(serverUser);
        }
    }
    /**
     * ObjectBox put inserts when the entity's id is 0 and otherwise updates the row with that id.
     */
    public static void saveUserInfo(UserInfoEntity userInfoEntity) {
        Box<UserInfoEntity> userInfoEntityBox = getBeanBox(UserInfoEntity.class);
        userInfoEntityBox.put(userInfoEntity);
        userInfoEntityBox.closeThreadResources();
    }

    /**
     * Returns the first user row, or null if none exists. Callers such as checkUserInfo use the
     * result directly, so the seeded row must exist.
     */
    public static UserInfoEntity getUserInfo() {
        Box<UserInfoEntity> userBox = getBeanBox(UserInfoEntity.class);
        UserInfoEntity userInfoEntity = userBox.query().build().findFirst();
        userBox.closeThreadResources();
        return userInfoEntity;
    }

    /**
     * Returns true only when the stored user id is not empty by ToolUtils.isNull, which marks a
     * logged-in user.
     */
    public static Boolean checkUserInfo() {
        if (ToolUtils.isNull(getUserInfo().getUser_id())) {
            return false;
        }
        return true;
    }

    /**
     * Clears user, class, scene and check-in data but leaves the configuration row. initSceneClass
     * then reseeds a blank user row and fetches the default scenes again.
     */
    public static void logout() {
        Box<UserInfoEntity> boxUser = getBeanBox(UserInfoEntity.class);
        boxUser.removeAll();

        Box<SceneClassEntity> boxScene = getBeanBox(SceneClassEntity.class);
        boxScene.removeAll();

        Box<SceneEntity>  sceneEntityBox = getBeanBox(SceneEntity.class);
        sceneEntityBox.removeAll();

        Box<UseHabitRecordEntity>  recordEntityBox  = getBeanBox(UseHabitRecordEntity.class);
        recordEntityBox.removeAll();

        boxUser.closeThreadResources();
        boxScene.closeThreadResources();
        sceneEntityBox.closeThreadResources();
        recordEntityBox.closeThreadResources();
        initSceneClass();
    }

    /**
     * Carries the streak over a day boundary before a new check-in is counted. It only acts when
     * today has no type-1 record and adhere_time is earlier than today's start.
     */
    public static void UpdateAdhereDay() {
        Long todayDataTimestamp = TimeUtil.stringToSeconds(TimeUtil.getCurrentData(), "yyyy.MM.dd");
        // The end of today's window is the timestamp of TimeUtil.getLastDate(today, 1). The
        // yesterday mark comes from TimeUtil.getStartDate(today, 1).
        Long todayDataEndTimestamp = TimeUtil.stringToSeconds(TimeUtil.getLastDate(todayDataTimestamp, 1), "");
        Long yesDataTimestamp = TimeUtil.stringToSeconds(TimeUtil.getStartDate(todayDataTimestamp, 1), "");
        UseHabitRecordEntity todayRecord = findUseHabitRecordEntity(todayDataTimestamp, todayDataEndTimestamp, null);
        Box<UserInfoEntity> userInfoEntityBox = getBeanBox(UserInfoEntity.class);
        // The user row is read through this box and not through getUserInfo, so the same box can
        // put it back.
        UserInfoEntity userInfoEntity = userInfoEntityBox.query().build().findFirst();
        if (todayRecord == null && todayDataTimestamp - userInfoEntity.getAdhere_time() > 0) {
            if (yesDataTimestamp - userInfoEntity.getAdhere_time() == 0) {//连续打卡 昨天有打卡记录
                // Example: if adhere_time equals yesterday's start, only adhere_time moves to
                // today and number_days is kept.
                userInfoEntity.setAdhere_time(todayDataTimestamp);

            } else {
                // Example: if adhere_time is two or more days back, it moves to today and
                // number_days drops to 0. This runs before summaryStars adds today's day.
                userInfoEntity.setAdhere_time(todayDataTimestamp);
                userInfoEntity.setNumber_days(0);
            }
            userInfoEntityBox.put(userInfoEntity);
        }
        userInfoEntityBox.closeThreadResources();
    }

    public static void summaryStars(Integer stars,Long scene_id) {//判断今日是否已打卡，更新星星数与坚持天数
        // Runs the streak update first, so a broken streak is reset to 0 before today's day is
        // added below.
        UpdateAdhereDay();
        Long todayDataTimestamp = TimeUtil.stringToSeconds(TimeUtil.getCurrentData(), "yyyy.MM.dd");
        Long todayDataEndTimestamp = TimeUtil.stringToSeconds(TimeUtil.getLastDate(todayDataTimestamp, 1), "");
        // Both lookups count only type-1 records. The first is for this scene and the second for
        // any scene, both within today's window.
        UseHabitRecordEntity habitRecordEntity = findUseHabitRecordEntity(todayDataTimestamp, todayDataEndTimestamp, scene_id);
        UseHabitRecordEntity habitRecordEntityAll = findUseHabitRecordEntity(todayDataTimestamp, todayDataEndTimestamp, null);
        Box<UserInfoEntity> userInfoEntityBox = getBeanBox(UserInfoEntity.class);
        UserInfoEntity userInfoEntity = userInfoEntityBox.query().build().findFirst();
        if (habitRecordEntity == null) {//无打卡记录
            // Example: with stars = 2 and no type-1 record today for this scene, number_stars
            // grows by 2. number_days grows by 1 only if no scene has a type-1 record today. If
            // this scene already has one, nothing changes.
            userInfoEntity.setNumber_stars(userInfoEntity.getNumber_stars() + stars);
            if (habitRecordEntityAll == null) {//全部无打卡记录
                userInfoEntity.setNumber_days(userInfoEntity.getNumber_days() + 1);
            }
            userInfoEntityBox.put(userInfoEntity);
        }
        userInfoEntityBox.closeThreadResources();
    }

    /**
     * A null or empty startDate starts the 7-day window at TimeUtil.getLastWeek(). With no
     * selected scenes, an empty entity returns and nothing is written.
     */
    public static StarsHabitEntity getStarsData(String startDate) {
        Integer curren_number_stars = 0;
        Box<SceneEntity> sceneBox = getBeanBox(SceneEntity.class);
        Long startTimestamp;
        if (ToolUtils.isNull(startDate)) {
            startTimestamp = TimeUtil.stringToSeconds(TimeUtil.getLastWeek(), "yyyy.MM.dd");
        } else {
            startTimestamp = TimeUtil.stringToSeconds(startDate, "yyyy.MM.dd");
        }

        ArrayList<StarsHabitEntity.DatasBean> datas = new ArrayList<>();
        ArrayList<String> days = new ArrayList<>();
        StarsHabitEntity starsHabitEntity = new StarsHabitEntity();
        Box<UserInfoEntity> userInfoEntityBox = getBeanBox(UserInfoEntity.class);
        UserInfoEntity userInfoEntity = userInfoEntityBox.query().build().findFirst();
        if (ToolUtils.isNull(userInfoEntity.getScene_selection_id())) {
            return starsHabitEntity;
        }
        // The selection is a comma-separated list of scene ids. Only scenes whose ids match are
        // added, so ids with no stored scene are skipped.
        String[] selectArr = userInfoEntity.getScene_selection_id().split(",");
        if (selectArr.length > 0 && !ToolUtils.isNull(selectArr[0])) {//已选中习惯
            List<SceneEntity> sceneEntities = sceneBox.query().in(SceneEntity_.id, ToolUtils.stringsToLongs(selectArr)).build().find();
            for (int i = 0; i < sceneEntities.size(); i++) {
                StarsHabitEntity.DatasBean datasBean = new StarsHabitEntity.DatasBean();
                datasBean.setName(sceneEntities.get(i).getScene_name());
                datasBean.setScene_id(sceneEntities.get(i).getId());
                datas.add(datasBean);
            }
        }
        // Builds seven day labels from the offsets 0 to 6 of TimeUtil.getLastDate, all taken from
        // startTimestamp.
        for (int j = 0; j < 7; j++) {
            days.add(TimeUtil.getLastDate(startTimestamp, j));
        }
        for (int i = 0; i < datas.size(); i++) {//循环习惯

            StarsHabitEntity.DatasBean datasBean = datas.get(i);
            List<String> start_list = new ArrayList<>();
            List<Boolean> hasDone_list = new ArrayList<>();
            List<Long> time_list = new ArrayList<>();
            for (int j = 0; j < 7; j++) {//循环一周的每天
                // Each day label is parsed back into a timestamp, and the day's window ends at
                // getLastDate of that timestamp plus 1.
                Long sTimestamp = TimeUtil.stringToSeconds(days.get(j), "");
                Long eTimestamp = TimeUtil.stringToSeconds(TimeUtil.getLastDate(sTimestamp, 1), "");
                // Records of any type count here, so hasDone is true for any record. The highest
                // type is what ends up in start_list.
                UseHabitRecordEntity dayRecord = findUseHabitRecordEntityAnyType(sTimestamp, eTimestamp, datasBean.getScene_id());
                if (dayRecord != null) {//有打卡记录
                    start_list.add(String.valueOf(dayRecord.getType()));
                    // Only type-1 records add to the total, summed over every habit and day.
                    // Example: three habits with type 1 on two days each give 6.
                    if(dayRecord.getType()==1) {
                        curren_number_stars += 1;
                    }
                    hasDone_list.add(true);
                } else {//无打卡记录
                    start_list.add("0");
                    hasDone_list.add(false);
                }
                // time_list holds each day's window end, not its start.
                time_list.add(eTimestamp);
            }
            datasBean.setStart(start_list);
            datasBean.setHasDone(hasDone_list);
            datasBean.setTimes(time_list);
        }

        starsHabitEntity.setDatas(datas);
        starsHabitEntity.setDays(days);
        // Besides returning the grid, the method stores the counted total on the user row as
        // current_number_stars.
        userInfoEntity.setCurrent_number_stars(curren_number_stars);
        userInfoEntityBox.put(userInfoEntity);
        sceneBox.closeThreadResources();
        userInfoEntityBox.closeThreadResources();
        return starsHabitEntity;
    }

    /**
     * Returns the first type-1 record whose add_time lies in the window (ObjectBox between
     * includes both ends). A null scene_id matches any scene. Returns null if no record matches.
     */
    public static UseHabitRecordEntity findUseHabitRecordEntity(Long sTimestamp, Long eTimestamp, Long scene_id) {//查找指定范围内打卡记录
        Box<UseHabitRecordEntity> recordBox = getBeanBox(UseHabitRecordEntity.class);
        UseHabitRecordEntity useHabitRecordEntity;
        if (scene_id == null) {
            useHabitRecordEntity = recordBox.query().between(UseHabitRecordEntity_.add_time, sTimestamp, eTimestamp).equal(UseHabitRecordEntity_.type,1).build().findFirst();
        } else {
            useHabitRecordEntity = recordBox.query().between(UseHabitRecordEntity_.add_time, sTimestamp, eTimestamp).equal(UseHabitRecordEntity_.scene_id, scene_id).equal(UseHabitRecordEntity_.type,1).build().findFirst();
        }
        recordBox.closeThreadResources();
        return useHabitRecordEntity;
    }

    public static UseHabitRecordEntity findUseHabitRecordEntityAnyType(Long sTimestamp, Long eTimestamp, Long scene_id) {//查找指定范围内打卡记录
        Box<UseHabitRecordEntity> recordBox = getBeanBox(UseHabitRecordEntity.class);
        UseHabitRecordEntity useHabitRecordEntity;
        // Any type counts here, unlike findUseHabitRecordEntity. Ordered by type, descending, so
        // when a day holds several records, the one with the highest type is returned first.
        if (scene_id == null) {
            useHabitRecordEntity = recordBox.query().between(UseHabitRecordEntity_.add_time, sTimestamp, eTimestamp).order(UseHabitRecordEntity_.type, QueryBuilder.DESCENDING).build().findFirst();
        } else {
            useHabitRecordEntity = recordBox.query().between(UseHabitRecordEntity_.add_time, sTimestamp, eTimestamp).equal(UseHabitRecordEntity_.scene_id, scene_id).order(UseHabitRecordEntity_.type, QueryBuilder.DESCENDING).build().findFirst();
        }
        recordBox.closeThreadResources();
        return useHabitRecordEntity;
    }

    /**
     * For each selected scene id, builds one "0"/"1" entry per day of the month, where "1" means a
     * type-1 record that day. starnum counts one scene and sum counts all of them.
     */
    public static SumStarEntity queryMonthStar(int year, int month) {
        SumStarEntity sumStarEntity = new SumStarEntity();
        ArrayList<MonthStarEntity> monthStarEntities = new ArrayList<>();
        // getUserInfo must return a row here. An empty selection returns an entity with no list or
        // total set.
        String scene_selection_id = getUserInfo().getScene_selection_id();
        if (ToolUtils.isNull(scene_selection_id)) {
            return sumStarEntity;
        }
        String[] split = scene_selection_id.split(",");
        int sum = 0;
        for (int i = 0; i < split.length; i++) {//循环习惯
            MonthStarEntity monthStarEntity = new MonthStarEntity();

            // getScene parses the id with Long.parseLong and may return null if no scene matches.
            SceneEntity sceneEntity = getScene(split[i]);
            monthStarEntity.setName(sceneEntity.getScene_name());
            monthStarEntity.setLogo(sceneEntity.getScene_logo());
            int starnum = 0;
            List<String> starList = new ArrayList<>();
            for (int j = 0; j < getMonthOfDay(year, month); j++) {//循环当月天数
                // Date strings are built without zero padding, for example "2024.2.5".
                // SimpleDateFormat still reads single-digit months and days when parsing. If
                // parsing fails, date2TimeStamp returns "", and Long.parseLong then throws.
                long sTimestamp = Long.parseLong(date2TimeStamp(year + "." + month + "." + (j + 1), "yyyy.MM.dd"));
                long eTimestamp;
                // On the month's last day the window ends at 23:59:59, because day j + 2 would not
                // exist. Example: for February 2024 (29 days), j = 28 ends at 2024.2.29 23:59:59,
                // and every earlier day ends at the next day's midnight.
                if (j == getMonthOfDay(year, month) - 1) {//当月最后一天
                    eTimestamp = Long.parseLong(date2TimeStamp(year + "." + month + "." + (j + 1) + " 23:59:59", "yyyy.MM.dd HH:mm:ss"));
                } else {
                    eTimestamp = Long.parseLong(date2TimeStamp(year + "." + month + "." + (j + 2), "yyyy.MM.dd"));
                }
                UseHabitRecordEntity habitRecordEntity = BoxStoreUtil.findUseHabitRecordEntity(sTimestamp, eTimestamp, Long.parseLong(split[i]));
                if (habitRecordEntity == null) {
                    starList.add("0");
                } else {
                    starList.add("1");
                    starnum++;
                    sum++;
                }
            }
            monthStarEntity.setList(starList);
            // The per-scene count is stored as text with a fixed suffix appended.
            monthStarEntity.setStarnum(starnum + "颗");
            monthStarEntities.add(monthStarEntity);
        }
        sumStarEntity.setSunStar(sum);
        sumStarEntity.setMonthStarEntities(monthStarEntities);
        return sumStarEntity;
    }

    /**
     * Parses date_str in the JVM's default time zone and turns milliseconds into whole seconds.
     * Example: "2024.2.5" with "yyyy.MM.dd" gives local midnight of that day. On a parse error it
     * prints the stack trace and returns "".
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getMonthOfDay(int year, int month) {
        int day_num = 0;
        int yearDay;
        // Gregorian leap rule: 2024 and 2000 give 29, and 1900 gives 28.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            yearDay = 29;
        } else {
            yearDay = 28;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day_num = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day_num = 30;
                break;
            case 2:
                day_num = yearDay;
                break;
        }
        // A month outside 1 to 12 returns 0, so queryMonthStar's day loop then runs zero times.
        return day_num;
    }

    /**
     * Returns the first scene whose id matches the parsed id, or null if there is none. A
     * non-numeric id throws NumberFormatException.
     */
    public static SceneEntity getScene(String id) {
        Box<SceneEntity> sceneEntityBox = getBeanBox(SceneEntity.class);
        SceneEntity sceneEntity = sceneEntityBox.query()
                .equal(SceneEntity_.id, Long.parseLong(id))
                .build().findFirst();
        sceneEntityBox.closeThreadResources();
        return sceneEntity;
    }

    /**
     * 同步数据
     * @param dataObject
     */
    public static void synchronousData(JSONObject dataObject){
        // Replaces classes, then scenes, then records. Each key must be present, because a missing
        // key gives null and toString then throws.
        synchronousClassification(dataObject.get("habit_class").toString());
        synchronousScenario(dataObject.get("habit").toString());
        synchronousUserHabits(dataObject.get("record").toString());
    }

    /**
     * 同步习惯分类
     * @param classesJson
     */
    public static void synchronousClassification(String classesJson){
        // Every synced class is marked is_commit 1 because it came from the server. An empty or
        // null list leaves the box empty.
        List<SceneClassEntity> sceneClassEntityList =  JSON.parseArray(classesJson,SceneClassEntity.class);
        Box<SceneClassEntity> sceneClassEntityBox = getBeanBox(SceneClassEntity.class);
        // No initSceneClass here: its scene fetch would later replace the synced classes and scenes.
        sceneClassEntityBox.removeAll();
        if(sceneClassEntityList != null && sceneClassEntityList.size() > 0){
            for (SceneClassEntity sce : sceneClassEntityList){
                sce.setIs_commit(1);
                sceneClassEntityBox.put(sce);
            }
        }
        sceneClassEntityBox.closeThreadResources();
    }

    /**
     * 同步习惯 场景
     * @param scenesJson 习惯数据
     */
    public static void synchronousScenario(String scenesJson){
        // Does a full replace, so any scene not in the server list is removed. Each synced scene
        // gets is_commit 1.
        List<SceneEntity> sceneEntityList = JSON.parseArray(scenesJson,SceneEntity.class);
        Box<SceneEntity> sceneEntityBox = getBeanBox(SceneEntity.class);
        sceneEntityBox.removeAll();
        if(sceneEntityList != null && sceneEntityList.size() > 0){
            for (int i=0;i<sceneEntityList.size();i++ ){
                SceneEntity se = sceneEntityList.get(i);
                se.setIs_commit(1);
                sceneEntityBox.put(se);
            }
        }
      sceneEntityBox.closeThreadResources();
    }

    /**
     * 同步用户习惯打卡记录
     * @param recordsJson 打卡记录数据
     */
    public static void synchronousUserHabits(String recordsJson){
        List<UseHabitRecordEntity> recordEntityList = JSON.parseArray(recordsJson,UseHabitRecordEntity.class);
        Box<UseHabitRecordEntity> habitRecordEntityBox = getBeanBox(UseHabitRecordEntity.class);
        // Removes only records that have both user_id and user_name set. Records with neither set,
        // which are local only, are kept next to the server's records.
        habitRecordEntityBox.remove(habitRecordEntityBox.query().notNull(UseHabitRecordEntity_.user_id).notNull(UseHabitRecordEntity_.user_name).build().find());//删除已关联用户的记录
        if(recordEntityList != null && recordEntityList.size() > 0){
            for (UseHabitRecordEntity ure : recordEntityList){
                // Server records are marked as committed, so findListUseHabitRecordEntity will not
                // return them for upload.
                ure.setIs_commit(1);
                habitRecordEntityBox.put(ure);
            }
        }
        habitRecordEntityBox.closeThreadResources();
    }

    /**
     * Returns records with is_commit 0, which are those not yet sent. batchUpdateUserHabits sets
     * is_commit to 1 after they are reported.
     */
    public static List<UseHabitRecordEntity> findListUseHabitRecordEntity(){
        Box<UseHabitRecordEntity> recordBox = getBeanBox(UseHabitRecordEntity.class);
        List<UseHabitRecordEntity> useHabitRecordEntities = recordBox.query().equal(UseHabitRecordEntity_.is_commit,0L).build().find();
        recordBox.closeThreadResources();
        return useHabitRecordEntities;
    }

    /**
     * 上报打卡记录后批量更新
     * @param list
     */
    public static void batchUpdateUserHabits(List<UseHabitRecordEntity> list){
        Box<UseHabitRecordEntity> recordBox = getBeanBox(UseHabitRecordEntity.class);
        UserInfoEntity userInfoEntity = getUserInfo();
        for (UseHabitRecordEntity ure :list) {
            ure.setIs_commit(1);
            ure.setUser_id(Long.valueOf(userInfoEntity.getUser_id()));
            ure.setUser_name(userInfoEntity.getUser_name());
            recordBox.put(ure);
        }
        recordBox.closeThreadResources();
    }

}
