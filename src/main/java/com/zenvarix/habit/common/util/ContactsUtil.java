package com.zenvarix.habit.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zenvarix.habit.common.entity.ContractEntity;
import com.zenvarix.habit.common.entity.RankEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts, as sent to the ranking and invite requests.
 */
public class ContactsUtil {
    public static final int REQUEST_CODE = 102;

    /**
     * True when the contacts may be read; otherwise asks the user, and the activity goes on in
     * onRequestPermissionsResult.
     */
    public static boolean askPermission(Activity activity) {
        if (isAllowed(activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
        return false;
    }

    /**
     * Name and number of every phone entry; none without the permission.
     */
    public static RankEntity getRankEntity(Context context) {
        List<ContractEntity> list = new ArrayList<>();
        if (isAllowed(context)) {
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ContractEntity entity = new ContractEntity();
                    entity.setName(cursor.getString(0));
                    entity.setMobile(cursor.getString(1));
                    list.add(entity);
                }
                cursor.close();
            }
        }
        return new RankEntity(list);
    }

    private static boolean isAllowed(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
