/*
 * One holder class serves LanguageAdapter (code 0) and WallpaperAdapter (any other code). It
 * registers itself as the row's click listener, and onClick casts adapter to the type its code
 * implies, so code and adapter must match.
 */
package app.settings;

import android.app.WallpaperManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechnewest.launcher.R;

import model.LanguageItem;

import wallpaper.WallpaperAdapter;

import java.io.IOException;

/**
 * An item of the settings lists, and its tap: 0 a language row stores the row's code and the
 * changed flag and marks the row; 1 a wallpaper cell makes its picture the wallpaper.
 */
public final class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int code;
    // The item shown, set as the holder is bound.
    public int position;

    public ItemHolder(View itemView, RecyclerView.Adapter adapter, int code) {
        super(itemView);
        this.adapter = adapter;
        this.code = code;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0: {
                LanguageAdapter languages = (LanguageAdapter) adapter;
                LanguageItem item = languages.items.get(position);
                languages.prefs.putString(R.string.pref_key__language_code, item.code);
                languages.prefs.putBoolean(R.string.pref_key__is_language_changed, true);
                // Rebinding every row moves the check mark, since onBindViewHolder compares each
                // row's code with the newly stored one.
                languages.notifyDataSetChanged();
                break;
            }
            default: {
                WallpaperAdapter wallpapers = (WallpaperAdapter) adapter;
                try {
                    // The tapped item is found through position, so the holder must have been
                    // bound first. An IOException is only printed, and the tap then has no other
                    // effect.
                    WallpaperManager.getInstance(wallpapers.activity).setResource(wallpapers.wallpaperResource(wallpapers.items.get(position)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
