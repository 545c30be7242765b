/*
 * Checks profile editing in SettingAct. The first test picks an album image and expects a
 * reduced-size upload whose URL the server also stores. It then sets a padded nickname, picks sex
 * from a list dialog and the birthday from number pickers, and saves. The second test checks the
 * camera permission request, a cancelled capture that changes nothing, a captured photo that is
 * uploaded, and a blank nickname that keeps the stored local name. Helpers open the screen with
 * the current user, drive the avatar popup, write plain PNGs and fetch the server's user record.
 */
package com.zenvarix.habit.module.three_page;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.module.three_page.base.setting.SettingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.time.Period;

import javax.imageio.ImageIO;

/**
 * Editing the profile (SettingAct): avatar from album or camera, nickname, sex and birthday.
 */
@RunWith(HabitTestRunner.class)
public class SettingActTest {

    @Test
    public void albumAvatarIsCompressedAndUploadedAndNicknameSexBirthdaySaved() throws Exception {
        AppTestSupport.loginNewUser();
        // The album path needs read access to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingAct act = open();
        Intent pick = choosePicture(act, R.id.pickPhotoBtn);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("album", ".png");
        // A 1600×1200 image, so the scaling below can be checked.
        writeImage(picture, 1600, 1200);
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the stored logo is a URL on the test server, which shows that the upload
        // finished.
        settle(() -> BoxStoreUtil.getUserInfo().getLogo().startsWith(HabitTestRunner.SERVER.baseUrl()));
        assertEquals(serverUser().getString("logo"), BoxStoreUtil.getUserInfo().getLogo());
        BufferedImage uploaded = ImageIO.read(new URL(BoxStoreUtil.getUserInfo().getLogo()));
        // The width is scaled to 1080 at the same 4:3 ratio, giving a height of 1200 × 1080 / 1600
        // = 810.
        assertEquals(1080, uploaded.getWidth());
        assertEquals(810, uploaded.getHeight());

        ((EditText) act.findViewById(R.id.et_nickname)).setText(" 小明 ");
        ThreePageTest.click(act.findViewById(R.id.ll_sex));
        // Walks from the dialog's content view down to its ListView. Item position 1 shows "女" and
        // is saved as user_sex 2.
        ListView names = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        names.performItemClick(null, 1, 1);
        assertEquals("女", ((TextView) act.findViewById(R.id.tv_sex)).getText().toString());
        ThreePageTest.click(act.findViewById(R.id.rl_birthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(2010);
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(5);
        ((NumberPicker) picker.findViewById(R.id.picker_day)).setValue(6);
        // The picker values are shown zero-padded as "2010-05-06".
        picker.findViewById(R.id.picker_submit).performClick();
        assertEquals("2010-05-06", ((TextView) act.findViewById(R.id.tv_birthday)).getText().toString());

        // Saving sends the profile to the server and finishes the screen, so the test waits for
        // isFinishing.
        ThreePageTest.click(act.findViewById(R.id.right_rl));
        settle(act::isFinishing);
        UserInfoEntity saved = BoxStoreUtil.getUserInfo();
        assertEquals("小明", saved.getTrue_name());
        assertEquals(2, (int) saved.getUser_sex());
        assertEquals("2010-05-06", saved.getUser_birthday());
        // The stored age is the number of whole years between the birthday and today.
        assertEquals(Period.between(LocalDate.of(2010, 5, 6), LocalDate.now()).getYears(), (int) saved.getUser_age());
        JSONObject onServer = serverUser();
        assertEquals("小明", onServer.getString("true_name"));
        assertEquals("2010-05-06", onServer.getString("user_birthday"));
        assertEquals(2, onServer.getIntValue("user_sex"));
    }

    @Test
    public void cameraNeedsPermissionIgnoresCancelUploadsPhotoAndEmptyNicknameKeepsName() throws Exception {
        AppTestSupport.loginNewUser();
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        user.setTrue_name("旧名");
        BoxStoreUtil.saveUserInfo(user);
        SettingAct act = open();
        // Without CAMERA granted, the take-photo button starts a permission request instead of the
        // camera, and nothing else is started.
        ThreePageTest.click(act.findViewById(R.id.rl_set_userhead));
        popupButton(R.id.takePhotoBtn).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(act).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(act).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the same button starts the capture intent.
        Intent capture = choosePicture(act, R.id.takePhotoBtn);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI comes from the app's FileProvider authority.
        assertEquals("com.zenvarix.habit.fileprovider", output.getAuthority());
        // A cancelled capture leaves the logo as the empty string.
        shadowOf(act).receiveResult(capture, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("", BoxStoreUtil.getUserInfo().getLogo());
        // Writes an image where the camera would save it: the external pictures directory, under
        // the URI's last path segment. The result then arrives with no data intent.
        writeImage(new File(act.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()), 200, 100);
        shadowOf(act).receiveResult(capture, Activity.RESULT_OK, null);
        settle(() -> BoxStoreUtil.getUserInfo().getLogo().startsWith(HabitTestRunner.SERVER.baseUrl()));

        ((EditText) act.findViewById(R.id.et_nickname)).setText("  ");
        ThreePageTest.click(act.findViewById(R.id.right_rl));
        settle(act::isFinishing);
        assertEquals("旧名", BoxStoreUtil.getUserInfo().getTrue_name());
        assertEquals("", serverUser().getString("true_name"));
    }

    private static SettingAct open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingAct.class);
        // Passes the stored user entity as an extra under the key "SettingAct".
        intent.putExtra("SettingAct", BoxStoreUtil.getUserInfo());
        return Robolectric.buildActivity(SettingAct.class, intent).setup().get();
    }

    /** Taps the avatar row, then the popup's button; returns the picture request started. */
    private static Intent choosePicture(SettingAct act, int button) {
        ThreePageTest.click(act.findViewById(R.id.rl_set_userhead));
        popupButton(button).performClick();
        // Takes the most recent intent started for a result. Reading it removes it, which is why
        // the test above can then expect null.
        return shadowOf(act).getNextStartedActivityForResult().intent;
    }

    private static android.view.View popupButton(int id) {
        // The avatar row shows its buttons in the most recent popup window known to the
        // application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void writeImage(File file, int w, int h) throws Exception {
        // The pixels do not matter; only the width and height are checked.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    private static JSONObject serverUser() {
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        // Fetches the server's copy of the user through UserInfo, using the stored id and token.
        return AppTestSupport.post("habitapp?s=Default.UserInfo", "user_id", user.getUser_id(), "token", user.getToken())
                .getJSONObject("data");
    }
}
