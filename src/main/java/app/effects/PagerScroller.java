/*
 * Once installed as the pager's scroller, every smooth page move passes through startScroll, so
 * durationFactor slows or speeds all of them.
 */
package app.effects;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** A Scroller whose scroll durations are stretched by durationFactor. */
public final class PagerScroller extends Scroller {
    public double durationFactor = 1.0;

    public PagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: 250 ms with factor 2.0 becomes 500 ms; the int cast truncates any fraction.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
