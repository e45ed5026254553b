/*
 * Each task schedules itself again: the clock through its own handler every TICK_MS, all other
 * codes through view.postDelayed every REFRESH_MS. The chain ends on the first run after the view
 * detaches, so a view that is attached again needs a new post to restart it.
 */
package app.widget;

import android.view.View;

import battery.BatteryWidget;
import calendar.CalendarWidget;
import storage.StorageWidget;
import theme.ThemedWidget;

/**
 * The timed refresh a widget posts when it is attached. 20 ticks the clock every second; 21
 * battery, 22 calendar, 23 storage, 24 status icons, 25-28 the weather views. Each run refreshes and invalidates its view, then runs again
 * while the view stays attached.
 */
public final class WidgetRefreshTask implements Runnable {
    public static final long TICK_MS = 1000L;
    public static final long REFRESH_MS = 30000L;

    public final View view;
    public final int code;

    public WidgetRefreshTask(View view, int code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void run() {
        // A view that has left the window stops its refresh.
        if (!view.isAttachedToWindow()) {
            return;
        }
        switch (code) {
            case 20:
                // The clock returns early, which skips the 30-second repost below and keeps its
                // one-second tick.
                view.invalidate();
                ((ClockView) view).handler.postDelayed(this, TICK_MS);
                return;
            case 21:
                ((BatteryWidget) view).refreshBattery();
                break;
            case 22:
                ((CalendarWidget) view).refreshDate();
                break;
            case 23:
                ((StorageWidget) view).readStorage();
                break;
            // Code 24 only redraws, with no data to reload first.
            case 24:
                break;
            default:
                ((ThemedWidget) view).refresh();
                break;
        }
        view.invalidate();
        view.postDelayed(this, REFRESH_MS);
    }
}
