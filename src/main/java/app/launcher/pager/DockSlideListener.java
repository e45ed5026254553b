package app.launcher.pager;

import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * As the dock panel slides up, the app drawer fades in and the dock seat fades out; once the
 * drawer is fully up the seat stops taking taps.
 */
public final class DockSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final Launcher launcher;
    public final View dockSeat;

    public DockSlideListener(Launcher launcher, View dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        launcher.allAppsLayout.setAlpha(slideOffset);
        dockSeat.setAlpha(1f - slideOffset);
        dockSeat.setVisibility(slideOffset < 1f ? View.VISIBLE : View.INVISIBLE);
    }
}
