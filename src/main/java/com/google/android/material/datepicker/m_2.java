package com.google.android.material.datepicker;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import pages.ShortcutRow;

import util.EffectUtils;
import util.PrefsStore;

import java.util.List;

/**
 * Project code kept under the package GesturesPage imports. new m_2(action, 4) is the tap on a
 * gesture row (action SWIPE_UP, SWIPE_DOWN or DOUBLE_TAP): it offers the settings screen and the
 * installed apps, stores the choice under that gesture's key and shows it in the row.
 */
public final class m_2 implements View.OnClickListener {
    public final String action;

    // 4 is the gesture-row tap, the one use of this class.
    public m_2(String action, int kind) {
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        final int key = "SWIPE_UP".equals(action) ? R.string.pref_key__swipe_up_shortcut
                : "SWIPE_DOWN".equals(action) ? R.string.pref_key__swipe_down_shortcut
                : R.string.pref_key__double_tap_shortcut;
        List<ResolveInfo> apps = EffectUtils.launchableApps();
        PackageManager pm = Launcher.instance.getPackageManager();
        final String[] shortcuts = new String[apps.size() + 1];
        final String[] labels = new String[shortcuts.length];
        shortcuts[0] = "OPEN_SETTING";
        labels[0] = EffectUtils.shortcutLabel(Launcher.instance, shortcuts[0]);
        for (int i = 0; i < apps.size(); i++) {
            shortcuts[i + 1] = apps.get(i).activityInfo.packageName;
            labels[i + 1] = apps.get(i).loadLabel(pm).toString();
        }
        new AlertDialog.Builder(Launcher.instance).setItems(labels, (dialog, which) -> {
            PrefsStore.instance.putString(key, shortcuts[which]);
            ((ShortcutRow) view).showShortcut(EffectUtils.shortcutLabel(Launcher.instance, shortcuts[which]));
        }).show();
    }
}
