/*
 * One class serves two screens, chosen by type. Type 0 returns a bare full-screen ViewPager whose
 * adapter receives this object. Every other type themes itself through loadTheme and returns root,
 * holding a scrolling column of fixed-height label rows below the caption bar. Each row's click
 * goes either to an IndexedClickListener code or to a UrlClickListener index.
 */
package pages;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.R;

import app.launcher.pager.LauncherPagerAdapter;

import clicks.IndexedClickListener;

import launcher.action.UrlClickListener;

import androidx.viewpager.widget.ViewPager;

import util.EffectUtils;

import java.util.ArrayList;

/**
 * The settings screen. Type 0 is a pager over LauncherPagerAdapter(this), which fills pages with
 * type 1, the list of settings rows, and the font size chooser.
 */
public final class PagerPage extends PageBase {
    public final int type;
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();

    public PagerPage(int type) {
        this.type = type;
    }

    public final View createLayout() {
        // Type 0 never calls loadTheme, so its root, sizes and colours stay unset, and it returns
        // its own layout rather than root.
        if (type == 0) {
            RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ViewPager pager = new ViewPager(context);
            pager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            layout.addView(pager);
            pager.setAdapter(new LauncherPagerAdapter(this));
            return layout;
        }
        loadTheme();
        setCaption(context.getString(R.string.settings));
        // Code 1 goes to the back arrow, and codes 2 to 5 go to the first four rows in list order.
        backButton.setOnClickListener(new IndexedClickListener(1));

        ScrollView scrollView = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // setCaption ran before this scroll view was added, so the view is drawn above the bar.
        // Only this top margin keeps the list out of the bar's area.
        scrollParams.topMargin = topOffset;
        scrollView.setLayoutParams(scrollParams);
        root.addView(scrollView);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        list.addView(createRow(R.string.language, new IndexedClickListener(2)));
        list.addView(createRow(R.string.wallpaper, new IndexedClickListener(3)));
        list.addView(createRow(R.string.gestures, new IndexedClickListener(4)));
        list.addView(createRow(R.string.pager_animation, new IndexedClickListener(5)));
        // The last two rows open links through UrlClickListener, indexed 0 and 1, instead of a
        // click code.
        list.addView(createRow(R.string.privacy_policy, new UrlClickListener(activity, 0)));
        list.addView(createRow(R.string.more_apps, new UrlClickListener(activity, 1)));
        return root;
    }

    /** One tappable row showing its label. */
    public final TextView createRow(int labelId, View.OnClickListener listener) {
        TextView row = new TextView(context);
        // On a 1080 px wide screen, a row is 180 px tall with 48 px padding on each side (padding
        // is 12).
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 6));
        row.setPadding(padding * 4, 0, padding * 4, 0);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setText(labelId);
        EffectUtils.styleText(row, 16, fontSizeStep, accentColor, typeface, Typeface.NORMAL);
        row.setOnClickListener(listener);
        return row;
    }
}
