package app.effects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;

/** Three numbered pages in the theme colour on which the preview pager plays a transition. */
public final class EffectAdapter extends t1.a_2 {

    @Override
    public final void a(ViewGroup viewGroup, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int b() {
        return 3;
    }

    @Override
    public final void c() {
    }

    /** Builds a fresh page each time, so a replayed transition starts from untransformed pages. */
    @Override
    public final TextView d(ViewGroup viewGroup, int i) {
        TextView page = new TextView(viewGroup.getContext());
        page.setText(String.valueOf(i + 1));
        page.setGravity(Gravity.CENTER);
        page.setTextSize(48);
        page.setTextColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        page.setBackgroundColor(Color.parseColor("#40" + Launcher.instance.getThemeColor()));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public final boolean e(View view, Object obj) {
        return view == obj;
    }
}
