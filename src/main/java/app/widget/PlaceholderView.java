/*
 * A blank view that meets RefreshableWidget: every colour, typeface, refresh and reload call is
 * accepted and ignored, and nothing is drawn, so it only takes up the space its layout gives it.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.refresh.RefreshableWidget;

public final class PlaceholderView extends RelativeLayout implements RefreshableWidget {

    public static final int DEFAULT_MODE = 0;

    public PlaceholderView(final Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    public final void setColorHex(String label) {

    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void reloadData() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {

    }
}
