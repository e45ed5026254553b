/*
 * Ties the alpha and visibility of the drawer and the dock seat's children to the slide offset,
 * which runs from 0 (collapsed) to 1 (expanded). Every change goes through fade, so alpha and
 * visibility always agree.
 */
package app.launcher.pager;

import android.view.View;
import android.view.ViewGroup;

import com.lw.hitechnewest.launcher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * As the dock panel slides up, the app drawer fades in and the dock seat's up arrow and dock row
 * fade out; the seat's second child, the close arrow's strip, stays. A view faded out takes no
 * taps: the drawer while collapsed, the up arrow and dock row while the drawer is open.
 */
public final class DockSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final Launcher launcher;
    public final ViewGroup dockSeat;

    public DockSlideListener(Launcher launcher, ViewGroup dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
        // The drawer starts hidden before any slide event arrives, matching a collapsed panel.
        fade(launcher.allAppsLayout, 0f);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        fade(launcher.allAppsLayout, slideOffset);
        for (int i = 0; i < dockSeat.getChildCount(); i++) {
            if (i != 1) {
                // Example: at offset 0.3 the drawer is at alpha 0.3 and the arrow and dock row at
                // 0.7; at offset 1 the arrow and dock row become INVISIBLE.
                fade(dockSeat.getChildAt(i), 1f - slideOffset);
            }
        }
    }

    /** A change of state needs nothing more: onPanelSlide has followed every move. */
    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
    }

    public static void fade(View view, float alpha) {
        view.setAlpha(alpha);
        // Only an exact 0 hides the view, and INVISIBLE keeps its layout space, so nothing around
        // it shifts.
        view.setVisibility(alpha > 0f ? View.VISIBLE : View.INVISIBLE);
    }
}
