/*
 * showIfDue counts launcher starts in prefs and records the start at which the popup last
 * appeared. show builds a black dialog outlined in the theme colour, with a title, a message and
 * three text buttons. Each button's ActionClickListener receives this prompt and the button's
 * index. The static shown holds the prompt that was shown last.
 */
package rating;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import launcher.action.ActionClickListener;

import util.EffectUtils;
import util.PrefsStore;

/**
 * The rating popup: Close (0), Later (1) and Rate (2). Shown at the launcher's start from the
 * third start on while the rating state (EffectUtils.saveState(0, ...)) is not 3 (rated); after
 * Later (state 1) it shows again only five starts after it last showed.
 */
public final class RatePrompt {

    public static final int FIRST_START = 3;
    public static final int LATER_STARTS = 5;

    /** The prompt on screen, whose popup EffectUtils.dismissPopup closes. */
    public static RatePrompt shown;

    public final Launcher launcher;
    public final TextView[] buttons = new TextView[3];
    public Dialog dialog;

    public RatePrompt(Launcher launcher) {
        this.launcher = launcher;
    }

    /** Counts this start and shows the popup when it is due. */
    public void showIfDue() {
        PrefsStore prefs = launcher.prefs;
        // The count is raised and saved before the check, so every start counts whether or not the
        // popup appears.
        int starts = prefs.getInt(R.string.pref_key__start_count, 0) + 1;
        int state = prefs.getInt(R.string.pref_key__state_0, 0);
        prefs.putInt(R.string.pref_key__start_count, starts);
        // showIfDue never changes the state. In state 0 the popup shows at every start from the
        // third on. In state 1 with the last showing at start 4, starts 5 to 8 skip it and start 9
        // (4 + 5) shows it.
        if (state == 3 || starts < FIRST_START || (state == 1 && starts < prefs.getInt(R.string.pref_key__rate_shown_at, 0) + LATER_STARTS)) {
            return;
        }
        // The start is recorded before show, so the five-start wait counts from this showing.
        prefs.putInt(R.string.pref_key__rate_shown_at, starts);
        show();
    }

    public void show() {
        String color = launcher.getThemeColor();
        Typeface typeface = launcher.getThemeTypeface();
        int step = launcher.getFontSizeStep();
        // Five launcher units pad the box and space the message and the buttons.
        int pad = launcher.unit * 5;

        LinearLayout box = new LinearLayout(launcher);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLACK);
        // The outline is half a unit thick, but never thinner than 1 px.
        background.setStroke(Math.max(1, launcher.unit / 2), Color.parseColor("#" + color));
        box.setBackground(background);

        TextView title = new TextView(launcher);
        title.setText(R.string.rate_title);
        EffectUtils.styleText(title, 18, step, color, typeface, Typeface.BOLD);
        box.addView(title);
        TextView message = new TextView(launcher);
        message.setText(R.string.rate_message);
        message.setPadding(0, pad, 0, pad);
        EffectUtils.styleText(message, 14, step, color, typeface, Typeface.NORMAL);
        box.addView(message);

        LinearLayout row = new LinearLayout(launcher);
        row.setGravity(Gravity.END);
        // The array order sets each button's index for its listener: 0 Close, 1 Later, 2 Rate.
        int[] labels = {R.string.rate_close, R.string.rate_later, R.string.rate_now};
        for (int i = 0; i < 3; i++) {
            buttons[i] = new TextView(launcher);
            buttons[i].setText(labels[i]);
            // Padding only on the left spaces the buttons apart inside a row pushed to the end
            // edge.
            buttons[i].setPadding(pad, pad / 2, 0, pad / 2);
            EffectUtils.styleText(buttons[i], 14, step, color, typeface, Typeface.BOLD);
            buttons[i].setOnClickListener(new ActionClickListener(this, i));
            row.addView(buttons[i]);
        }
        box.addView(row);

        dialog = new Dialog(launcher);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // A transparent window background with no title bar leaves only the box's black, outlined
        // background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // shown is set only after the dialog is on screen, and each new prompt replaces it.
        shown = this;
    }
}
