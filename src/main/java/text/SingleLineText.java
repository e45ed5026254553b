/*
 * Draws one anti-aliased horizontal line through the view's vertical centre, sized by the width
 * and height given to the constructor rather than by layout. The colour is kept as a hex string
 * and parsed into the paint on every draw, so setColorHex and refresh only have to ask for a
 * redraw. They ask only while the view is attached, which onAttachedToWindow and
 * onDetachedFromWindow track.
 */
package text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedWidget;
import util.ColorUtil;

/**
 * One horizontal line across the middle of the view in the theme colour, drawn inside the weather
 * dial.
 */
public final class SingleLineText extends RelativeLayout implements ThemedWidget {

    public final int width;
    public final int height;
    public String colorHex;
    public boolean attached;
    public final Paint paint;

    public SingleLineText(Context context, int width, int height, String colorHex) {
        super(context);
        // RelativeLayout is a ViewGroup, and a ViewGroup skips onDraw by default; without this
        // line the line would never be drawn.
        setWillNotDraw(false);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
        if (this.attached) invalidate();
    }

    /**
     * The view has no text, so a typeface change has nothing to affect.
     */
    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
        if (this.attached) invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ColorUtil.applyHexColor(new StringBuilder("#"), this.colorHex, this.paint);
        // The stroke is a fifteenth of the height, e.g. a height of 60 gives a 4 px line.
        this.paint.setStrokeWidth(this.height / 15f);
        canvas.drawLine(0f, this.height / 2f, this.width, this.height / 2f, this.paint);
    }
}
