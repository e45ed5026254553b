/*
 * Either starts an app at once or builds a list dialog and writes the picked entry to preferences.
 * onClick(View) fills shortcuts and labels in the same order, so the index the dialog reports to
 * onClick(DialogInterface, int) picks the stored value. For that reason key, changedKey and view
 * must be set before the dialog opens. Kind 4 sets its key itself, while for kind 29 the caller
 * sets both keys.
 */
package util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import pages.ShortcutRow;

import java.util.List;

/**
 * The chooser of an installed app, and the tap that starts one. new AppChooser(pkg, 0) is a dock
 * icon's tap: it starts the app of package pkg. new AppChooser(action, 4) is the tap on a gesture
 * row (action SWIPE_UP, SWIPE_DOWN or DOUBLE_TAP): it offers the settings screen and the installed
 * apps, stores the choice under that gesture's key and shows it in the row. new AppChooser(name, 29)
 * is a widget's long press (EffectUtils.postEvent): it offers the installed apps and stores the one
 * picked under key, with changedKey set.
 */
public final class AppChooser implements View.OnClickListener, DialogInterface.OnClickListener {
    public final String action;
    public final int kind;
    public int key;
    public int changedKey;
    public View view;
    public String[] shortcuts;

    public AppChooser(String action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            EffectUtils.launchApp(action);
            return;
        }
        // view is kept for the row update after the choice; it is null when postEvent opens the
        // chooser.
        this.view = view;
        List<ResolveInfo> apps = EffectUtils.launchableApps();
        PackageManager pm = Launcher.instance.getPackageManager();
        // The gesture row offers the settings screen first.
        int first = kind == 4 ? 1 : 0;
        shortcuts = new String[apps.size() + first];
        String[] labels = new String[shortcuts.length];
        if (kind == 4) {
            // Any action other than SWIPE_UP or SWIPE_DOWN falls to the double-tap key.
            key = "SWIPE_UP".equals(action) ? R.string.pref_key__swipe_up_shortcut
                    : "SWIPE_DOWN".equals(action) ? R.string.pref_key__swipe_down_shortcut
                    : R.string.pref_key__double_tap_shortcut;
            shortcuts[0] = "OPEN_SETTING";
            labels[0] = EffectUtils.shortcutLabel(Launcher.instance, shortcuts[0]);
        }
        for (int i = 0; i < apps.size(); i++) {
            // Offsetting by first keeps index 0 free for the settings entry; e.g. 3 apps give a
            // gesture row 4 entries, with the apps at 1 to 3.
            shortcuts[i + first] = apps.get(i).activityInfo.packageName;
            labels[i + first] = apps.get(i).loadLabel(pm).toString();
        }
        new AlertDialog.Builder(Launcher.instance).setItems(labels, this).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the array the labels were built from, so the stored value is a package
        // name or OPEN_SETTING.
        PrefsStore.instance.putString(key, shortcuts[which]);
        switch (kind) {
            case 4:
                ((ShortcutRow) view).showShortcut(EffectUtils.shortcutLabel(Launcher.instance, shortcuts[which]));
                break;
            default:
                // Every kind other than 4 also sets its changedKey flag to true.
                PrefsStore.instance.putBoolean(changedKey, true);
                break;
        }
    }
}
