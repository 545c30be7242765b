/*
 * Supplies a test address book through a ContentProvider registered under the contacts authority,
 * and creates users on the test server. install stores a flat name and number array. query turns
 * that array into rows on every call. Because entries is static, each install replaces the book
 * for all later queries. user registers a mobile, logs it in and sets its star count, then returns
 * the mobile so it can be used as a contact number.
 */
package com.zenvarix.habit.module.other.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.common.util.RSAUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's address book for tests (a contacts provider), and users on the stand-in server.
 */
public class PhoneContacts extends ContentProvider {
    /**
     * Names sit at even indexes and numbers at odd ones. The array starts empty, so a query before
     * any install returns no rows.
     */
    private static String[] entries = new String[0];

    /** Grants READ_CONTACTS and serves the given name, number, name, number ... */
    public static void install(String... nameAndNumber) {
        entries = nameAndNumber;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers this class so that ContentResolver queries on ContactsContract.AUTHORITY reach
        // query below.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** A new user on the server with that many stars; returns its mobile. */
    public static String user(int stars) {
        String mobile = AppTestSupport.newMobile();
        AppTestSupport.register(mobile, "123456");
        // Logs in with the mobile and password RSA-encrypted. The data object in the reply carries
        // the user_id and token that setStars needs.
        JSONObject d = AppTestSupport.post("habitapp?s=Default.AppDoLogin", "username", RSAUtils.encrypt(mobile),
                "pwd", RSAUtils.encrypt("123456"), "device_id", "test").getJSONObject("data");
        setStars(d.getString("user_id"), d.getString("token"), stars);
        return mobile;
    }

    public static void setStars(String userId, String token, int stars) {
        // Sends the star count as a one-element JSON array in user_info, for example
        // [{"number_stars":3}] for 3 stars.
        AppTestSupport.post("habitapp?s=Default.SettingData", "user_id", userId, "token", token,
                "user_info", "[{\"number_stars\":" + stars + "}]");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Column names come from the caller's projection, but each row fills only two values: name
        // first, then number. Selection, args and sort order are ignored. For example,
        // install("甲", "139") gives one row ("甲", "139").
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < entries.length; i += 2) {
            cursor.addRow(new Object[]{entries[i], entries[i + 1]});
        }
        return cursor;
    }

    /**
     * Returning true marks the provider as loaded. The methods below do nothing, because only
     * query is used.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
