/*
 * Adapts a list of wallpaper numbers into a RecyclerView grid of image cells. At bind time each
 * number is turned into a drawable id by name. The bound position is stored on the holder, and the
 * holder is built with this adapter and type 1 so it can act on the cell.
 */
package wallpaper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ItemHolder;

import com.lw.hitechnewest.launcher.Launcher;

import java.util.ArrayList;

/**
 * The wallpaper grid: item n shows drawable wallpaper_n; a tap makes it the wallpaper.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final Launcher activity;
    public final ArrayList<Integer> items;
    public final int screenWidth;
    public final int screenHeight;
    public final String secondaryColor;

    // launcher, accentColor, sizeStep and typeface are taken as SettingsPage passes them; the
    // picture cells need none of them.
    public WallpaperAdapter(Launcher activity, Launcher launcher, ArrayList<Integer> items, int screenWidth, int screenHeight,
                            String secondaryColor, String accentColor, int sizeStep, Typeface typeface) {
        this.activity = activity;
        this.items = items;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.secondaryColor = secondaryColor;
    }

    /** The drawable of wallpaper n (1..152). */
    public final int wallpaperResource(int n) {
        // getIdentifier returns 0 when no drawable of that name exists.
        return activity.getResources().getIdentifier("wallpaper_" + n, "drawable", activity.getPackageName());
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Three cells a row, each a third of the width and shaped like the screen.
        int width = screenWidth * 30 / 100;
        ImageView cell = new ImageView(activity);
        // The height keeps the screen's aspect and multiplies before dividing: on a 1080x2340
        // screen, 324*2340/1080 = 702 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * screenHeight / screenWidth);
        params.setMargins(screenWidth / 100, screenWidth / 100, screenWidth / 100, screenWidth / 100);
        cell.setLayoutParams(params);
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.setBackgroundColor(Color.parseColor("#" + secondaryColor));
        return new ItemHolder(cell, this, 1);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // items holds wallpaper numbers rather than positions, so the order of the list decides
        // the order of the grid.
        int resource = wallpaperResource(items.get(position));
        ImageView cell = (ImageView) holder.itemView;
        cell.setImageResource(resource);
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
