/*
 * Like TouchListener, this reacts on ACTION_DOWN rather than on release. Its hit area comes from
 * the width and height given at construction, not from the view's measured size, so the two can
 * differ.
 */
package app.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

import app.home.DockClickListener;
import utils.GestureTouchListener;

/**
 * Gestures go to the launcher as ToggleTouchHandler sends them. A tap inside width x height runs
 * the button's code: 1 (refresh icon) refreshes every registered widget, 2 (settings icon) opens
 * the settings screen, 3 (condition text) shows the weather panel.
 */
public final class ButtonTouchListener extends GestureTouchListener {
    public final View view;
    public final int width;
    public final int height;
    public final int code;

    public ButtonTouchListener(View view, Context context, int width, int height, int code) {
        super(context);
        this.view = view;
        this.width = width;
        this.height = height;
        this.code = code;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // One check rejects both non-press events and points outside the area; the bounds are
        // strict, so a press exactly on an edge (x = 0 or x = width) is ignored.
        if (event.getAction() != MotionEvent.ACTION_DOWN || !(x > 0 && x < width && y > 0 && y < height)) {
            return;
        }
        switch (code) {
            case 1:
                Launcher.widgetUpdater.refreshAll();
                break;
            case 2:
                Launcher.instance.showSettings();
                break;
            case 3:
                // A throwaway DockClickListener with index 3 runs the same show-weather step as
                // the dock's own button. Its onClick ignores the view argument, and it needs
                // pageBuilder, which Launcher.onCreate sets up.
                new DockClickListener(Launcher.instance.pageBuilder, 3).onClick(view);
                break;
            default:
                break;
        }
    }
}
