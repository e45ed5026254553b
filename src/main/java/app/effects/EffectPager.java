/*
 * Touch handling is gated on scrollEnabled. Speed and transition choices are passed on to the
 * installed scroller and to ViewPager's page transformer.
 */
package app.effects;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home screen and of the animation preview: a ViewPager whose swipes can be turned
 * off, whose scroll can be slowed down and whose pages take the chosen transition.
 */
public final class EffectPager extends ViewPager {
    // Set by EffectSettingsPage when it swaps in a PagerScroller; null otherwise.
    public PagerScroller customScroller;
    public boolean scrollEnabled = true;

    public EffectPager(Context context) {
        super(context);
    }

    /**
     * This only has an effect once customScroller is set. Before that the factor is dropped rather
     * than stored, so it must be set again after the scroller is installed.
     */
    public final void setScrollDurationFactor(double factor) {
        if (customScroller != null) {
            customScroller.durationFactor = factor;
        }
    }

    /** transition may be null, which leaves the pages untransformed. */
    public final void setTransition(PageTransformer transition) {
        setPageTransformer(false, transition);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swipes off, both handlers return false, so touches are neither intercepted nor
        // consumed; setCurrentItem calls, such as Launcher.performGesture's, still change pages.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
