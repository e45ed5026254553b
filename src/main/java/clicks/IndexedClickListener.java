/*
 * Every tap swaps pages through Launcher.instance. Index 1 hands over to the launcher's back
 * handling; other indexes close the open page and show a freshly built one. An index outside 1-5
 * only closes the open page.
 */
package clicks;

import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

import app.effects.EffectSettingsPage;
import app.settings.GesturesPage;
import app.settings.SettingsPage;

/**
 * The settings screen's taps: 1 is a back button (goes back as the device's back does); 2 language,
 * 3 wallpaper, 4 gestures and 5 pager animation open their page in place of the settings screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Launcher launcher = Launcher.instance;
        if (index == 1) {
            // Going through Launcher.onBackPressed lets a registered backHandler decide whether
            // the page closes.
            launcher.onBackPressed();
            return;
        }
        // Closed first: the page built below registers its back handler, which closePage clears.
        launcher.closePage();
        switch (index) {
            case 2:
                launcher.showPage(new SettingsPage(1).createView());
                break;
            case 3:
                launcher.showPage(new SettingsPage(2).createView());
                break;
            case 4:
                launcher.showPage(new GesturesPage().createView());
                break;
            case 5:
                launcher.showPage(new EffectSettingsPage().createContentView());
                break;
        }
    }
}
