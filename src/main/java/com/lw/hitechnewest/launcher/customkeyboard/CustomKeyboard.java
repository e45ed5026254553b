package com.lw.hitechnewest.launcher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * An on-screen keyboard at the bottom of the activity, shown while a registered EditText has focus.
 * The first registered input (the title) types through a CustomKeyboardView1, every later one (the
 * description) through a CustomKeyboardView2; keys insert at the cursor and delete removes the
 * character before it.
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {

    public final Activity activity;
    public final Context context;
    public final Keyboard keyboard;
    public int registered;
    // The registered input that has focus.
    public EditText input;

    public CustomKeyboard(Activity activity, Context context, int layoutId) {
        this.activity = activity;
        this.context = context;
        this.keyboard = new Keyboard(context, layoutId);
    }

    public void registerEditText(EditText editText) {
        final KeyboardView view = registered++ == 0 ? new CustomKeyboardView1(context) : new CustomKeyboardView2(context);
        view.setKeyboard(keyboard);
        view.setPreviewEnabled(false);
        view.setOnKeyboardActionListener(this);
        view.setVisibility(View.GONE);
        // The system keyboard stays away; this one takes its place.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((focused, hasFocus) -> {
            // Added on first use, once the activity's content is in place.
            if (view.getParent() == null) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            if (hasFocus) {
                input = editText;
            }
            view.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = input.getText();
        int cursor = input.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (cursor > 0) {
                text.delete(cursor - 1, cursor);
            }
        } else {
            text.insert(cursor, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
