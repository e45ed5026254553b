/*
 * Builds the gestures settings screen, where each of three gestures (swipe up, swipe down and
 * double tap) gets a row showing its saved shortcut. createView sets fixed dark or light colours,
 * sizes the rows from the launcher's display width, registers the page as the launcher's back
 * handler, and stacks the rows in a scrolling list below the caption. createShortcutRow builds
 * each row: a tinted icon beside a title and a shortcut label, plus an AppChooser keyed by the
 * gesture's action string. SIZE and DESIGNED_ICON_SIZE are set only in createView, so rows built
 * before that would get zero sizes.
 */
package app.settings;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import clicks.IndexedClickListener;

import helpers.BackHandler;
import util.AppChooser;
import util.EffectUtils;

import pages.PageBase;
import pages.ShortcutRow;

public final class GesturesPage extends PageBase implements BackHandler
{
    // Row height and icon size of the gesture rows
    public int SIZE;
    /**
     * Both stay zero until createView sets them to a fifth and a fifteenth of the display width.
     * On a 1080-pixel display that is 216 and 72.
     */
    public int DESIGNED_ICON_SIZE;

    /**
     * Returns one detached row for the caller to add. It is 96% of the screen width and SIZE tall.
     * The action string only goes to the click listener, while the shortcut string is only turned
     * into the label text.
     */
    public final ShortcutRow createShortcutRow(final int drawableInt, final String text, final String action, final String shortcut)
    {
        final ShortcutRow row = new ShortcutRow(
                context,
                screenWidth * 96 / 100,
                SIZE,
                secondaryColor,
                dividerColor,
                prefs
        );
        row.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        screenWidth * 96 / 100,
                        SIZE
                )
        );
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.TRANSPARENT);
        // A 2% left offset on a 96% wide row leaves an equal 2% on each side. On a 1080-pixel
        // screen the row is 1036 pixels wide and starts at 21.6.
        row.setX(screenWidth * 2 / 100f);
        row.setGravity(Gravity.CENTER);

        // Create gesture icon
        final int gestureIconSize = DESIGNED_ICON_SIZE;
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        gestureIconSize,
                        gestureIconSize
                )
        );
        row.addView(imageView);
        // Moves the icon right by 27.5% of the row height. With SIZE 216 that is 59.4 pixels.
        imageView.setX(SIZE * 27.5f / 100f);

        // Set icon and color
        imageView.setImageResource(drawableInt);
        // iconColor holds bare hex digits, so the hash is added before parsing. A value that is
        // not valid hex makes parseColor throw.
        imageView.setColorFilter(Color.parseColor("#" + iconColor));

        // Design layout by adding title and description texts
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        row.addView(linearLayout);

        // Create title view
        final TextView title = new TextView(context);
        final LinearLayout.LayoutParams titleParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1
                );
        title.setLayoutParams(titleParams);
        title.setText(text);
        // The left padding of twice the icon size keeps the text clear of the icon. With an icon
        // of 72, that is 144 pixels on the left and 108 on the right.
        title.setPadding(
                DESIGNED_ICON_SIZE * 2,
                0,
                DESIGNED_ICON_SIZE * 3 / 2,
                0
        );
        title.setGravity(Gravity.START);
        EffectUtils.
                styleText(title,
                        14,
                        fontSizeStep,
                        accentColor,
                        typeface,
                        0
                );

        linearLayout.addView(title);

        // Create description view
        final TextView description = new TextView(context);
        // The description shares the title's params object, including its weight of 1, so both
        // texts split the column's height the same way.
        description.setLayoutParams(titleParams);
        // Shows a readable label made from the saved shortcut value, not the raw preference
        // string.
        description.setText(
                EffectUtils.shortcutLabel(context, shortcut)
        );
        description.setPadding(
                DESIGNED_ICON_SIZE * 2,
                0,
                DESIGNED_ICON_SIZE * 3 / 2,
                0
        );
        description.setGravity(Gravity.START);
        // Styled at 10 against the title's 14, with the same fontSizeStep passed to both.
        EffectUtils.
                styleText(description,
                        10,
                        fontSizeStep,
                        accentColor,
                        typeface,
                        0
                );
        linearLayout.addView(description);

        // The row is tied to its gesture by the action key passed here, not by the shortcut it
        // displays.
        row.setOnClickListener(new AppChooser(action, 4));
        return row;
    }

    public final View createView()
    {
        // Load theme values
        loadTheme();
        // These fixed defaults replace the background, accent, icon and divider colours just
        // loaded by loadTheme. Every later view reads the replaced values.
        if (prefs.isDarkMode())
        {
            // Set basic color default values for dark mode
            backgroundColor = "000000";
            accentColor = "FFFFFF";
            iconColor = "D3D3D3";
            dividerColor = "282828";
        }
        else
        {
            // Set default values for light mode
            backgroundColor = "FFFFFF";
            accentColor = "000000";
            iconColor = "000000";
            dividerColor = "E8E8E8";
        }

        // Update statusbar and navigation bar colors
        EffectUtils.setSystemBarColors(backgroundColor, backgroundColor);

        EffectUtils.
                refreshTheme();

        // Update sizes of the layout
        SIZE = Launcher.instance.displayWidth / 5;
        DESIGNED_ICON_SIZE = Launcher.instance.displayWidth / 15;

        // Register this page as the back handler
        Launcher.instance.backHandler = this;

        // Create main layout
        final LinearLayout mainLayout = new LinearLayout(context);
        // Copies root's layout params and is pushed down by topOffset, so the list starts below
        // the caption area.
        mainLayout.setLayoutParams(root.getLayoutParams());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setY(topOffset);
        root.addView(mainLayout);

        // Add hidden dimming overlay
        final RelativeLayout rotation = new RelativeLayout(context);
        rotation.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // The overlay is 85% black (alpha D9 of FF). Being clickable, it consumes taps when shown.
        // It is added after mainLayout so it covers it, but GONE keeps it out of layout and touch
        // for now.
        rotation.setBackgroundColor(Color.parseColor("#D9000000"));
        rotation.setClickable(true);
        root.addView(rotation);
        rotation.setVisibility(View.GONE);

        // Update caption
        setCaption(context.getResources().getString(R.string.gestures));

        // Add click listener to back button
        backButton.setOnClickListener(new IndexedClickListener(1));

        // Create scroll view
        final ScrollView scrollView = new ScrollView(context);
        final LinearLayout.LayoutParams scrollViewParams =
                new LinearLayout.LayoutParams(Launcher.instance.displayWidth, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Weight 1 with a match-parent height lets the scroll view take the rest of the vertical
        // column.
        scrollView.setLayoutParams(scrollViewParams);
        scrollView.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(scrollView);

        // Create new main list
        final LinearLayout mainList = new LinearLayout(context);
        final LinearLayout.LayoutParams mainListParams =
                new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainList.setLayoutParams(mainListParams);
        mainList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mainList);

        // Add gestures and their options to shortcut list
        mainList.addView(
                createShortcutRow(
                        R.drawable.set_swipeup,
                        context.getResources().getString(R.string.swipe_up),
                        "SWIPE_UP",
                        prefs.getString(R.string.pref_key__swipe_up_shortcut, "OPEN_SETTING")
                )
        );

        // Each gesture reads its own preference key and falls back to OPEN_SETTING when nothing is
        // saved. The swipe-up row above works the same way.
        mainList.addView(
                createShortcutRow(
                        R.drawable.set_swipedown,
                        context.getResources().getString(R.string.swipe_down),
                        "SWIPE_DOWN",
                        prefs.getString(R.string.pref_key__swipe_down_shortcut, "OPEN_SETTING")
                )
        );

        mainList.addView(
                createShortcutRow(
                        R.drawable.set_double_tap,
                        context.getResources().getString(R.string.double_tap),
                        "DOUBLE_TAP",
                        prefs.getString(R.string.pref_key__double_tap_shortcut, "OPEN_SETTING")
                )
        );

        // Returns root because every view above was attached to it directly.
        return root;
    }

    @Override
    public final boolean onExit()
    {
        // Resets shared effect state when the page is left, then reports false.
        EffectUtils.resetState();
        return false;
    }

    @Override
    public final boolean onBackPressed()
    {
        // A back press is never reported as handled by this page.
        return (false);
    }
}
