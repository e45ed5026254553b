/*
 * onTouch feeds every event to a GestureDetector, and the detector calls back into this same
 * object. The detector callbacks turn into argument-free hooks that subclasses override. The
 * default hooks send swipe up, down, left and right and double tap to launcher gesture numbers 1
 * to 5, and send long press to Launcher.handleLongPress. handleTouch sees each raw event before
 * the detector does and does nothing by default.
 */
package utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

/**
 * Touch listener that turns a view's events into gestures: long press, double tap and the four
 * swipes. Every event also goes to handleTouch first. Unless a subclass overrides them, the gestures
 * go to the launcher as ToggleTouchHandler sends them.
 */
public class GestureTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    // A fling counts as a swipe once it has travelled this far (px) at this speed (px/s).
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector gestureDetector;

    public GestureTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event lets the detector go on to report flings, long presses
        // and double taps for that touch.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        onLongPress();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        onDoubleTap();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 may be null, and no swipe can be measured without it.
        if (e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The longer axis decides the direction.
        if (Math.abs(dx) > Math.abs(dy)) {
            // Both limits must be met on the longer axis: dx -150 at 80 px/s is too slow, while dx
            // -150 at 300 px/s is a left swipe.
            if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                return false;
            }
            if (dx > 0) {
                onSwipeRight();
            } else {
                onSwipeLeft();
            }
        } else {
            if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                return false;
            }
            if (dy > 0) {
                onSwipeDown();
            } else {
                onSwipeUp();
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        handleTouch(event);
        // The detector's answer is returned; because onDown is true, the down event is claimed and
        // the rest of the touch reaches this listener.
        return gestureDetector.onTouchEvent(event);
    }

    public void handleTouch(MotionEvent event) {
    }

    public void onLongPress() {
        Launcher.handleLongPress();
    }

    public void onDoubleTap() {
        Launcher.instance.performGesture(5);
    }

    public void onSwipeUp() {
        Launcher.instance.performGesture(1);
    }

    public void onSwipeDown() {
        Launcher.instance.performGesture(2);
    }

    public void onSwipeLeft() {
        Launcher.instance.performGesture(3);
    }

    public void onSwipeRight() {
        Launcher.instance.performGesture(4);
    }
}
