/*
 * Adds nothing to GridLayoutManager: it passes context and spanCount on, giving a vertical grid
 * with spanCount columns.
 */
package com.lw.hitechnewest.launcher.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The wallpaper grid's layout manager: a GridLayoutManager of spanCount columns.
 */
public final class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
