/*
 * One Keyboard layout is shared by every view that registerEditText creates, and each registered
 * EditText gets its own view. That view is also the field's focus listener: on focus it stores the
 * field in input and shows itself, so onKey writes into whichever registered field was focused
 * last. onKey reads input, which stays null until some registered field first gains focus. Every
 * other listener callback is left empty, so presses, text and swipes do nothing.
 */
package com.lw.hitechnewest.launcher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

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
    /**
     * The count of registerEditText calls so far.
     */
    public int registered;
    // The registered input that has focus.
    public EditText input;

    public CustomKeyboard(Activity activity, Context context, int layoutId) {
        this.activity = activity;
        this.context = context;
        this.keyboard = new Keyboard(context, layoutId);
    }

    public void registerEditText(EditText editText) {
        // The post-increment compares the old count, so calls one, two and three give View1, View2
        // and View2.
        CustomKeyboardView1 view = registered++ == 0 ? new CustomKeyboardView1(context) : new CustomKeyboardView2(context);
        // The view reaches back through this reference for the activity and the input field when
        // focus changes.
        view.keyboard = this;
        view.setKeyboard(keyboard);
        view.setPreviewEnabled(false);
        view.setOnKeyboardActionListener(this);
        // Hidden until its input gains focus; onFocusChange also attaches it to the screen then.
        view.setVisibility(View.GONE);
        // The system keyboard stays away; this one takes its place.
        editText.setShowSoftInputOnFocus(false);
        // The view itself receives focus changes, which is what shows it and points input at this
        // field.
        editText.setOnFocusChangeListener(view);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = input.getText();
        // Both insertion and deletion work at the start of the selection.
        int cursor = input.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // At cursor 0 nothing stands before the cursor, so delete does nothing.
            if (cursor > 0) {
                text.delete(cursor - 1, cursor);
            }
        } else {
            // Every other code is taken as a character code, so 97 inserts 'a'.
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
