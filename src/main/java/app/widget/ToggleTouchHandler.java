/*
 * Routes touches on a StatusIconsView. Swipes and double taps go to
 * Launcher.instance.performGesture, each with its own fixed number, and a long press goes to
 * Launcher.handleLongPress. handleTouch turns an ACTION_DOWN on one of three icon bands into the
 * wifi, network operator or airplane mode settings screen. It records each down position in the
 * owner's touchX and touchY and uses the owner's iconSize as the band width. width and height are
 * the sizes the owner passed in.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import com.lw.hitechnewest.launcher.Launcher;

import utils.GestureTouchListener;

public final class ToggleTouchHandler extends GestureTouchListener {

    public final float height;
    public final float width;
    public final StatusIconsView owner;

    public ToggleTouchHandler(StatusIconsView owner, final Context context, final float width, final float height) {
        super(context);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLongPress() {
        Launcher.handleLongPress();
    }

    @Override
    public void onSwipeUp() {
        Launcher.instance.performGesture(1);
    }

    @Override
    public void onSwipeRight() {
        Launcher.instance.performGesture(4);
    }

    @Override
    public void onSwipeDown() {
        Launcher.instance.performGesture(2);
    }

    @Override
    public void onDoubleTap() {
        Launcher.instance.performGesture(5);
    }

    @Override
    public void onSwipeLeft() {
        Launcher.instance.performGesture(3);
    }


    @Override
    public void handleTouch(MotionEvent event) {

        // Only ACTION_DOWN is examined; other actions leave the owner's fields unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.touchX = event.getX();
            owner.touchY = event.getY();

            // The band runs from width/4 to width/4 + iconSize, both ends excluded, over the full
            // height. With width 600 and iconSize 60 that is x between 150 and 210, the right half
            // of the icon drawn centred at 150.
            if ((owner.touchX > width / 4 && owner.touchX < (width / 4) + owner.iconSize)
                    && (owner.touchY > 0 && owner.touchY < height)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // resolveActivity skips devices with no matching screen, and the catch drops
                    // any failure from startActivity.
                    if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                        Launcher.instance.startActivity(intent);
                    }
                } catch (Exception e) {
                    // settings screen could not be opened
                }
                // Feedback fires whenever the band is hit, even if no screen opened.
                owner.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            // The three checks are independent ifs. While iconSize stays below width/4 the bands
            // cannot overlap, so at most one screen opens.
            if ((owner.touchX > width / 2 && owner.touchX < (width / 2) + owner.iconSize)
                    && (owner.touchY > 0 && owner.touchY < height)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                        Launcher.instance.startActivity(intent);
                    }
                } catch (Exception e) {
                    // settings screen could not be opened
                }
                owner.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            // The third band starts at (width*3)/4: 450 to 510 at width 600 with iconSize 60.
            if ((owner.touchX > (width * 3) / 4 && owner.touchX < ((width * 3) / 4) + owner.iconSize)
                    && (owner.touchY > 0 && owner.touchY < height)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                        Launcher.instance.startActivity(intent);
                    }
                } catch (Exception e) {
                    // settings screen could not be opened
                }
                owner.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
        }

    }

}
