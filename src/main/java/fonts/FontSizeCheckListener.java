/*
 * Each of three radio buttons gets one instance holding the other two buttons. Only a check acts.
 * Unchecking the other two fires their listeners with checked false, and they return at once, so
 * the calls never loop. Index 0, 1 and 2 becomes step 0, 2 and 4, which is stored and applied to
 * page.items at base size 22.
 */
package fonts;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lw.hitechnewest.launcher.R;

import app.settings.SettingsPage;

import util.EffectUtils;

/**
 * Small (0), Medium (1) or Large (2) checked: stores the size step 0, 2 or 4, unchecks the other
 * two buttons and restyles the page's sample text at its new size.
 */
public final class FontSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPage page;
    public final AppCompatRadioButton other1;
    public final AppCompatRadioButton other2;
    public final int index;

    public FontSizeCheckListener(SettingsPage page, AppCompatRadioButton other1, AppCompatRadioButton other2, int index) {
        this.page = page;
        this.other1 = other1;
        this.other2 = other2;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        // Index 2 gives step 4.
        page.fontSizeStep = index * 2;
        page.prefs.putInt(R.string.pref_key__font_size_step, page.fontSizeStep);
        other1.setChecked(false);
        other2.setChecked(false);
        // The cast requires page.items to be a TextView.
        EffectUtils.styleText((TextView) page.items, 22, page.fontSizeStep, page.accentColor, page.typeface, Typeface.NORMAL);
    }
}
