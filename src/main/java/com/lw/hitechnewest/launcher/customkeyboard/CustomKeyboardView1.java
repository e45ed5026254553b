/*
 * Each view attaches itself to the activity's content frame on its first focus change. After that
 * it only switches visibility with focus and records the focused EditText in the owning
 * CustomKeyboard, where onKey writes. The colour is one static field, so setColor recolours every
 * instance, CustomKeyboardView2 included, on its next draw. onDraw does not call super, so only
 * the black background and these outlines and labels appear.
 */
package com.lw.hitechnewest.launcher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The keyboard view the title input types through, shown while that input has focus. It draws each
 * key as an outline with its label, both in the colour setColor gave.
 */
public class CustomKeyboardView1 extends KeyboardView implements View.OnFocusChangeListener {

    /**
     * Static and shared by all keyboard views.
     */
    public static int color = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The keyboard whose input this view types into.
    public CustomKeyboard keyboard;

    public CustomKeyboardView1(Context context) {
        super(context, null);
        setBackgroundColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** hex is "FFFFFF"-style, without '#'. */
    public static void setColor(String hex) {
        // Adds the '#' that Color.parseColor needs; a hex it cannot parse makes it throw
        // IllegalArgumentException.
        color = Color.parseColor("#" + hex);
    }

    /** Shows this view while its input has focus. */
    @Override
    public void onFocusChange(View focused, boolean hasFocus) {
        // Added on first use, once the activity's content is in place.
        if (getParent() == null) {
            ((ViewGroup) keyboard.activity.findViewById(android.R.id.content)).addView(this,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (hasFocus) {
            // The cast holds because registerEditText installs this listener only on EditTexts.
            keyboard.input = (EditText) focused;
        }
        setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(color);
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            paint.setStyle(Paint.Style.STROKE);
            // Each outline is inset 4 px on every side so neighbouring outlines keep apart: a key
            // at x 0 of width 100 spans 4 to 96, with corner radius 12.
            canvas.drawRoundRect(key.x + 4, key.y + 4, key.x + key.width - 4, key.y + key.height - 4, 12, 12, paint);
            paint.setStyle(Paint.Style.FILL);
            // A key 120 px tall gets text size 40 and a baseline 72 px below the key's top.
            paint.setTextSize(key.height / 3f);
            // Every key in the layout needs a label, because toString is called on each one.
            canvas.drawText(key.label.toString(), key.x + key.width / 2f, key.y + key.height * 0.6f, paint);
        }
    }
}
