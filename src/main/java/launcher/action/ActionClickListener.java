/*
 * Closes a popup from a clicked button, with the action picked by type: 0 just dismisses it, 1
 * first calls EffectUtils.saveState(0, 1), and any other type first starts an ACTION_VIEW intent
 * for a market URI built from Launcher.instance.appPackageName, then calls saveState(0, 3).
 */
package launcher.action;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

import rating.RatePrompt;
import util.EffectUtils;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final RatePrompt host;

    public ActionClickListener(RatePrompt host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                EffectUtils.dismissPopup();
                return;
            }
            case 1: {
                EffectUtils.saveState(0, 1);
                EffectUtils.dismissPopup();
                return;
            }
            default: {
                try {
                    Launcher.instance.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Launcher.instance.appPackageName))
                    );
                    // Runs only if startActivity did not throw, so state 3 is saved only when the
                    // intent was started; the popup is dismissed either way.
                    EffectUtils.saveState(0, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EffectUtils.dismissPopup();
                return;
            }
        }
    }
}
