/*
 * Opens one of the launcher's two links when clicked: type 0 uses Launcher.instance.primaryLink
 * and any other type uses secondaryLink, each passed through LinkResolver.resolve and parsed as a
 * URI for an ACTION_VIEW intent.
 */
package launcher.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

import util.LinkResolver;

public final class UrlClickListener implements View.OnClickListener {

    public final int type;
    public final Context context;

    /**
     * The Launcher is kept only as the Context that starts the activity.
     */
    public UrlClickListener(Launcher context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0 : {
                // Any failure, such as no activity able to view the URI, is printed and the click
                // has no other effect.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LinkResolver.resolve(Launcher.instance.primaryLink))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LinkResolver.resolve(Launcher.instance.secondaryLink))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
