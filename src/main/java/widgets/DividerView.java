/*
 * Draws one 2 px line at the last pixel row, from x 0 to lineWidth, in the colour the launcher
 * reports when the view is built.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lw.hitechnewest.launcher.Launcher;

/** A thin line in the theme colour along the bottom of the animation preview, lineWidth long. */
public final class DividerView extends View {
    public final int lineWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerView(Context context, int lineWidth) {
        super(context);
        this.lineWidth = lineWidth;
        // The colour is read once, here, so a later theme change does not reach a divider that
        // already exists.
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getHeight() - 1 is the last pixel row inside the view.
        canvas.drawLine(0, getHeight() - 1, lineWidth, getHeight() - 1, paint);
    }
}
