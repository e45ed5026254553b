/*
 * Draws a rounded outline sized from the width and height given to the constructor, not from the
 * view's measured size; the stroke is a fortieth of the width (at least 1 px) and the corner
 * radius an eighth.
 */
package preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import util.PrefsStore;

/** The square behind an effect cell's icon: a rounded outline in colorHex. */
public final class EffectPreviewView extends View {
    public final int viewWidth;
    public final int viewHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EffectPreviewView(Context context, int viewWidth, int viewHeight, String colorHex, PrefsStore prefs) {
        super(context);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        paint.setStyle(Paint.Style.STROKE);
        // A 200 px wide view gets a 5 px stroke and a 25 px corner radius.
        paint.setStrokeWidth(Math.max(1, viewWidth / 40f));
        paint.setColor(Color.parseColor("#" + colorHex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting by a full stroke puts the outline half a
        // stroke inside the bounds: a 5 px stroke covers 2.5 to 7.5 px from each edge.
        float inset = paint.getStrokeWidth();
        canvas.drawRoundRect(inset, inset, viewWidth - inset, viewHeight - inset, viewWidth / 8f, viewWidth / 8f, paint);
    }
}
