/*
 * Full-width, content-high popup that passes taps on the take-photo and pick-photo buttons to the
 * caller's listener, which receives the tapped view. Cancel closes the popup.
 */
package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvarix.habit.R;

/**
 * 选择头像弹框: take a photo or pick one from the album (both go to the caller's listener), or
 * cancel.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
        menuView.findViewById(R.id.takePhotoBtn).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.pickPhotoBtn).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.select_pic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The fully transparent background leaves only the inflated layout visible; with focusable
        // and outside-touchable set above, a tap outside the window closes it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
