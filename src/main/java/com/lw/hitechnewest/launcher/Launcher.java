/*
 * onCreate builds in a fixed order. Preferences and language come first, so later getString calls
 * use the chosen locale. Then come sizes derived from the screen, the two widget registries, the
 * dock apps and the stored notes and quotes. Last is the DockLayoutBuilder with its panels, all
 * set before the pager gets its adapter. The activity is published through the static instance and
 * context fields for listeners and pages to reach. Pages open as children of rootView above the
 * pager, one at a time, tracked by openPage; closing one also clears backHandler.
 */
package com.lw.hitechnewest.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.effects.EffectPager;
import app.home.DockLayoutBuilder;
import app.home.HomePanels;
import app.launcher.pager.LauncherPagerAdapter;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import config.AppConfig;

import drawer.AppDrawerController;

import helpers.BackHandler;

import music.MusicHost;

import notes.NotesView;

import pages.PagerPage;

import quotes.QuotesView;

import rating.RatePrompt;

import util.DataStore;
import util.EffectUtils;
import util.PrefsStore;
import util.QuotePrefs;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The home screen: a three-page pager (notes, dock, quotes) with pages such as the settings
 * screen opened over it.
 */
public class Launcher extends Activity {

    /**
     * Set at the start of onCreate; restart's recreate replaces it with the new activity.
     */
    public static Launcher instance;
    public static Context context;
    /**
     * Widgets register here as they are built. refreshPager replaces both registries, so
     * refreshAll reaches only widgets of the current pages.
     */
    public static WidgetRegistry themeRegistry;
    public static WidgetRegistry widgetUpdater;

    public String appPackageName;
    public String primaryLink;
    public String secondaryLink;
    public int displayWidth;
    public int screenWidth;
    public int screenHeight;
    public int unit;
    public int spacing;
    public int dockHeight;
    /**
     * Six hex RGB digits without #; callers prefix # or an alpha byte such as #40 before
     * parseColor.
     */
    public String textColor = "FFFFFF";
    public String themeName = "HiTech";
    /**
     * closePage always clears this, so a handler lives only as long as its page.
     */
    public BackHandler backHandler;
    public EffectPager pager;
    public ArrayList pageLayouts = new ArrayList();
    public DockLayoutBuilder pageBuilder;
    public AppDrawerController appDrawer;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public int currentPage;
    public ArrayList<String> dockAppList;
    public PrefsStore prefs;
    public FrameLayout rootView;
    /**
     * The single page shown over the pager, or null when the home screen is uncovered.
     */
    public View openPage;
    public Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = getApplicationContext();
        prefs = new PrefsStore(this);
        // The locale is applied before any resource string is read, so getString below and the
        // views built later use the chosen language.
        applyLanguage(prefs.getString(R.string.pref_key__language_code, ""));

        appPackageName = getPackageName();
        primaryLink = getString(R.string.primary_link);
        secondaryLink = getString(R.string.secondary_link);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        displayWidth = screenWidth;
        // A sixtieth of the width: 18 px on a 1080 px screen.
        unit = screenWidth / 60;
        spacing = screenWidth / 100;
        dockHeight = screenHeight / 10;
        themeRegistry = new WidgetRegistry();
        widgetUpdater = new WidgetRegistry();
        // Resolved only here, so a default app changed later shows only after the activity is
        // created again.
        dockAppList = findDockApps();
        DataStore.loadNotes(this);
        DataStore.loadQuotes(this);

        // The builder gets its music host, panels and quote prefs before the pager's adapter is
        // created below.
        pageBuilder = new DockLayoutBuilder(this, this, prefs);
        pageBuilder.musicHost = new MusicHost(this);
        pageBuilder.panels = new HomePanels();
        pageBuilder.panels.notesPanel = new NotesView(this);
        pageBuilder.panels.quotesPanel = new QuotesView(this);
        pageBuilder.quotePrefs = new QuotePrefs(prefs);

        rootView = new FrameLayout(this);
        pager = new EffectPager(this);
        rootView.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootView);
        pager.setAdapter(new LauncherPagerAdapter(this));
        // Page 1 is the middle of notes, dock and quotes, so the home screen opens on the dock.
        pager.setCurrentItem(1);
        // The animation is read from prefs here and again in refreshPager, so a changed choice
        // takes effect when the pages are rebuilt.
        pager.setTransition(EffectUtils.transitionFor(prefs.getInt(R.string.pref_key__pager_animation_number, 9)));
        widgetUpdater.refreshSlots();

        new RatePrompt(this).showIfDue();
    }

    /** Applies a stored code such as "de" or "zh-rCN"; an empty code keeps the device's language. */
    public void applyLanguage(String code) {
        if (code.isEmpty()) {
            return;
        }
        // Example: "zh-rCN" splits into zh and CN, giving a language-plus-country locale; "de"
        // gives one part and a language-only locale.
        String[] parts = code.split("-r");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        // Setting the default locale as well makes Locale.getDefault users, such as WeatherUtils
        // day names, follow the choice.
        Locale.setDefault(locale);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /** The default dialer, messaging, browser and camera apps, where the device has them. */
    public ArrayList<String> findDockApps() {
        Intent[] intents = {
                new Intent(Intent.ACTION_DIAL),
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")),
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
                new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)};
        ArrayList<String> apps = new ArrayList<>();
        for (Intent intent : intents) {
            ResolveInfo info = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // A package of "android" is the system chooser, returned when several apps handle an
            // intent and none is the default, so it is skipped. An app that answers two intents is
            // added twice, since nothing removes duplicates.
            if (info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName)) {
                apps.add(info.activityInfo.packageName);
            }
        }
        return apps;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both registries refresh on every return to the foreground, so stored changes made while
        // away show at once.
        themeRegistry.refreshAll();
        widgetUpdater.refreshAll();
    }

    @Override
    public void onBackPressed() {
        // Same order as ActionClickListener: the handler may consume back, otherwise it gets
        // onExit before the page closes. super.onBackPressed is never called, so back never leaves
        // the activity.
        BackHandler handler = backHandler;
        if (handler != null && handler.onBackPressed()) {
            return;
        }
        if (handler != null) {
            handler.onExit();
        }
        closePage();
    }

    /**
     * 1 swipe up, 2 swipe down and 5 double tap run their stored shortcut; 3 swipe left and 4
     * swipe right move the home pager one page.
     */
    public void performGesture(int code) {
        switch (code) {
            case 1:
                runShortcut(prefs.getString(R.string.pref_key__swipe_up_shortcut, "OPEN_SETTING"));
                break;
            case 2:
                runShortcut(prefs.getString(R.string.pref_key__swipe_down_shortcut, "OPEN_SETTING"));
                break;
            case 3:
                // ViewPager clamps the index, so swiping past the first or last page does nothing.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case 4:
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case 5:
                runShortcut(prefs.getString(R.string.pref_key__double_tap_shortcut, "OPEN_SETTING"));
                break;
            default:
                break;
        }
    }

    /** "OPEN_SETTING" opens the settings screen; anything else is an app's package. */
    public void runShortcut(String shortcut) {
        if ("OPEN_SETTING".equals(shortcut)) {
            showSettings();
        } else {
            EffectUtils.launchApp(shortcut);
        }
    }

    public static void handleLongPress() {
        instance.showSettings();
    }

    public void restart() {
        // recreate builds a new activity whose onCreate runs again, which applies a newly stored
        // language code.
        recreate();
    }

    /** Shows a full-screen page over the home pager, in place of any open page. */
    public void showPage(View page) {
        // Removing the previous page first keeps at most one page over the pager.
        if (openPage != null) {
            rootView.removeView(openPage);
        }
        openPage = page;
        // A view shown before may still have a parent, and addView would throw
        // IllegalStateException for it.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        rootView.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void closePage() {
        if (openPage != null) {
            rootView.removeView(openPage);
            openPage = null;
        }
        // This is cleared even when no page is open, so an old handler never catches a later back
        // press.
        backHandler = null;
    }

    public void showSettings() {
        // A new settings layout is built on every call, so it reflects the current prefs.
        showPage(new PagerPage(0).createLayout());
    }

    public void onWallpaperPageOpened() {
        onPageShown();
    }

    /** A page is open: the app drawer under it goes down. */
    public void onPageShown() {
        // onCreate does not set slidingPanel, so this does nothing until something assigns it.
        if (slidingPanel != null) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /** Builds the home pages again and re-applies the stored transition. */
    public void refreshPager() {
        // Saved first because setting a new adapter moves the pager back to its first page.
        int item = pager.getCurrentItem();
        // The rebuilt pages register their widgets again.
        themeRegistry = new WidgetRegistry();
        widgetUpdater = new WidgetRegistry();
        // The notes and quotes views are kept across rebuilds, so their old layouts are cleared
        // before the new adapter lays them out again.
        pageBuilder.panels.notesPanel.clearLayout();
        pageBuilder.panels.quotesPanel.clearLayout();
        pager.setAdapter(new LauncherPagerAdapter(this));
        pager.setCurrentItem(item);
        pager.setTransition(EffectUtils.transitionFor(prefs.getInt(R.string.pref_key__pager_animation_number, 9)));
        widgetUpdater.refreshSlots();
    }

    public String getThemeColor() {
        return textColor;
    }

    public Typeface getThemeTypeface() {
        return getTypeface();
    }

    public Typeface getTypeface() {
        // The font is loaded on first use and cached, so the asset is read at most once per
        // activity.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        }
        return typeface;
    }

    /** The font size step the user chose: 0, 2 or 4 sp more. */
    public int getFontSizeStep() {
        return prefs.getInt(R.string.pref_key__font_size_step, 0);
    }

    public String getIconPack() {
        return prefs.getString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
    }
}
