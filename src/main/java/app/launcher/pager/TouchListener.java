/*
 * handleTouch acts on the press itself (ACTION_DOWN), not on a completed tap, and only for codes 2
 * and 5. For those two codes owner must be a View, because it is cast on every accepted press.
 */
package app.launcher.pager;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

import util.PrefsStore;
import utils.GestureTouchListener;

/**
 * Gestures go to the launcher as ToggleTouchHandler sends them. A tap inside the owner view opens
 * the calendar app for code 2 (calendar) and switches the stored unit C/F for code 5 (unit
 * toggle); codes 0, 1, 3, 4 and 6 only pass gestures on.
 */
public final class TouchListener extends GestureTouchListener {
    public final Object owner;
    public final Context context;
    public final int code;

    public TouchListener(Object owner, Context context, int code) {
        super(context);
        this.owner = owner;
        this.context = context;
        this.code = code;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN || (code != 2 && code != 5)) {
            return;
        }
        View view = (View) owner;
        float x = event.getX();
        float y = event.getY();
        // Strict bounds, as the widgets' handlers test them.
        if (!(x > 0 && x < view.getWidth() && y > 0 && y < view.getHeight())) {
            return;
        }
        if (code == 2) {
            // A selector intent reaches whichever app handles the calendar category. The
            // resolveActivity check skips devices with none, where startActivity would throw
            // ActivityNotFoundException.
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
            // NEW_TASK is required when starting an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
        } else {
            PrefsStore prefs = PrefsStore.instance;
            // Any stored value other than C, F included, flips to C. refreshAll then makes
            // registered widgets read the new unit.
            prefs.setTempUnit(prefs.getTempUnit().equals("C") ? "F" : "C");
            Launcher.widgetUpdater.refreshAll();
        }
    }
}
