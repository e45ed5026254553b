/*
 * Checks the Gestures settings page and Launcher.performGesture. Each gesture row shows the label
 * of its stored app, or the bare package when that app is no longer installed, or "Open Settings"
 * when nothing is stored. performGesture then starts the stored app, opens settings, or does
 * nothing for a package that is gone. As the stored keys show, gesture 1 is swipe up.
 */
package com.lw.hitechnewest.launcher;

import static app.settings.SettingsScreenTest.openRow;
import static app.settings.SettingsScreenTest.start;
import static app.settings.SettingsScreenTest.text;
import static com.lw.hitechnewest.launcher.DockPanelTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsGesturesTest {

    /** The shortcut line under the gesture's name in its row. */
    static TextView shortcutOf(View page, String gesture) {
        // Relies on each gesture row putting the gesture name first and the shortcut line second
        // under the same parent.
        TextView name = text(page, gesture);
        return (TextView) ((ViewGroup) name.getParent()).getChildAt(1);
    }

    @Test
    public void appChosenForSwipeUpIsStoredShownAndStartedBySwipeUp() {
        Launcher launcher = start();
        install("com.example.Maps", null, null);
        // Gives the installed package a label, so the chooser and the row show "Maps" rather than
        // the package name.
        shadowOf(launcher.getPackageManager()).getInternalMutablePackageInfo("com.example.Maps").applicationInfo.nonLocalizedLabel = "Maps";
        ComponentName main = new ComponentName("com.example.Maps", "com.example.Maps.Main");

        // The clickable row sits two levels above the shortcut line, and clicking it opens the app
        // chooser.
        View page = openRow(launcher, "Gestures");
        ((View) shortcutOf(page, "Swipe Up").getParent().getParent()).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        int index = Arrays.asList(shadowOf(chooser).getItems()).indexOf("Maps");
        // "Open Settings" is always item 0, ahead of the installed apps.
        assertEquals("Open Settings", shadowOf(chooser).getItems()[0].toString());
        shadowOf(chooser).clickOnItem(index);

        // Choosing an app stores its package under the swipe-up key.
        assertEquals("com.example.Maps", launcher.prefs.getString(R.string.pref_key__swipe_up_shortcut, ""));
        assertEquals("Maps", shortcutOf(page, "Swipe Up").getText().toString());
        // Setting one gesture leaves the others on their default.
        assertEquals("Open Settings", shortcutOf(page, "Swipe Down").getText().toString());

        launcher.closePage();
        // The page is closed first, so the gesture acts from the home screen. The expected
        // component is the package's Main activity, which is what install is expected to register.
        launcher.performGesture(1);
        assertEquals(main, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void byDefaultEachGestureOpensTheSettingsScreen() {
        Launcher launcher = start();
        View page = openRow(launcher, "Gestures");
        for (String gesture : new String[]{"Swipe Up", "Swipe Down", "Double Tap"}) {
            assertEquals(gesture, "Open Settings", shortcutOf(page, gesture).getText().toString());
        }
        launcher.closePage();
        launcher.performGesture(5);
        // Idling lets the settings page open. The "Language" row proves it is the settings screen.
        ShadowLooper.idleMainLooper();
        assertNotNull(text(launcher.openPage, "Language"));
    }

    @Test
    public void appNoLongerInstalledShowsItsPackageAndStartsNothing() {
        Launcher launcher = start();
        // Stores a package that was never installed.
        launcher.prefs.putString(R.string.pref_key__swipe_up_shortcut, "com.example.gone");
        View page = openRow(launcher, "Gestures");
        // With no installed app to label it, the row shows the raw package.
        assertEquals("com.example.gone", shortcutOf(page, "Swipe Up").getText().toString());

        launcher.closePage();
        launcher.performGesture(1);
        // An uninstalled shortcut neither starts anything nor falls back to opening the settings
        // page.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertNull(launcher.openPage);
    }
}
