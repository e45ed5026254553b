/*
 * Holds the drawer and a fixed position. On a click it looks that position up in drawer.apps and
 * starts the activity by its explicit package and class name. The position must stay valid for the
 * list, which AppDrawerController builds only once.
 */
package drawer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

/** A tap on the drawer's cell number index starts that app. */
public final class AppClickListener implements View.OnClickListener {

    public final AppDrawerController drawer;
    public final int index;

    public AppClickListener(AppDrawerController drawer, int index) {
        this.drawer = drawer;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ActivityInfo app = drawer.apps.get(index).activityInfo;
        // Starts through Launcher.instance, not the tapped view's context, in a new task.
        Launcher.instance.startActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.packageName, app.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
