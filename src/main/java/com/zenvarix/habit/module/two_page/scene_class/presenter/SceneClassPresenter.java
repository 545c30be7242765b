/*
 * Drives the scene-class screen by fetching habit classes and their habits from the server,
 * caching them in ObjectBox and handing them to the view, or by rebuilding the same list from
 * ObjectBox alone. Remote calls go through the model, parse BaseResponse.datas with fastjson after
 * switching to the io scheduler, and deliver to the view on the main thread. Errors are reported
 * with ToolUtils.doNetErroMsg. Choosing a habit, by GetChoose or GetChooseLocal, ends in putChoose
 * and then ToolUtils.afterFinish with a success message. A successful chooseHabit reloads the
 * guide data.
 */
package com.zenvarix.habit.module.two_page.scene_class.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.objectbox.SceneClassEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity_;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.GetChooseReq;
import com.zenvarix.habit.module.two_page.scene_class.bean.LinkLabelBean;
import com.zenvarix.habit.module.two_page.scene_class.model.SceneClassModel;
import com.zenvarix.habit.module.two_page.scene_class.model.impl.SceneClassModelImpl;
import com.zenvarix.habit.module.two_page.scene_class.view.SceneClassView;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 场景大类-presenter层
 */

public class SceneClassPresenter extends BasePresent<SceneClassView, SceneClassModel> {

    public SceneClassPresenter() {
        // Binds the presenter to SceneClassModelImpl, so every remote call here goes through
        // API_Factory.
        model = new SceneClassModelImpl();
    }

    /**
     * Fetches the class list, caches each class and habit in ObjectBox, then passes the parsed
     * list to the view; parsing and writes run on the io scheduler, and only delivery returns to
     * the main thread.
     */
    public void getGuidePageData() {
        model.getGuidePageData().doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, List<LinkLabelBean>>() {
                    @Override
                    public List<LinkLabelBean> call(BaseResponse baseResponse) {
                        // datas is a JSON string whose habitclass field holds the array of
                        // classes, each with a nested habit array.
                        JSONObject jo = JSONObject.parseObject(baseResponse.datas);
                        String habitclass = jo.getString("habitclass");
                        List<LinkLabelBean> mList = LinkLabelBean.fromJSONListAuto(habitclass, LinkLabelBean.class);
                        Box sceneClassBox = BoxStoreUtil.getBeanBox(SceneClassEntity.class);
                        Box sceneBox = BoxStoreUtil.getBeanBox(SceneEntity.class);
                        // A null or empty list skips all writes, and that same value still reaches
                        // the view.
                        if (mList != null && mList.size() != 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                // Each habit's numeric strings are parsed here, so a non-numeric
                                // id, count_down, success_star or id_desc throws inside map and
                                // ends in onError.
                                for (int j = 0; j < mList.get(i).getHabit().size(); j++) {
                                    LinkLabelBean.habit info = mList.get(i).getHabit().get(j);
                                    // For example, a habit with id "12" under class_id "3" is
                                    // built with 12L and 3L as its first two arguments.
                                    SceneEntity data = new SceneEntity(Long.valueOf(info.getId()),
                                            Long.valueOf(mList.get(i).getClass_id()),
                                            info.getScene_name(), 1,
                                            Integer.parseInt(info.getCount_down()),
                                            Integer.parseInt(info.getSuccess_star()),
                                            0, info.getScene_logo(), 1543911054,
                                            1, Integer.valueOf(info.getId_desc()));
                                    sceneBox.put(data);

                                }
                                // The class row is built from the same parsed class_id that each
                                // of its habits received above, which is the value
                                // getGuidePageLocalData matches habits against.
                                SceneClassEntity sceneClassEntity = new SceneClassEntity(Long.valueOf(mList.get(i).getClass_id()), mList.get(i).getLogo(),
                                        mList.get(i).getName(), 1, mList.get(i).getColor(), 1);
                                sceneClassBox.put(sceneClassEntity);

                            }
                        }
                        // These Box handles were opened on the io thread, so their thread-local
                        // resources are released there. This also happens when nothing was
                        // written.
                        sceneClassBox.closeThreadResources();
                        sceneBox.closeThreadResources();

                        return mList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//线程调度
                .subscribe(new Subscriber<List<LinkLabelBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure ends here, whether from the network or from a parse error
                        // thrown in map.
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }


                    @Override
                    public void onNext(List<LinkLabelBean> mList) {
                        view.setGuidePageData(mList);
                    }

                });

    }

    /**
     * Calls the choose endpoint and reads the number field from datas. The value only triggers a
     * refresh through getGuidePageData.
     */
    public void chooseHabit() {
        model.chooseHabit().doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse mBaseResponse) {
                        JSONObject jo = JSONObject.parseObject(mBaseResponse.datas);
                        return jo.getString("number");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//线程调度
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }


                    @Override
                    public void onNext(String s) {
                        getGuidePageData();
                    }

                });


    }
    /**
     * Local counterpart of chooseHabit that rebuilds the guide list straight from ObjectBox
     * instead of reloading it over the network.
     */
    public void chooseHabitLocal() {
        BoxStoreUtil.getUserInfo();
        getGuidePageLocalData();
    }

    //获取本地数据，并排序
    public void getGuidePageLocalData(){
        // Runs on the calling thread. For each stored class, in getAll order, its habits are
        // queried by class_id and sorted ascending by id_desc. Only habit id and name are copied,
        // so other habit fields stay unset. An empty store gives the view an empty list.
        Box sceneClassBox = BoxStoreUtil.getBeanBox(SceneClassEntity.class);
        List<SceneClassEntity> sceneClassEntityList =  sceneClassBox.getAll();
        List<LinkLabelBean> mList = new ArrayList<>();
        for (SceneClassEntity sceneClassEntity:sceneClassEntityList){
            LinkLabelBean shellBean = new LinkLabelBean();
            shellBean.setClass_id(sceneClassEntity.getId().toString());
            shellBean.setColor(sceneClassEntity.getColor());
            shellBean.setLogo(sceneClassEntity.getLogo());
            shellBean.setName(sceneClassEntity.getName());
            Box sceneBox = BoxStoreUtil.getBeanBox(SceneEntity.class);
            List<SceneEntity> mSceneEntityList = sceneBox.query().equal(SceneEntity_.class_id,sceneClassEntity.getId().longValue()).order(SceneEntity_.id_desc).build().find();
            List<LinkLabelBean.habit> mHabitList = new ArrayList<>();
            // The query result is already materialized, so the box's resources can be released
            // before the loop copies it.
            sceneBox.closeThreadResources();//释放资源
            for (SceneEntity sceneEntity:mSceneEntityList){
                LinkLabelBean.habit shellhabit = new LinkLabelBean.habit();
                shellhabit.setId(sceneEntity.getId().toString());
                shellhabit.setScene_name(sceneEntity.getScene_name());
                mHabitList.add(shellhabit);
            }
            shellBean.setHabit(mHabitList);
            mList.add(shellBean);
        }
        // Delivered on the caller's thread, unlike the remote path, which always switches to the
        // main thread.
        view.setGuidePageData(mList);
        sceneClassBox.closeThreadResources();//释放资源
    }

    //    类型选择
    public void GetChoose(String id) {
        // Sends the chosen habit id. Only a successful reply saves it locally and starts the
        // success flow, so a failed request leaves the stored selection unchanged.
        GetChooseReq getChooseReq = new GetChooseReq();
        getChooseReq.habit_id = id;
        model.GetChoose(getChooseReq).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse baseResponse) {
                        // Only the server's msg is kept. It becomes afterFinish's first argument,
                        // next to the localized success text.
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
                        // Passes false as the last flag, where both guide-data calls pass true.
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, false);
                    }

                    @Override
                    public void onNext(String s) {
                        // The selection is saved before afterFinish, and view.getMContext() must
                        // be an Activity for the cast below.
                        putChoose(id);
                        String msg = view.getMContext().getResources().getString(R.string.scene_class_success);
                        ToolUtils.afterFinish(s, msg, (Activity) view.getMContext(), true);
                    }

                });
    }

    /**
     * Updates the first UserInfoEntity the query finds and writes it back. It expects such a row
     * to exist. It runs on the caller's thread, which is the main thread when reached from
     * GetChoose.
     */
    public void putChoose(String id) {
        Box mBox;
        mBox = BoxStoreUtil.getBeanBox(UserInfoEntity.class);
        UserInfoEntity mLoginInfoEntity = (UserInfoEntity) mBox.query().build().findFirst();
        mLoginInfoEntity.setScene_selection_id(id);
        mBox.put(mLoginInfoEntity);
        mBox.closeThreadResources();
    }

    /**
     * Offline variant of GetChoose that saves the id and finishes with an empty message in place
     * of a server msg.
     */
    public void GetChooseLocal(String id) {
        putChoose(id);
        String msg = view.getMContext().getResources().getString(R.string.scene_class_success);
        ToolUtils.afterFinish("", msg, (Activity) view.getMContext(), true);
    }
}
