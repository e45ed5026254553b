/*
 * Finds which of the builder's three panels is visible, picks the target panel from index, and
 * shows only that one through show. Any index other than 0-3 collapses the builder's sliding panel
 * instead.
 */
package app.home;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * 0 and 1 (the card's arrows) step back and forth through the upper, weather and music panels,
 * one shown at a time; 2 shows the music panel, 3 the weather panel; 4 collapses the sliding
 * panel.
 */
public final class DockClickListener implements View.OnClickListener {

    public final DockLayoutBuilder builder;
    public final int index;

    public DockClickListener(DockLayoutBuilder builder, int index) {
        this.builder = builder;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        View[] panels = {builder.upperPanelLayout, builder.weatherPanelLayout, builder.musicRootLayout};
        // If no panel is visible, shown stays 0, the upper panel; if several are visible, the last
        // visible one wins.
        int shown = 0;
        for (int i = 0; i < panels.length; i++) {
            if (panels[i].getVisibility() == View.VISIBLE) {
                shown = i;
            }
        }
        switch (index) {
            case 0:
                // Adding panels.length before the modulo keeps the result non-negative: from 0
                // (upper) it wraps to 2 (music).
                show(panels, (shown + panels.length - 1) % panels.length);
                break;
            case 1:
                // From 2 (music) this wraps round to 0 (upper).
                show(panels, (shown + 1) % panels.length);
                break;
            case 2:
                show(panels, 2);
                break;
            case 3:
                show(panels, 1);
                break;
            default:
                builder.slidingPanel.setPanelState(PanelState.COLLAPSED);
                break;
        }
    }

    public static void show(View[] panels, int which) {
        for (int i = 0; i < panels.length; i++) {
            // GONE rather than INVISIBLE, so hidden panels take no layout space.
            panels[i].setVisibility(i == which ? View.VISIBLE : View.GONE);
        }
    }
}
