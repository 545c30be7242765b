/*
 * Loads an image from a URL into an ImageView with Glide, showing a fallback drawable while
 * loading and when loading fails; the two shortcuts pick the general default picture or the
 * portrait one.
 */
package com.zenvarix.habit.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvarix.habit.R;

public class GlideUtils {
    public static void loadImageDefult(Context context, String url, ImageView imageView) {
        loadImageSetDefalut(context, url, imageView, R.drawable.default_img);
    }

    public static void loadUuserImageDefult(Context context, String url, ImageView imageView) {
        loadImageSetDefalut(context, url, imageView, R.mipmap.ic_normal_portrait);
    }

    public static void loadImageSetDefalut(Context context, String url, ImageView imageView, int defaultRes) {
        // One resource serves as both placeholder and error image.
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
