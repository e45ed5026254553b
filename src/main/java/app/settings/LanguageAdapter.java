/*
 * Each row is built in code as a horizontal LinearLayout whose child 0 is the name TextView and
 * child 1 the check ImageView; onBindViewHolder depends on that order. A row's check shows when
 * its code equals the stored language code. ItemHolder writes the code on a tap and then rebinds
 * all rows, so the mark follows the tap.
 */
package app.settings;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechnewest.launcher.R;

import model.LanguageItem;

import util.EffectUtils;
import util.PrefsStore;

import java.util.ArrayList;

/**
 * The language list: one row per language, the stored one marked with a check. A tap stores the
 * row's code and the changed flag, which the page's back turns into a restart.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final Context context;
    public final String textColorHex;
    public final int screenWidth;
    public final String secondaryColor;
    public final int sizeStep;
    public final ArrayList<LanguageItem> items;
    public final PrefsStore prefs;
    public final Typeface typeface;

    public LanguageAdapter(Context context, String textColorHex, int screenWidth, String secondaryColor, int sizeStep,
                           ArrayList<LanguageItem> items, PrefsStore prefs, Typeface typeface) {
        this.context = context;
        this.textColorHex = textColorHex;
        this.screenWidth = screenWidth;
        this.secondaryColor = secondaryColor;
        this.sizeStep = sizeStep;
        this.items = items;
        this.prefs = prefs;
        this.typeface = typeface;
        // The page opens with no change made yet, so back without a tap does not restart.
        prefs.putBoolean(R.string.pref_key__is_language_changed, false);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A row 1/7 of the width tall: the name, then the check at the end.
        int height = screenWidth / 7;
        LinearLayout row = new LinearLayout(context);
        // Example: on a 1080 px screen a row is 1036 px wide after integer division and 154 px
        // tall, with 38 px side padding and a 51 px check.
        row.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 96 / 100, height));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(height / 4, 0, height / 4, 0);

        TextView name = new TextView(context);
        // Zero width with weight 1 makes the name take all the space the check leaves, which
        // pushes the check to the row's end.
        name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        EffectUtils.styleText(name, 14, sizeStep, textColorHex, typeface, Typeface.NORMAL);
        row.addView(name);

        ImageView check = new ImageView(context);
        check.setLayoutParams(new LinearLayout.LayoutParams(height / 3, height / 3));
        check.setImageResource(R.drawable.right_check);
        // secondaryColor must be hex digits without #, since parseColor throws
        // IllegalArgumentException for a colour it cannot read.
        check.setColorFilter(Color.parseColor("#" + secondaryColor));
        row.addView(check);
        return new ItemHolder(row, this, 0);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        LanguageItem item = items.get(position);
        ViewGroup row = (ViewGroup) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(item.name);
        boolean chosen = item.code.equals(prefs.getString(R.string.pref_key__language_code, ""));
        // INVISIBLE rather than GONE keeps the check's space, so names line up whether or not a
        // row is marked.
        row.getChildAt(1).setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
        // A recycled holder gets its new position here; ItemHolder.onClick reads it to find the
        // tapped item.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
