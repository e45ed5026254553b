/*
 * ViewPager calls transformPage for each laid-out page with p, the page's offset from centre: 0 is
 * centred, -1 is one page left and 1 is one page right. Most effects cancel the pager's slide with
 * translationX = -p × width, so the page stays put and the effect alone carries the motion. Ids
 * outside 1-8 leave the pages untouched.
 */
package app.effects;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The page transformer of pager animation id (EffectUtils.transitionFor): 1 zoom, 2 gate, 3 depth,
 * 4 pop, 5 vertical flip, 6 horizontal flip, 7 clock, 8 cube.
 */
public final class EffectTransformer implements ViewPager.PageTransformer {
    public final int id;

    public EffectTransformer(int id) {
        this.id = id;
    }

    @Override
    public void transformPage(View page, float p) {
        switch (id) {
            case 1: { // zoom: the outgoing and incoming pages shrink and fade while they slide
                // Example: halfway through a swipe (p = 0.5) both pages are at scale 0.875 and
                // alpha 0.75; min stops the shrinking at 0.75 for pages further away.
                float scale = 1f - 0.25f * Math.min(1f, Math.abs(p));
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(Math.abs(p) > 1f ? 0f : 1f - 0.5f * Math.abs(p));
                break;
            }
            case 2: // gate: both pages stay in place and swing open like two gate wings
                page.setTranslationX(-p * page.getWidth());
                // The left page hinges on its left edge and the right page on its right edge, so
                // the two wings open outwards.
                page.setPivotX(p <= 0f ? 0f : page.getWidth());
                page.setRotationY(-90f * p);
                page.setAlpha(Math.abs(p) > 1f ? 0f : 1f);
                break;
            case 3: { // depth: the left page slides, the right page waits behind it, smaller and faded
                // Only the incoming page on the right counts as behind; at p = 0.5 it sits still
                // at scale 0.875 and alpha 0.5, while the current page slides normally.
                boolean behind = p > 0f && p <= 1f;
                float scale = behind ? 0.75f + 0.25f * (1f - p) : 1f;
                page.setTranslationX(behind ? -p * page.getWidth() : 0f);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(Math.abs(p) > 1f ? 0f : behind ? 1f - p : 1f);
                break;
            }
            case 4: { // pop: the pages stay in place; one shrinks away and the other pops up
                float scale = Math.max(0f, 1f - Math.abs(p));
                page.setTranslationX(-p * page.getWidth());
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Switching alpha at |p| = 0.5 shows exactly one page at a time: the outgoing page
                // until it has shrunk to half size, then the incoming page.
                page.setAlpha(Math.abs(p) < 0.5f ? 1f : 0f);
                break;
            }
            case 5: // vertical flip: turns over about the horizontal axis, back face hidden
                page.setTranslationX(-p * page.getWidth());
                page.setRotationX(180f * p);
                // At |p| = 0.5 the rotation reaches 90 degrees and the page is edge-on, so cutting
                // alpha there hides the mirrored back face.
                page.setAlpha(Math.abs(p) < 0.5f ? 1f : 0f);
                break;
            case 6: // horizontal flip: turns over about the vertical axis, back face hidden
                page.setTranslationX(-p * page.getWidth());
                page.setRotationY(180f * p);
                // The same half-page cut as the vertical flip, here for rotation about the
                // vertical axis.
                page.setAlpha(Math.abs(p) < 0.5f ? 1f : 0f);
                break;
            case 7: // clock: the pages swing about the bottom centre like a clock hand
                page.setTranslationX(-p * page.getWidth());
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(page.getHeight());
                // At p = 1 the right page is turned a quarter turn about its bottom centre; it
                // swings upright as p reaches 0.
                page.setRotation(90f * p);
                page.setAlpha(Math.abs(p) > 1f ? 0f : 1f);
                break;
            case 8: // cube: the pages are two faces of a cube turning outwards
                // There is no translation here, so the pager's slide moves the pages. Pivoting on
                // the edge the two pages share keeps those edges together while they turn.
                page.setPivotX(p < 0f ? page.getWidth() : 0f);
                page.setPivotY(page.getHeight() / 2f);
                page.setRotationY(90f * p);
                break;
        }
    }
}
