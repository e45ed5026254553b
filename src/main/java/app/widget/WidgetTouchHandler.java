/*
 * Turns gestures on a home-screen widget into launcher actions, with mode selecting which widget's
 * behaviour applies. An ACTION_DOWN inside the view size opens either a package saved in settings
 * or a default system screen; a long press posts a BIND_VIEW event naming the widget; double taps
 * and swipes pass fixed gesture codes to Launcher.instance.performGesture whatever the mode.
 * handleTouch casts the layout to the view class that matches the mode, so mode and layout must
 * agree.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import util.AppSettings;
import util.EffectUtils;
import utils.GestureTouchListener;

// Mode 0 handles the clock widget, mode 1 the battery widget and any other mode the memory widget.
public final class WidgetTouchHandler extends GestureTouchListener {
    public final int mode;
    public final RelativeLayout layout;
    public final int viewWidth;
    public final int viewHeight;
    public final Context context;

    /**
     * The first context goes to GestureTouchListener and the second is kept for starting
     * activities; ClockView passes the same one for both.
     */
    public WidgetTouchHandler(RelativeLayout layout, Context context, int viewWidth, int viewHeight, Context context2, int mode) {
        super(context);
        this.mode = mode;
        this.layout = layout;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.context = context2;
    }

    @Override
    public final void onDoubleTap() {
        // Gesture code 5 in every mode.
        switch (this.mode) {
            case 0: {
                Launcher.instance.performGesture(5);
                break;
            }
            case 1: {
                Launcher.instance.performGesture(5);
                break;
            }
            default: {
                Launcher.instance.performGesture(5);
                break;
            }
        }
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        float x;
        float y;
        int mode = this.mode;
        Context context = this.context;
        int viewHeight = this.viewHeight;
        int viewWidth = this.viewWidth;
        RelativeLayout layout = this.layout;
        switch (mode) {
            case 0: {
                // Only ACTION_DOWN is handled; move and up events do nothing.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A layout of another class throws ClassCastException here on the first press.
                    ClockView clockView = (ClockView) layout;
                    clockView.touchX = motionEvent.getX();
                    y = motionEvent.getY();
                    x = clockView.touchX;
                    // The bounds test is strict: for viewWidth 400 a press at x 0 or x 400 is
                    // ignored, as is one at y equal to viewHeight.
                    if (x > 0.0f && x < (float) viewWidth && y > 0.0f && y < (float) viewHeight) {
                        // When a clock app has been chosen its stored package is launched, with
                        // the empty string as the fallback package value.
                        if (AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            EffectUtils.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
                        } else {
                            Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // resolveActivity is checked first because startActivity throws
                            // ActivityNotFoundException when nothing handles the intent; with no
                            // handler the press does nothing.
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Mode 1 requires a BatteryView. Its touchX field receives the touch X
                    // before the bounds test.
                    BatteryView batteryView = (BatteryView) layout;
                    batteryView.touchX = motionEvent.getX();
                    y = motionEvent.getY();
                    x = batteryView.touchX;
                    if (x > 0.0f && x < (float) viewWidth && y > 0.0f && y < (float) viewHeight) {
                        // Same flow as the clock branch, with the battery keys and the power usage
                        // summary screen as fallback.
                        if (AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                            EffectUtils.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                        break;
                    }
                }
                break;
            }
            default: {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Any other mode requires a StorageView, and the touch X goes into its touchX
                    // field.
                    StorageView storageView = (StorageView) layout;
                    storageView.touchX = motionEvent.getX();
                    y = motionEvent.getY();
                    x = storageView.touchX;
                    if (x > 0.0f && x < (float) viewWidth && y > 0.0f && y < (float) viewHeight) {
                        // Same flow again, with the memory keys and the internal storage settings
                        // screen as fallback.
                        if (AppSettings.getInstance().prefs.getBoolean(R.string.pref_key__is_default_memory_changed, false)) {
                            EffectUtils.launchApp(AppSettings.getInstance().prefs.getString(R.string.pref_key__default_memory_activity_pkg, ""));
                        } else {
                            // Any exception while building or starting the storage intent falls
                            // back to the general settings screen, started from Launcher.instance
                            // rather than the stored context.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                Launcher.instance.startActivity(intent);
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onLongPress() {
        // Each mode posts a BindViewEvent built with 29 and named after its widget, under the
        // BIND_VIEW tag.
        switch (this.mode) {
            case 0: {
                EffectUtils.postEvent(new BindViewEvent(29).named("CLOCK"), "BIND_VIEW");
                break;
            }
            case 1: {
                EffectUtils.postEvent(new BindViewEvent(29).named("BATTERY"), "BIND_VIEW");
                break;
            }
            default: {
                EffectUtils.postEvent(new BindViewEvent(29).named("MEMORY"), "BIND_VIEW");
                break;
            }
        }
    }

    /**
     * Swipes forward fixed gesture codes regardless of mode: up 1, down 2, left 3,
     * right 4.
     */
    @Override
    public final void onSwipeUp() {
        switch (this.mode) {
            case 0: {
                Launcher.instance.performGesture(1);
                break;
            }
            case 1: {
                Launcher.instance.performGesture(1);
                break;
            }
            default: {
                Launcher.instance.performGesture(1);
                break;
            }
        }
    }

    @Override
    public final void onSwipeRight() {
        switch (this.mode) {
            case 0: {
                Launcher.instance.performGesture(4);
                break;
            }
            case 1: {
                Launcher.instance.performGesture(4);
                break;
            }
            default: {
                Launcher.instance.performGesture(4);
                break;
            }
        }
    }

    @Override
    public final void onSwipeDown() {
        switch (this.mode) {
            case 0: {
                Launcher.instance.performGesture(2);
                break;
            }
            case 1: {
                Launcher.instance.performGesture(2);
                break;
            }
            default: {
                Launcher.instance.performGesture(2);
                break;
            }
        }
    }

    @Override
    public final void onSwipeLeft() {
        switch (this.mode) {
            case 0: {
                Launcher.instance.performGesture(3);
                break;
            }
            case 1: {
                Launcher.instance.performGesture(3);
                break;
            }
            default: {
                Launcher.instance.performGesture(3);
                break;
            }
        }
    }
}
