/*
 * The constructor does all the work. It reads the launchable apps once, builds one cell per app
 * into a four-column GridLayout, wraps the grid in a ScrollView and adds that to the given layout.
 * Apps installed later do not appear until a new controller is built. Each cell's listener keeps
 * its position in apps, so the list must not be reordered afterwards. Launcher.instance must
 * already be set, since it supplies the screen width, spacing unit, theme and PackageManager.
 */
package drawer;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;

import java.util.List;

import util.EffectUtils;

/**
 * The app drawer: a scrolling grid, four to a row, of the installed launchable apps, each its
 * icon over its label, on the pages' black; a tap starts the app.
 */
public final class AppDrawerController {

    public final GridLayout grid;
    public final List<ResolveInfo> apps = EffectUtils.launchableApps();

    public AppDrawerController(RelativeLayout layout) {
        Launcher launcher = Launcher.instance;
        PackageManager pm = launcher.getPackageManager();
        // A quarter of the screen per column: 1080 px gives 270 px cells, and the integer division
        // can leave up to 3 px unused.
        int cellWidth = launcher.screenWidth / 4;

        grid = new GridLayout(launcher);
        grid.setColumnCount(4);
        // The first row starts below the status bar.
        grid.setPadding(0, EffectUtils.getStatusBarHeight(), 0, 0);
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo app = apps.get(i);
            LinearLayout cell = new LinearLayout(launcher);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, launcher.unit * 2, 0, launcher.unit * 2);
            // Fixed width and free height; GridLayout needs its own LayoutParams type, so the
            // plain one is wrapped.
            cell.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT)));

            ImageView icon = new ImageView(launcher);
            // The icon is square at an eighth of the screen, half a cell: 135 px on a 1080 px
            // screen.
            icon.setLayoutParams(new LinearLayout.LayoutParams(launcher.screenWidth / 8, launcher.screenWidth / 8));
            icon.setImageDrawable(app.loadIcon(pm));
            cell.addView(icon);

            TextView label = new TextView(launcher);
            label.setText(app.loadLabel(pm));
            // One line with an ellipsis, so a long name cannot make its cell taller than its
            // neighbours.
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setGravity(Gravity.CENTER_HORIZONTAL);
            // Base size 12, adjusted by the launcher's font size step, in the theme colour and
            // typeface.
            EffectUtils.styleText(label, 12, launcher.getFontSizeStep(), launcher.getThemeColor(), launcher.getThemeTypeface(), Typeface.NORMAL);
            cell.addView(label);

            cell.setOnClickListener(new AppClickListener(this, i));
            grid.addView(cell);
        }
        ScrollView scroll = new ScrollView(launcher);
        scroll.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        scroll.addView(grid);
        layout.addView(scroll);
        layout.setBackgroundColor(Color.BLACK);
    }
}
