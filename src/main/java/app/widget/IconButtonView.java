/*
 * Draws a round button: a colored ring with a drawable centered inside it, where the drawable is
 * chosen by mode in configure. The constructor runs configure and then sets a ButtonTouchListener,
 * passing 2 as its last argument for mode 1 and 1 otherwise. When both sizes are zero, configure
 * leaves paint null and onDraw draws nothing. setColorHex changes the ring color and invalidates
 * only while attached; setTypeface and refresh do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.lw.hitechnewest.launcher.R;

import theme.ThemedWidget;
import app.touch.ButtonTouchListener;
import util.ColorUtil;

public final class IconButtonView extends RelativeLayout implements ThemedWidget
{
    public static final int DEFAULT_MODE = 0;
    /**
     * Stays 0 when configure returns early for a zero size.
     */
    public int width = 0;
    public int height = 0;
    public String colorHex;
    /**
     * One fortieth of the width, set in configure; it is both the ring line width and the inset of
     * its radius.
     */
    public int strokeWidth;
    public Paint paint;
    /**
     * Assigned in configure from resources; onDraw skips it when it is null.
     */
    public Drawable icon;
    public boolean attached = false;

    public final int mode;
    public float iconSize;

    public IconButtonView(final int width, final int height, final int mode, final Context context, final String colorHex) {
        super(context);
        setWillNotDraw(false);
        this.mode = mode;
        if (mode != 1) {
            this.attached = false;
            this.configure(width, height, context, colorHex);
            // The last argument differs by mode: 1 here, 2 for mode 1.
            this.setOnTouchListener(new ButtonTouchListener(this, context, width, height, 1));
        }
        else {
            this.configure(width, height, context, colorHex);
            this.setOnTouchListener(new ButtonTouchListener(this, context, width, height, 2));
        }
    }

    @Override
    public void setColorHex(final String colorHex) {
        if (this.mode != 1) {
            this.colorHex = colorHex;
            if (this.attached) {
                this.invalidate();
            }
        }
        else {
            this.colorHex = colorHex;
            if (this.attached) {
                this.invalidate();
            }
        }
    }
    
    // Mode 0 shows the refresh icon, every other mode the settings icon.
    public void configure(final int width, final int height, final Context context, final String colorHex) {
        if (this.mode == 0) {
            // The early return happens only when both sizes are 0. A zero width with a nonzero
            // height still configures, but then gives a zero stroke and a zero-size icon.
            if (width == 0 && height == 0) {
                return;
            }
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            // For example, width 400 gives a stroke of 10.
            this.strokeWidth = width / 40;
            (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth((float)this.strokeWidth);
            this.icon = context.getResources().getDrawable(R.drawable.refresh);
        }
        else {
            if (width == 0 && height == 0) {
                return;
            }
            this.width = width;
            this.height = height;
            this.colorHex = colorHex;
            this.strokeWidth = width / 40;
            (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStrokeWidth((float)this.strokeWidth);
            this.icon = context.getResources().getDrawable(R.drawable.settings);
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        if (this.mode != 1) {
            super.onAttachedToWindow();
            this.attached = true;
        }
        else {
            super.onAttachedToWindow();
            this.attached = true;
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        if (this.mode != 1) {
            this.attached = false;
            super.onDetachedFromWindow();
        }
        else {
            this.attached = false;
            super.onDetachedFromWindow();
        }
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        // paint is null when configure returned early for a zero size, which has nothing to draw.
        if (this.paint == null) {
            return;
        }
        if (this.mode != 1) {
            super.onDraw(canvas);
            // Resets the paint's color before applyHexColor so every draw starts the paint from
            // transparent.
            this.paint.setColor(Color.TRANSPARENT);
            ColorUtil.applyHexColor(new StringBuilder("#"), this.colorHex, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.strokeWidth);
            // The radius is half the width minus the stroke width. For example, width 400 gives
            // radius 190, so a 10px stroke reaches x 195 on each side and stays inside the view.
            canvas.drawCircle((float)(this.width / 2), (float)(this.height / 2), (float)(this.width / 2 - this.width / 40), this.paint);
            final int width = this.width;
            final float centerX = (float)(width / 2);
            final float centerY = (float)(this.height / 2);
            // The icon's half-size is 20% of the width with integer math. For example, width 400
            // gives 80, so the icon fills a 160px square from 120 to 280 around the center at 200.
            final int halfIcon = width * 20 / 100;
            final Drawable icon = this.icon;
            if (icon != null) {
                icon.setBounds((int)centerX - halfIcon, (int)centerY - halfIcon, (int)centerX + halfIcon, (int)centerY + halfIcon);
                this.icon.draw(canvas);
            }
        }
        else {
            super.onDraw(canvas);
            this.paint.setColor(Color.TRANSPARENT);
            ColorUtil.applyHexColor(new StringBuilder("#"), this.colorHex, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth((float)this.strokeWidth);
            canvas.drawCircle((float)(this.width / 2), (float)(this.height / 2), (float)(this.width / 2 - this.width / 40), this.paint);
            final int width = this.width;
            final float centerX = (float)(width / 2);
            final float centerY = (float)(this.height / 2);
            final int halfIcon = width * 20 / 100;
            final Drawable icon = this.icon;
            if (icon != null) {
                icon.setBounds((int)centerX - halfIcon, (int)centerY - halfIcon, (int)centerX + halfIcon, (int)centerY + halfIcon);
                this.icon.draw(canvas);
            }
        }
    }
    
    @Override
    public void setTypeface(final Typeface typeface) {
    }
    
    @Override
    public void refresh() {
    }
}
