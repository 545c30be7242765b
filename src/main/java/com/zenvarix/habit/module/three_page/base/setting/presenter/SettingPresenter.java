/*
 * Drives the settings screen's two server updates: editing profile fields and replacing the
 * avatar. editUser sends an EditUserReq through the model. On success it writes the same values,
 * plus the age the server returns, into the shared userInfoEntity, saves it through BoxStoreUtil,
 * and then tells the view. compressAndcommitImg compresses a picked file and passes the first
 * result to commitUserImg. That method uploads the file as a multipart part and hands the returned
 * image address to the view. The public userInfoEntity field has to be assigned before editUser's
 * response arrives.
 */
package com.zenvarix.habit.module.three_page.base.setting.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseMulitRequest;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.BitmapUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.EditUserReq;
import com.zenvarix.habit.module.net.req.UpdataUserImgReq;
import com.zenvarix.habit.module.three_page.base.setting.model.SettingModel;
import com.zenvarix.habit.module.three_page.base.setting.model.impl.SettingModelImpl;
import com.zenvarix.habit.module.three_page.base.setting.view.SettingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresent<SettingView, SettingModel> {

    /**
     * Public form state for the owning screen, with sex defaulting to "2". The methods below take
     * their values as parameters, which shadow sex and birthday, so none of these three fields is
     * read here.
     */
    public String sex = "2";
    public String nickname;
    public String birthday;
    /**
     * Profile record that editUser's map step changes and saves. It has to be assigned before that
     * response arrives.
     */
    public UserInfoEntity userInfoEntity;
    public SettingPresenter() {
        // The model is created here, so every presenter instance talks to SettingModelImpl and,
        // through it, to API_Factory.
        model = new SettingModelImpl();
    }

    /**
     * 修改信息
     */
    public void editUser(String sex, String name, String birthday) {

        // Only birthday, sex and truename are sent, and the name argument maps onto truename.
        EditUserReq editUserReq = new EditUserReq();
        editUserReq.birthday = birthday;
        editUserReq.sex = sex;
        editUserReq.truename = name;
        // subscribeOn(mainThread) starts the request from the UI thread. observeOn(io) moves the
        // map step, which writes to the local database, off the UI thread. The later
        // observeOn(mainThread) brings the message back for the toast and the view call.
        model.rx_setting(editUserReq).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
           .observeOn(Schedulers.io())
           .map(new Func1<BaseResponse,String>() {

               @Override
               public String call(BaseResponse baseResponse) {
                   // Values that ToolUtils.isNull rejects keep the stored name and birthday. Sex
                   // is always overwritten, so it must be a numeric string such as "1"; otherwise
                   // parseInt throws and the error goes to onError.
                   if(!ToolUtils.isNull(name))
                   {
                       userInfoEntity.setTrue_name(name);
                   }
                   if(!ToolUtils.isNull(birthday))
                   {
                       userInfoEntity.setUser_birthday(birthday);
                   }
                   userInfoEntity.setUser_sex(Integer.parseInt(sex));
                   // The server's datas string carries the age, so "25" becomes 25. A null or
                   // non-numeric datas throws here and reaches onError, and the save below is then
                   // skipped.
                   userInfoEntity.setUser_age(Integer.valueOf(baseResponse.datas));
                   BoxStoreUtil.saveUserInfo(userInfoEntity);
                   // The server message becomes the single item passed on, and onNext shows it as
                   // a toast.
                   return baseResponse.msg;

               }
           }).observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Subscriber<String>() {
               @Override
               public void onCompleted() {
                   // On completion the loading indicator is closed. Errors are reported through
                   // ToolUtils.doNetErroMsg in onError.
                   dismissLoading(view.getMContext());
               }

               @Override
               public void onError(Throwable e) {
                   ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
               }

               @Override
               public void onNext( String msg) {
                   T_Quick(msg);
                   // The view is told only after the record has been saved, so it can re-read the
                   // stored profile.
                   view.editUser();
               }
           });
    }

    /**
     * 上传本地图片压缩提交
     */
    public void compressAndcommitImg(File file) {
        // The compressor works on lists, so the single file is wrapped in one, and only the first
        // compressed result is uploaded.
        List<File> list = new ArrayList<>();
        list.add(file);
        //回调
        BitmapUtil.compressFiles(list, new BitmapUtil.CompressImageResponse() {
            @Override
            public void onSuccess(List<File> response) {
                // Every callback closes the loading indicator. On success the first compressed
                // file goes straight to commitUserImg, which starts the upload.
                dismissLoading(view.getMContext());
                commitUserImg(response.get(0));
            }

            @Override
            public void onFail() {
                // A compression failure ends here, and no upload is attempted.
                dismissLoading(view.getMContext());

            }

            @Override
            public void onFinish() {
                dismissLoading(view.getMContext());
            }

            @Override
            public void onDo() {

            }
        });
    }

    /**
     * 修改头像
     */
    public void commitUserImg(File file) {
        UpdataUserImgReq req = new UpdataUserImgReq();
        req.baseMulitRequests = new ArrayList<>();
        // The image travels as one multipart part named "logo" with content type "image/jpg".
        req.baseMulitRequests.add(new BaseMulitRequest("logo", file, "image/jpg"));

        model.rx_updataImg(req)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {

                        // The response passes through unchanged, and this step sits between the io
                        // and main-thread observeOn calls.
                        return baseResponse;

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading(view.getMContext());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This error path closes the loading indicator before reporting the
                        // failure.
                        dismissLoading(view.getMContext());
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        T.showShort(view.getMContext(), baseResponse.msg);
                        // datas holds the new image address string, which the view uses to show
                        // the avatar.
                        view.setUserImg(baseResponse.datas);
                    }
                });
    }

}
