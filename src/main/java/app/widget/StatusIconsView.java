/*
 * Shows three drawables (the wifi, data and airplane resources) in a row at one third of the
 * height. Touches go to a ToggleTouchHandler, which reads touchX, touchY and iconSize back from
 * this view. On each attach it posts a WidgetRefreshTask, built with this view and 24, to run
 * after 350 ms.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.hitechnewest.launcher.R;

import util.ColorUtil;
import connectivity.ConnectivityWidget;

public final class StatusIconsView extends RelativeLayout implements ConnectivityWidget {

    public final float viewWidth, viewHeight;
    /**
     * Half the side of each drawn icon: height 300 gives 60, so each icon fills a 120 px square.
     */
    public final int iconSize;
    public final Paint paint;
    public final Drawable wifiIcon, dataIcon, airplaneIcon;
    /**
     * Written by ToggleTouchHandler on each ACTION_DOWN, not by this view.
     */
    public float touchX, touchY;
    public final float strokeWidth;
    public boolean attached = false;
    public String label;

    public StatusIconsView(final Context context, final float width, final float height, final String label) {

        super(context);
        setWillNotDraw(false);

        viewWidth = width;
        viewHeight = height;
        this.label = label;
        strokeWidth = width / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconSize = (int) (height / 5);
        wifiIcon = context.getResources().getDrawable(R.drawable.wifi);
        dataIcon = context.getResources().getDrawable(R.drawable.data);
        airplaneIcon = context.getResources().getDrawable(R.drawable.airplane);
        this.setOnTouchListener(new ToggleTouchHandler(this, context, viewWidth, viewHeight));

    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        attached = true;
        // A new Handler and task are created on every attach.
        new Handler().postDelayed(new WidgetRefreshTask(this, 24), 350);

    }

    @Override
    public void onDetachedFromWindow() {

        attached = false;
        super.onDetachedFromWindow();

    }

    @Override
    public void onDraw(final Canvas canvas) {

        super.onDraw(canvas);
        ColorUtil.setPaintColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // Icon centres sit at a quarter, half and three quarters of the width. These are the x
        // values where ToggleTouchHandler's tap bands begin.
        drawIcon(viewWidth / 4, viewHeight / 3, iconSize, wifiIcon, canvas);
        drawIcon(viewWidth / 2, viewHeight / 3, iconSize, dataIcon, canvas);
        drawIcon((viewWidth * 3) / 4, viewHeight / 3, iconSize, airplaneIcon, canvas);
        
    }

    public static void drawIcon(final float cx, final float cy, final int size, final Drawable icon, final Canvas canvas) {
    
        // A null drawable is skipped, leaving its slot empty.
        if (icon != null) {
            // Bounds extend size pixels on every side of the centre: centre (150, 100) with size
            // 60 gives 90,40 to 210,160.
            icon.setBounds((int) cx - size, (int) cy - size, (int) cx + size, (int) cy + size);
            icon.draw(canvas);
        }
        
    }

}
