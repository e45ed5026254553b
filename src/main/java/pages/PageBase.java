/*
 * Builds the common frame for a settings page: a full-screen root in the light or dark palette,
 * with a caption bar holding a back arrow and a bold title. The constructor only binds the
 * launcher. loadTheme must run before any other field is read, because it fills the sizes, colours
 * and views. A subclass then adds its views to root, and setCaption decides whether the bar is
 * drawn above views added before that call.
 */
package pages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import util.EffectUtils;
import util.PrefsStore;

/**
 * A themed full-screen settings page. loadTheme reads the theme colours (hex digits without '#'),
 * sizes, typeface, prefs and font size step, and builds root with its caption bar: a back button
 * and a title. Pages add their content to root below topOffset.
 */
public class PageBase {
    /**
     * The context is the launcher activity itself, so every view built here belongs to the
     * launcher's window.
     */
    public final Context context;
    public final Launcher activity;

    public PrefsStore prefs;
    public Typeface typeface;
    // The font size step the user chose (0, 2 or 4), styleText's third argument.
    public int fontSizeStep;

    public int screenWidth;
    public int screenHeight;
    // Height of the caption bar; content starts below it.
    public int topOffset;
    public int padding;
    public int spacing;

    public String backgroundColor;
    public String accentColor;
    public String textColorHex;
    public String secondaryColor;
    public String dividerColor;
    public String iconColor;
    public String panelColor;
    public String selectedColor;
    public String defaultColor;
    public String previewColor;

    public RelativeLayout root;
    public RelativeLayout captionBar;
    public ImageView backButton;
    public TextView title;

    /**
     * Launcher.instance is read only once, here; a page constructed before it is set holds null
     * for both fields.
     */
    public PageBase() {
        activity = Launcher.instance;
        context = activity;
    }

    /**
     * Each call builds a new root and caption bar and drops the views attached to the old ones, so
     * a page calls it once before using root.
     */
    public final void loadTheme() {
        prefs = PrefsStore.instance;
        typeface = activity.getTypeface();
        fontSizeStep = activity.getFontSizeStep();
        screenWidth = activity.screenWidth;
        screenHeight = activity.screenHeight;
        // On a 1080 x 1920 screen: a 192 px caption, padding 12, spacing 30.
        topOffset = screenHeight / 10;
        padding = screenWidth / 90;
        spacing = screenWidth / 36;

        // Only selectedColor follows the launcher's theme colour; every other colour depends on
        // dark mode alone.
        boolean dark = prefs.isDarkMode();
        backgroundColor = dark ? "000000" : "FFFFFF";
        accentColor = dark ? "FFFFFF" : "000000";
        // The next fields copy earlier ones, so in dark mode text, the back arrow and the preview
        // colour are white on black, and in light mode they are black on white.
        textColorHex = accentColor;
        secondaryColor = "787878";
        dividerColor = dark ? "282828" : "E8E8E8";
        iconColor = dark ? "D3D3D3" : "000000";
        panelColor = backgroundColor;
        selectedColor = activity.getThemeColor();
        defaultColor = secondaryColor;
        previewColor = accentColor;

        root = new RelativeLayout(context);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        // Taps on the page never reach the home screen under it.
        root.setClickable(true);

        captionBar = new RelativeLayout(context);
        captionBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topOffset));
        captionBar.setBackgroundColor(Color.parseColor("#" + backgroundColor));
        root.addView(captionBar);

        backButton = new ImageView(context);
        // The back button is a topOffset square at the left edge. A third of the side as padding
        // on every edge leaves a third for the icon: with a 192 px bar, that is 64 px padding each
        // way and a 64 px arrow.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(topOffset, topOffset);
        backButton.setLayoutParams(backParams);
        backButton.setPadding(topOffset / 3, topOffset / 3, topOffset / 3, topOffset / 3);
        // The down arrow turned a quarter clockwise points back.
        backButton.setImageResource(R.drawable.arrow_down);
        backButton.setRotation(90);
        backButton.setColorFilter(Color.parseColor("#" + accentColor));
        captionBar.addView(backButton);

        title = new TextView(context);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The left margin equal to topOffset starts the title just right of the square back
        // button.
        titleParams.leftMargin = topOffset;
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER_VERTICAL);
        EffectUtils.styleText(title, 20, fontSizeStep, accentColor, typeface, Typeface.BOLD);
        captionBar.addView(title);
    }

    /** Sets the title and keeps the caption bar above content added after it. */
    public final void setCaption(String caption) {
        title.setText(caption);
        // The caption bar is root's first child, so views added after it are drawn over it until
        // bringToFront moves it to the end of the drawing order.
        captionBar.bringToFront();
    }
}
