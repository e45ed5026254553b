/*
 * Plain mutable fields with no logic. Of these, createItemView reads only iconWidth, iconHeight,
 * x, y, padding and clickEnabled.
 */
package util;

import android.graphics.Typeface;

/**
 * How one dock icon is placed and drawn; DockLayoutBuilder.createIconConfig fills a new one per
 * slot and EffectUtils.createItemView reads it.
 */
public final class IconConfig {

    public int iconWidth;
    public int iconHeight;
    public int padding;
    public int widthPercent;
    public int heightPercent;
    public int labelWidthPercent;
    public int labelHeightPercent;
    public int labelSizePercent;
    public String iconPack;
    public String labelColor;
    public String iconColor;
    public Typeface typeface;
    public boolean selected;
    public int x;
    public int y;
    public Object tag;
    public boolean clickEnabled;
    public boolean longClickEnabled;
}
