/*
 * Camera and external-storage read checks share one helper, and every request uses
 * REQUEST_PERMISSION, so the activity's onRequestPermissionsResult can recognise the answer by
 * that code.
 */
package com.zenvarix.habit.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: true when granted; otherwise the system is asked and false returned (the
 * user taps again once granted).
 */
public class PermissionUtils {
    /**
     * Both permissions share this code, so the result's permissions array tells which one was
     * answered.
     */
    public static final int REQUEST_PERMISSION = 20001;

    public static boolean checkTakePhotoPermission(Activity activity) {
        return check(activity, Manifest.permission.CAMERA);
    }

    public static boolean checkAlbumStroagePermission(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean check(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asks for just the one permission; the answer arrives later in the activity, which is why
        // false is returned now.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_PERMISSION);
        return false;
    }
}
