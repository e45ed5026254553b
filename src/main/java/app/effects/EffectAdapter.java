/*
 * Feeds the preview pager with views built on demand. Each page view is added to the container and
 * returned as its own key, so isViewFromObject compares identity and destroyItem removes that same
 * view.
 */
package app.effects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lw.hitechnewest.launcher.Launcher;

/** Three numbered pages in the theme colour on which the preview pager plays a transition. */
public final class EffectAdapter extends PagerAdapter {

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
    }

    /** Builds a fresh page each time, so a replayed transition starts from untransformed pages. */
    @Override
    public final TextView instantiateItem(ViewGroup viewGroup, int i) {
        TextView page = new TextView(viewGroup.getContext());
        page.setText(String.valueOf(i + 1));
        page.setGravity(Gravity.CENTER);
        page.setTextSize(48);
        page.setTextColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        // The leading 40 is the alpha byte of #AARRGGBB, which gives a translucent tint behind the
        // opaque digit. The theme colour must be six hex digits for both strings to parse.
        page.setBackgroundColor(Color.parseColor("#40" + Launcher.instance.getThemeColor()));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
