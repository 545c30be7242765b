/*
 * Lets the user edit a profile: avatar, nickname, sex and birthday. It takes a UserInfoEntity from
 * the launching intent, fills the widgets from it, and collects edits into the presenter's sex,
 * nickname and birthday fields. Tapping the title bar's right area hands those three values to
 * presenter.editUser, and the view's editUser callback finishes the activity. A new avatar comes
 * from the camera or gallery through onActivityResult and goes to presenter.compressAndcommitImg.
 * setUserImg later shows the returned path and saves it as the stored profile's logo.
 */
package com.zenvarix.habit.module.three_page.base.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.GetPictureUtils;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.common.util.PermissionUtils;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.pickerview.TimePickerView;
import com.zenvarix.habit.common.view.popup.SelectPicPopupWindow;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.three_page.base.setting.model.SettingModel;
import com.zenvarix.habit.module.three_page.base.setting.presenter.SettingPresenter;
import com.zenvarix.habit.module.three_page.base.setting.view.SettingView;
import com.pedaily.yc.ycdialoglib.selectDialog.CustomSelectDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SettingAct extends MvpActivity<SettingView, SettingModel, SettingPresenter> implements SettingView {

    @BindView(R.id.iv_set_userhead)
    CircleImageView ivSetUserhead;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.custom)
    CustomeTitleBar custom;
    @BindView(R.id.rl_set_userhead)
    RelativeLayout rlSetUserhead;
    /**
     * Recreated on each avatar tap; its click listener dismisses it through this field.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Camera target file, set before the camera launches and read again for request 10001. For
     * 10002 it is replaced by the gallery result.
     */
    private File userImgFile;
    private TimePickerView mTimePickerView;

    @Override
    public void baseInitialization() {
        // Must run before viewInitialization and initPicker, which both read this entity. It is
        // null when the intent carries no such extra.
        presenter.userInfoEntity = (UserInfoEntity) getIntent().getSerializableExtra("SettingAct");
    }

    @Override
    public void viewInitialization() {
        // Must come first, because every bound widget field stays null until
        // SettingAct_ViewBinding assigns it.
        ButterKnife.bind(this);
        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        custom.getCenter_tx().setText(R.string.set_ziliao);
        custom.getRight_rl().setVisibility(View.VISIBLE);
        custom.getRight_tx().setText(R.string.set_baocun);
        custom.getTitle_rl().setBackgroundResource(R.color.colorPrimaryDark);
        // The cursor stays hidden until the nickname field itself is tapped, in onViewClicked.
        etNickname.setCursorVisible(false);
        initPicker();
        if (presenter.userInfoEntity != null) {
            if (!ToolUtils.isNull(presenter.userInfoEntity.getLogo())) {
                GlideUtils.loadUuserImageDefult(getMContext(), presenter.userInfoEntity.getLogo(), ivSetUserhead);
            }
            // Sex is read from the stored profile, not the intent entity. A stored 1 shows male
            // and sets "1"; null or any other value, such as 0 or 2, shows female and sets "2".
            if (BoxStoreUtil.getUserInfo().getUser_sex() != null && BoxStoreUtil.getUserInfo().getUser_sex() == 1) {
                tv_sex.setText(R.string.sex_nan);
                presenter.sex = "1";

            } else {
                tv_sex.setText(R.string.sex_nv);
                presenter.sex = "2";
            }
            // Shows true_name, falling back to user_name when true_name is empty.
            etNickname.setText(ToolUtils.isNull(presenter.userInfoEntity.getTrue_name()) ? presenter.userInfoEntity.getUser_name() : presenter.userInfoEntity.getTrue_name());

            // The label falls back to a prompt, but presenter.birthday copies the raw value, so it
            // can remain null or empty until a date is picked.
            tvBirthday.setText(ToolUtils.isNull(presenter.userInfoEntity.getUser_birthday()) ? getString(R.string.set_ziliao_select) : presenter.userInfoEntity.getUser_birthday());
            presenter.birthday = presenter.userInfoEntity.getUser_birthday();
        }

    }

    private void initPicker() {
        // The range below allows only the last 100 years: with current year Y the wheels run from
        // Y-100 to Y, which is 101 years, and they do not wrap.
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, 0);

        mTimePickerView.setCyclic(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        mTimePickerView.setRange(year - 100, year);
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        if (presenter.userInfoEntity != null && presenter.userInfoEntity.getUser_birthday() != null) {
            // With a ParsePosition, parse returns null instead of throwing when the stored text is
            // not in yyyy-MM-dd form, and that null is what setTime receives.
            ParsePosition pos = new ParsePosition(0);
            Date date = formatter.parse(presenter.userInfoEntity.getUser_birthday(), pos);
            mTimePickerView.setTime(date);
        }
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Picked dates use the same yyyy-MM-dd pattern that is parsed above, so a saved
                // birthday reopens in the picker.
                presenter.birthday = formatter.format(date);
                tvBirthday.setText(presenter.birthday);
            }
        });
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_setting;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery screen changes nothing here.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // These codes must match those passed to takePicture and selectPhoto below. The camera
        // path reuses the file prepared before launch; the gallery path resolves a file from the
        // returned intent.
        switch (requestCode) {
            case 10001:
                presenter.compressAndcommitImg(userImgFile);
                break;
            case 10002:
                userImgFile = GetPictureUtils.getPhotoFromIntent(data, getMContext());
                presenter.compressAndcommitImg(userImgFile);
                break;
        }
    }

    @OnClick({R.id.rl_set_userhead, R.id.rl_birthday, R.id.ll_sex, R.id.et_nickname, R.id.right_rl})
    public void onViewClicked(View view) {
        // The sound plays for every bound view before the switch on its id.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {
            case R.id.rl_set_userhead:
                ToolUtils.inputHidden(SettingAct.this, rlSetUserhead);
                menuWindow = new SelectPicPopupWindow(SettingAct.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menuWindow.dismiss();
                        switch (v.getId()) {
                            case R.id.takePhotoBtn:
                                // If the permission check fails, nothing is launched and
                                // userImgFile keeps its earlier value.
                                if (PermissionUtils.checkTakePhotoPermission(SettingAct.this)) {
                                    userImgFile = GetPictureUtils.takePicture(getMContext(), 10001);
                                }
                                break;
                            case R.id.pickPhotoBtn:
                                if (PermissionUtils.checkAlbumStroagePermission(SettingAct.this)) {
                                    GetPictureUtils.selectPhoto(getMContext(), 10002);
                                }
                                break;
                        }
                    }
                });
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_birthday:
                ToolUtils.inputHidden(SettingAct.this, rlBirthday);
                mTimePickerView.show();
                break;
            case R.id.ll_sex:
                showCustomDialog();
                break;
            case R.id.et_nickname:
                etNickname.setCursorVisible(true);
                break;
            case R.id.right_rl:
                // Only the nickname is read at save time. Sex and birthday were already placed on
                // the presenter by viewInitialization, the dialog or the picker.
                presenter.nickname = etNickname.getText().toString().trim();
                presenter.editUser(presenter.sex, presenter.nickname, presenter.birthday);
                break;
        }

    }


    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter();
    }

    private void showCustomDialog() {
        final List<String> names = new ArrayList<>();
        names.add(getString(R.string.sex_nan));
        names.add(getString(R.string.sex_nv));
        // The list order fixes the codes: position 0 is male and sets "1", position 1 is female
        // and sets "2". These match the codes viewInitialization uses.
        ToolUtils.showDialog(getMContext(), new CustomSelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                tv_sex.setText(names.get(position));
                if (position == 0) {
                    presenter.sex = "1";
                } else if (position == 1) {
                    presenter.sex = "2";
                }

            }
        }, names);
    }

    @Override
    public void setUserImg(String path) {
        // Requires presenter.userInfoEntity to be non-null. The new path becomes its logo, and the
        // whole entity is saved locally.
        GlideUtils.loadImageDefult(this, path, ivSetUserhead);
        presenter.userInfoEntity.setLogo(path);
        BoxStoreUtil.saveUserInfo(presenter.userInfoEntity);
    }

    @Override
    public void editUser() {
        // Called once the presenter reports the edit as done.
        finish();
    }
}
