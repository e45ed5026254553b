// Stand-in for the support library's drawable loader (ResourcesCompat.getDrawable): loads a
// drawable resource for a theme.
package a0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class j_2 {
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
