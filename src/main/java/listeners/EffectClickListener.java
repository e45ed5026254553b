/*
 * Each effect cell gets one instance, which is both its click listener and the Runnable it posts.
 * A click updates the page's shared state: currentEffect, the highlight, the stored preference and
 * pendingChange. It then gives the static preview pager its adapter and transition again and posts
 * itself, so run moves the pager on by one page. The kind argument is accepted but not kept.
 */
package listeners;

import android.view.View;

import com.lw.hitechnewest.launcher.R;

import app.effects.EffectPager;
import app.effects.EffectSettingsPage;

import util.EffectUtils;

/**
 * A cell of the pager animation page: marks effectId, stores it, plays it on the preview pager and
 * leaves it pending for back to apply to the home pager.
 */
public final class EffectClickListener implements View.OnClickListener, Runnable {
    public final int effectId;
    public final EffectSettingsPage page;

    // kind is the listener kind the page passes; 3 is an effect cell, the only kind there is.
    public EffectClickListener(int effectId, int kind, EffectSettingsPage page) {
        this.effectId = effectId;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.currentEffect = effectId;
        page.highlightSelection(effectId);
        // Stored at once, even though the home pager only changes later.
        page.prefs.putInt(R.string.pref_key__pager_animation_number, effectId);
        // Fresh preview pages, so no property of the previous transition stays on them.
        EffectPager preview = EffectSettingsPage.effectPager;
        preview.setAdapter(page.effectAdapter);
        preview.setTransition(EffectUtils.transitionFor(effectId));
        // setAdapter leaves the pager waiting for its next layout, which would jump to the item
        // without a scroll; posted, the scroll starts after that layout and plays the transition.
        preview.post(this);
        // The home pager is not touched here.
        page.pendingChange = true;
    }

    /** Scrolls the preview pager to its next page, which plays the transition. */
    @Override
    public void run() {
        EffectPager preview = EffectSettingsPage.effectPager;
        // Wraps with the adapter's count: on item 4 of 5 it goes to 0, and a count of 0 would make
        // the modulo throw.
        preview.setCurrentItem((preview.getCurrentItem() + 1) % page.effectAdapter.getCount(), true);
    }
}
