/*
 * Wraps one short Toast built from a string resource at construction, so its gravity can be set
 * before each show().
 */
package com.ecjia.component.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast with one string.
 */
public class ToastView {
    private final Toast toast;

    public ToastView(Context context, int stringResId) {
        toast = Toast.makeText(context, stringResId, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
