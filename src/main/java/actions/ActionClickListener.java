/*
 * Sends a page's back button through the same steps as Launcher.onBackPressed, but for the page
 * given here rather than the launcher's registered backHandler.
 */
package actions;

import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

import helpers.BackHandler;

/**
 * A page's back button: the page's own onBackPressed, else the page closes. The code names the
 * page (14 language, 16 pager animation, 17 wallpaper); all go back the same way.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final BackHandler page;
    public final int code;

    public ActionClickListener(BackHandler page, int code) {
        this.page = page;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // A true result means the page handled back itself and stays open; otherwise onExit runs
        // before closePage removes the view.
        if (!page.onBackPressed()) {
            page.onExit();
            Launcher.instance.closePage();
        }
    }
}
