/*
 * Drives the habit page by pairing network calls with local ObjectBox storage and pushing results
 * to the view. Each remote method builds a request, gets an Observable from the model, maps the
 * BaseResponse on the io scheduler and delivers it to a Subscriber on the Android main thread,
 * where errors go to ToolUtils.doNetErroMsg. The local challenge methods append a
 * UseHabitRecordEntity for the scene and, when BoxStoreUtil.checkUserInfo() is true, call
 * submitData, which uploads every record with the user info and then updates the records locally.
 * The view must be non-null whenever results or errors arrive, since every callback dereferences
 * it.
 */
package com.zenvarix.habit.module.two_page.base.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.entity.HabitEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity_;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.TimeUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.ChallengeSucceseReq;
import com.zenvarix.habit.module.net.req.GetHabitReq;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.two_page.base.model.TwoPageModel;
import com.zenvarix.habit.module.two_page.base.model.impl.TwoPageModelImpl;
import com.zenvarix.habit.module.two_page.base.view.TwoPageView;

import io.objectbox.Box;

import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TwoPagePresnter extends BasePresent<TwoPageView,TwoPageModel> {

    /**
     * Fixes the model to TwoPageModelImpl; model is a field inherited from BasePresent.
     */
    public TwoPagePresnter() {
     model=new TwoPageModelImpl();
    }

    /**
     * 获取习惯接口
     */
    public void getHabit(Integer  offset, Integer limit){
        // The request is sent as created, with no fields assigned in this method.
        GetHabitReq req = new GetHabitReq();

        // Subscription happens on the main thread, the map step runs on the io scheduler and the
        // Subscriber runs back on the main thread, so JSON parsing stays off the UI thread while
        // view calls stay on it; the other remote methods use the same chain.
        model.rx_getHabit(req)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, HabitEntity>() {
                    @Override
                    public HabitEntity call(BaseResponse baseResponse) {
                        // datas holds the JSON body; fastjson turns it into a HabitEntity, and a
                        // parse exception thrown inside map ends the stream in onError instead of
                        // onNext.
                        return JSONObject.parseObject(baseResponse.datas, HabitEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HabitEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures are reported through the shared helper with
                        // the view's context; setHabit is not called in that case.
                        ToolUtils.doNetErroMsg(view.getMContext(),e,true,true);
                    }

                    @Override
                    public void onNext(HabitEntity habitEntity) {


                            // Only the rows list reaches the view; the paging values on
                            // HabitEntity are not passed on.
                            view.setHabit(habitEntity.getRows());

                    }
                })

        ;
    }
    //挑战成功
    public void challengeSuccese(String scene_id){
        ChallengeSucceseReq req = new ChallengeSucceseReq();
        // scene_id is the only field set on the request.
        req.scene_id=scene_id;
        model.rx_succese(req)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse baseResponse) {
                        // Only the message string is kept, and onNext takes no action with it, so
                        // on success the page gets no callback; only failures produce a visible
                        // result.
                        return baseResponse.msg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(),e,true,true);
                    }

                    @Override
                    public void onNext(String s) {

                    }
                })

        ;
    }
    //挑战失败
    public void challengeFail(String scene_id){
        ChallengeSucceseReq req = new ChallengeSucceseReq();
        // Same chain as challengeSuccese, with the same request type carrying scene_id, but sent
        // through rx_fail.
        req.scene_id=scene_id;
        model.rx_fail(req)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse baseResponse) {
                        return baseResponse.msg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(),e,true,true);
                    }

                    @Override
                    public void onNext(String s) {

                    }
                })

        ;
    }
    /**
     * 获取习惯接口  获取本地的
     */
    public void getLocalHabit(Integer  offset, Integer limit, long[] sceneIds){
        // Runs synchronously on the calling thread and reads from ObjectBox without touching the
        // network.
        Box<SceneEntity> sceneEntityBox = BoxStoreUtil.getBeanBox(SceneEntity.class);
        HabitEntity habitEntity = new HabitEntity();
        habitEntity.setLimit(limit);
        habitEntity.setOffset(offset);
        // Rows are every scene whose id is in sceneIds, sorted descending by the id_desc property;
        // offset and limit are stored on the wrapper next to them.
        habitEntity.setRows( sceneEntityBox.query().in(SceneEntity_.id,sceneIds).orderDesc(SceneEntity_.id_desc).build().find());
        view.setHabit(habitEntity.getRows());
        // Releases this thread's ObjectBox resources for the scene box once the rows have been
        // handed to the view.
        sceneEntityBox.closeThreadResources();
    }
    //挑战成功  本地
    public void localChallengeSuccese(String sceneId){
        Box<SceneEntity> sceneEntityBox = BoxStoreUtil.getBeanBox(SceneEntity.class);
       // sceneId must parse as a long, or Long.valueOf throws NumberFormatException, and must
       // match a stored scene, because findFirst returns null when nothing matches and the getters
       // below would then throw.
       SceneEntity sceneEntity = sceneEntityBox.query().equal(SceneEntity_.id,Long.valueOf(sceneId)).build().findFirst();
        // Only the success path calls summaryStars, with 1 and the scene's id; localchallengeFail
        // does not.
        BoxStoreUtil.summaryStars(1,sceneEntity.getId());//最新星星

        Box<UseHabitRecordEntity> useHabitRecordEntityBox = BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class);

        UseHabitRecordEntity useHabitRecordEntity = new UseHabitRecordEntity();
        useHabitRecordEntity.setScene_id(Long.valueOf(sceneId));
        useHabitRecordEntity.setScene_name(sceneEntity.getScene_name());
        useHabitRecordEntity.setScene_logo(sceneEntity.getScene_logo());
        // Type 1 marks success: reward is the scene's success_star and punish is 0, the mirror
        // image of the type 0 record written on failure.
        useHabitRecordEntity.setType(1);
        useHabitRecordEntity.setReward(sceneEntity.getSuccess_star());
        useHabitRecordEntity.setPunish(0);
        // add_time comes from TimeUtil.getSecondTimestamp applied to the current Date.
        useHabitRecordEntity.setAdd_time(TimeUtil.getSecondTimestamp(new Date()));
        // The record is stored before any upload, so it stays in the local box even when the user
        // is not logged in or the upload fails.
        useHabitRecordEntityBox.put(useHabitRecordEntity);

        sceneEntityBox.closeThreadResources();
        useHabitRecordEntityBox.closeThreadResources();
        // Only when checkUserInfo() is true is anything sent; submitData then uploads every record
        // BoxStoreUtil returns, not just this one.
        if (BoxStoreUtil.checkUserInfo()){//如果登录 提交数据
            submitData();
        }
    }
    //挑战失败  本地
    public void localchallengeFail(String sceneId){

        Box<SceneEntity> sceneEntityBox = BoxStoreUtil.getBeanBox(SceneEntity.class);
        // Same preconditions as the success path: sceneId must be numeric and name a stored scene.
        SceneEntity sceneEntity = sceneEntityBox.query().equal(SceneEntity_.id,Long.valueOf(sceneId)).build().findFirst();


        Box<UseHabitRecordEntity> useHabitRecordEntityBox = BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class);

        UseHabitRecordEntity useHabitRecordEntity = new UseHabitRecordEntity();
        useHabitRecordEntity.setScene_id(Long.valueOf(sceneId));
        useHabitRecordEntity.setScene_name(sceneEntity.getScene_name());
        useHabitRecordEntity.setScene_logo(sceneEntity.getScene_logo());
        // Type 0 marks failure: reward is 0 and punish is the scene's fail_star.
        useHabitRecordEntity.setType(0);
        useHabitRecordEntity.setReward(0);
        useHabitRecordEntity.setPunish(sceneEntity.getFail_star());
        useHabitRecordEntity.setAdd_time(TimeUtil.getSecondTimestamp(new Date()));
        useHabitRecordEntityBox.put(useHabitRecordEntity);

        sceneEntityBox.closeThreadResources();
        useHabitRecordEntityBox.closeThreadResources();
        if (BoxStoreUtil.checkUserInfo()){//如果登录 提交数据
            submitData();
        }
    }
    //获取转动物底部打卡文字
    public void getBottomText(){
        model.rx_getBottomText()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse baseResponse) {
                        // datas is passed to the view as a raw string, without JSON parsing.
                        return baseResponse.datas;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String str) {
                        view.setBottomText(str);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(),e,true,true);
                    }

                });
    }
    //提交数据 到服务器 数据同步本地和服务器 因此同步两边数据
    public  void submitData(){
        // Reads the records and user info synchronously on the calling thread; a null list skips
        // the upload, while an empty list is still sent, as the JSON text [].
        List<UseHabitRecordEntity>  useHabitRecordEntities = BoxStoreUtil.findListUseHabitRecordEntity();
        UserInfoEntity userInfoEntity = BoxStoreUtil.getUserInfo();
        if (useHabitRecordEntities!=null){
            //转化成json
            String json_habits = JSON.toJSONString(useHabitRecordEntities);
            POST_SUBMITDATA_REQ req = new POST_SUBMITDATA_REQ();
            req.data=json_habits;
            // Wraps the user info in brackets so user_info is a JSON array with one element, for
            // example an object {...} becomes [{...}].
            String json_user = "["+JSON.toJSONString(userInfoEntity)+"]";
            req.user_info=json_user;
            //同步服务器
            model.rx_postSubmitData(req)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(new Func1<BaseResponse, String>() {
                        @Override
                        public String call(BaseResponse baseResponse) {
                            // The map step only logs the server message and emits null; onNext
                            // still fires for that null value, and that call is what triggers the
                            // local update.
                            Log.i("submitData",baseResponse.msg);
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }


                        // Runs on the main thread after a successful response and passes the same
                        // list that was uploaded to batchUpdateUserHabits, so the local update
                        // covers exactly the records that were sent; on error this step is skipped
                        // and the records stay as they were.
                        @Override
                        public void onNext(String s) {
                            //同步本地
                            BoxStoreUtil.batchUpdateUserHabits(useHabitRecordEntities);
                        }
                        @Override
                        public void onError(Throwable e) {
                            ToolUtils.doNetErroMsg(view.getMContext(),e,true,true);
                        }

                    })
            ;
        }

    }
}
