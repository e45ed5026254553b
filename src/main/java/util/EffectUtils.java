/*
 * Static helpers that reach the running launcher through Launcher.instance and the settings
 * through PrefsStore.instance, so both must exist before any of them is called. createItemView
 * builds a dock icon from a package list and an IconConfig, and gives it a kind 0 AppChooser that
 * starts the app. postEvent opens the kind 29 chooser for widgets, and shortcutLabel names stored
 * choices. Colours arrive as hex strings that these methods prefix with '#' before parsing.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.effects.EffectTransformer;
import app.widget.BindViewEvent;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import androidx.viewpager.widget.ViewPager;

import rating.RatePrompt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Helpers the pages and widgets share: text styling, app starts, events and small state.
 */
public final class EffectUtils {

    /** Text size is sizeSp plus the font size step the user chose. */
    public static void styleText(TextView view, int sizeSp, int sizeStep, String colorHex, Typeface typeface, int style) {
        // e.g. sizeSp 14 with sizeStep 2 sets 16 sp; a negative step makes the text smaller.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp + sizeStep);
        view.setTextColor(Color.parseColor("#" + colorHex));
        view.setTypeface(typeface, style);
    }

    /** Starts the app of the package; a package with no launch activity starts nothing. */
    public static void launchApp(String packageName) {
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK starts the app in its own task instead of inside the launcher's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    /** The installed apps that show in a launcher, sorted by label. */
    public static List<ResolveInfo> launchableApps() {
        PackageManager pm = Launcher.instance.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The query result is copied into a new list, and only the copy is sorted by display
        // label.
        List<ResolveInfo> apps = new ArrayList<>(pm.queryIntentActivities(intent, 0));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        return apps;
    }

    /**
     * BIND_VIEW with CLOCK, BATTERY or MEMORY (a widget's long press) lists the installed apps;
     * the one picked is stored as the app that widget's tap opens.
     */
    public static void postEvent(Object payload, String event) {
        // payload must be a BindViewEvent; kind 29 makes the chooser list only installed apps,
        // with no settings entry.
        AppChooser chooser = new AppChooser(((BindViewEvent) payload).name, 29);
        // Each widget name picks the key for the chosen package and the flag that records a user
        // choice; any other name opens nothing.
        switch (chooser.action) {
            case "CLOCK":
                chooser.changedKey = R.string.pref_key__is_default_clock_changed;
                chooser.key = R.string.pref_key__default_clock_activity_pkg;
                break;
            case "BATTERY":
                chooser.changedKey = R.string.pref_key__is_default_battery_changed;
                chooser.key = R.string.pref_key__default_battery_activity_pkg;
                break;
            case "MEMORY":
                chooser.changedKey = R.string.pref_key__is_default_memory_changed;
                chooser.key = R.string.pref_key__default_memory_activity_pkg;
                break;
            default:
                return;
        }
        // No view is passed, because the kind 29 dialog choice never reads it.
        chooser.onClick(null);
    }

    /** Slot 0, the rating prompt's state, is the one slot there is. */
    public static void saveState(int slot, int value) {
        // slot is never read, so every call overwrites the same key.
        PrefsStore.instance.putInt(R.string.pref_key__state_0, value);
    }

    public static void dismissPopup() {
        // Clearing shown after dismissing makes a second call do nothing.
        if (RatePrompt.shown != null) {
            RatePrompt.shown.dialog.dismiss();
            RatePrompt.shown = null;
        }
    }

    /** Leaves a page: the launcher's own bar colours come back. */
    public static void resetState() {
        // Both bars get alpha 00, which is fully transparent.
        setSystemBarColors("00000000", "00000000");
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // unit is the power of 1024 taken from the highest set bit. For 1536 that bit is bit 10,
        // so unit is 1 and the result is 1.5 KB. Long.MAX_VALUE reaches unit 6, which is 'E'.
        int unit = (63 - Long.numberOfLeadingZeros(bytes)) / 10;
        // Locale.ENGLISH keeps a dot as the decimal mark whatever the device language.
        return String.format(Locale.ENGLISH, "%.1f %cB", bytes / (double) (1L << (unit * 10)), "KMGTPE".charAt(unit - 1));
    }

    public static int getStatusBarHeight() {
        int id = Launcher.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, and the height is then 0.
        return id > 0 ? Launcher.instance.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setSystemBarColors(String statusColorHex, String navigationColorHex) {
        Window window = Launcher.instance.getWindow();
        window.setStatusBarColor(Color.parseColor("#" + statusColorHex));
        window.setNavigationBarColor(Color.parseColor("#" + navigationColorHex));
    }

    /** Redraws every themed view. */
    public static void refreshTheme() {
        Launcher.themeRegistry.refreshAll();
    }

    public static boolean hasItem(int index, List list) {
        // True only for a non-null list whose size is greater than index.
        return list != null && index < list.size();
    }

    public static View createItemView(List list, int index, IconConfig config) {
        // list holds package names; the one at index is both the icon source and the app a tap
        // starts.
        String packageName = (String) list.get(index);
        ImageView view = new ImageView(Launcher.instance);
        view.setLayoutParams(new RelativeLayout.LayoutParams(config.iconWidth, config.iconHeight));
        view.setX(config.x);
        view.setY(config.y);
        view.setPadding(config.padding, config.padding, config.padding, config.padding);
        try {
            // If the package is gone the exception is only logged, and the view is still placed,
            // just without an image.
            view.setImageDrawable(Launcher.instance.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PrefsStore prefs = PrefsStore.instance;
        // The tint is applied only when the white-icon colour option is on, and its colour
        // defaults to ffffff.
        if (prefs.getBoolean(R.string.pref_key__is_color_set_on_white_icon, false)) {
            String hex = prefs.getString(R.string.pref_key__white_icon_color, "ffffff");
            view.setColorFilter(Color.parseColor("#" + hex), PorterDuff.Mode.SRC_IN);
        }
        if (config.clickEnabled) {
            // Kind 0 makes the tap start this package's app.
            view.setOnClickListener(new AppChooser(packageName, 0));
        }
        return view;
    }

    public static String shortcutLabel(Context context, String shortcut) {
        // "OPEN_SETTING" is the settings screen; else the app's label, or its package once it is gone.
        if ("OPEN_SETTING".equals(shortcut)) {
            return context.getString(R.string.open_settings);
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(shortcut, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return shortcut;
        }
    }

    /** The page transformer of pager animation id: 1 zoom ... 8 cube; 9 (none) and others give null. */
    public static ViewPager.PageTransformer transitionFor(int id) {
        // A new transformer is built on every call.
        return id >= 1 && id <= 8 ? new EffectTransformer(id) : null;
    }
}
