package com.lw.hitechnewest.launcher.customkeyboard;

import android.content.Context;
import android.graphics.Color;

/**
 * The keyboard view the description input types through; drawn as CustomKeyboardView1, in the
 * colour its own setColor gave.
 */
public final class CustomKeyboardView2 extends CustomKeyboardView1 {

    private static int color = Color.WHITE;

    public CustomKeyboardView2(Context context) {
        super(context);
    }

    /** hex is "FFFFFF"-style, without '#'. */
    public static void setColor(String hex) {
        color = Color.parseColor("#" + hex);
    }

    @Override
    int keyColor() {
        return color;
    }
}
