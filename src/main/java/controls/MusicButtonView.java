/*
 * A RelativeLayout that draws a ring behind its children in its own onDraw. setColorHex and
 * refresh only invalidate, and every draw parses colorHex again. The ring's size comes from the
 * width and height fixed at construction, not from the measured size.
 */
package controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedWidget;
import util.ColorUtil;

/**
 * Round outlined button drawn in the theme colour behind its child (the icon), as IconButtonView
 * draws its ring.
 */
public final class MusicButtonView extends RelativeLayout implements ThemedWidget {
    public final int width;
    public final int height;
    public String colorHex;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MusicButtonView(int width, int height, Context context, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // A ViewGroup skips onDraw unless this is cleared, and without onDraw the ring would never
        // be drawn.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ColorUtil.applyHexColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Integer division: width 200 gives a stroke of 5 and a radius of 95, and widths under 40
        // give stroke 0, which Paint draws as a hairline.
        paint.setStrokeWidth(width / 40);
        // The stroke stays inside the view: radius is half the width less the stroke.
        canvas.drawCircle(width / 2, height / 2, width / 2 - width / 40, paint);
    }

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
        invalidate();
    }
}
