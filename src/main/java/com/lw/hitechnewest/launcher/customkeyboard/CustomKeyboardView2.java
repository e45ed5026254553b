/*
 * Adds nothing to CustomKeyboardView1; registerEditText creates it for every input after the
 * first, and it inherits all focus handling and drawing.
 */
package com.lw.hitechnewest.launcher.customkeyboard;

import android.content.Context;

/**
 * The keyboard view the description input types through; drawn as CustomKeyboardView1, in the
 * colour setColor gave.
 */
public final class CustomKeyboardView2 extends CustomKeyboardView1 {

    public CustomKeyboardView2(Context context) {
        super(context);
    }
}
