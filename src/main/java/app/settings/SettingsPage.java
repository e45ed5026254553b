/*
 * Builds one of three settings screens, chosen by the pageType given to the constructor: 1 is a
 * language list, 2 is a wallpaper grid, and any other value is a font-size picker. The items field
 * changes type with the page: a list of language entries, a list of wallpaper numbers, or the
 * sample TextView on the font page. Each branch casts it to match. Every branch calls loadTheme
 * before reading theme colours. The language page reads a language-changed preference in onExit
 * and onBackPressed, and restarts the launcher when it is set.
 */
package app.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;
import com.lw.hitechnewest.launcher.utils.WrapContentGridLayoutManager;

import common.ViewHelper;

import actions.ActionClickListener;

import fonts.FontSizeCheckListener;

import wallpaper.WallpaperAdapter;

import helpers.BackHandler;
import helpers.EmptyClickListener;
import util.EffectUtils;

import model.LanguageItem;

import pages.PageBase;

import util.ColorUtil;

import java.util.ArrayList;

public final class SettingsPage extends PageBase implements BackHandler
{
    /**
     * Fixed at construction. createView, onExit and onBackPressed all switch on it, so a page
     * cannot change type after it is made.
     */
    public final int pageType;
    /**
     * Typed as Object because it holds an ArrayList on pages 1 and 2 and is replaced by a TextView
     * on the font page. Each cast must match the page type, or it throws ClassCastException.
     */
    public Object items;

    public SettingsPage(int pageType)
    {
        // Every page starts with an empty list, so the list branches of createView can append to
        // it without a null check.
        items = new ArrayList<>();
        this.pageType = pageType;
        // Only page type 2 changes items here, swapping in another empty list. Every other type
        // keeps the list made above.
        switch (this.pageType)
        {
            case 1:
                break;
            case 2:
                items = new ArrayList<>();
                break;
            case 3:
                break;

        }
    }

    public final View createView()
    {
        switch (pageType)
        {
            case 1:
            {
                // Theme fields must be loaded before the layout reads backgroundColor,
                // textColorHex, secondaryColor and typeface. The language entries below are
                // appended to the list made in the constructor, so calling createView a second
                // time on the same page would add each language again.
                loadTheme();

                // 1. Add list items
                /// Arabic
                ColorUtil.addItem("\u0627\u0644\u0639\u0631\u0628\u064a\u0629(Arabic) "
                        , "ar",
                        (ArrayList<LanguageItem>) items);
                // Azerbaijani
                ColorUtil.addItem("Az\u0259rbaycan (Azerbaijani)"
                        , "az",
                        (ArrayList<LanguageItem>) items);
                // Chinese simplified
                ColorUtil.addItem("\u7b80\u4f53\u4e2d\u6587 (Chinese simplified)"
                        , "zh-rCN",
                        (ArrayList<LanguageItem>) items);
                // Chinese traditional
                ColorUtil.addItem("\u4e2d\u570b\u50b3\u7d71\u7684 (Chinese traditional)"
                        , "zh-rTW",
                        (ArrayList<LanguageItem>) items);
                // Croatian
                ColorUtil.addItem("Hrvatski (Croatian)"
                        , "hr",
                        (ArrayList<LanguageItem>) items);
                // Czech
                ColorUtil.addItem("\u010de\u0161tina (Czech)"
                        , "cs",
                        (ArrayList<LanguageItem>) items);
                // Danish
                ColorUtil.addItem("dansk (Danish)"
                        , "da",
                        (ArrayList<LanguageItem>) items);
                // English
                ColorUtil.addItem("English"
                        , "en",
                        (ArrayList<LanguageItem>) items);
                // Filipino
                ColorUtil.addItem("Pilipino (Filipino)"
                        , "fil",
                        (ArrayList<LanguageItem>) items);
                // Finish
                ColorUtil.addItem("Vied\u00e4 loppuun (Finish)"
                        , "fi",
                        (ArrayList<LanguageItem>) items);
                // French
                ColorUtil.addItem("fran\u00e7ais (French)"
                        , "fr",
                        (ArrayList<LanguageItem>) items);
                // Georgian
                ColorUtil.addItem("\u10e5\ufffd?\u10e0\u10d7\u10e3\u10da\u10d8 (Georgian)"
                        , "ka",
                        (ArrayList<LanguageItem>) items);
                // German
                ColorUtil.addItem("Deutsche (German)"
                        , "de",
                        (ArrayList<LanguageItem>) items);
                // Greek
                ColorUtil.addItem("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac (Greek)"
                        , "el",
                        (ArrayList<LanguageItem>) items);
                // Hebrew
                ColorUtil.addItem("\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea (Hebrew)"
                        , "iw",
                        (ArrayList<LanguageItem>) items);
                // Hindi
                ColorUtil.addItem("\u0939\u093f\u0902\u0926\u0940 (Hindi)"
                        , "hi",
                        (ArrayList<LanguageItem>) items);
                // Hungarian
                ColorUtil.addItem("Magyar (Hungarian)"
                        , "hu",
                        (ArrayList<LanguageItem>) items);
                // Indonesian
                ColorUtil.addItem("bahasa Indonesia (Indonesian)"
                        , "in",
                        (ArrayList<LanguageItem>) items);
                // Italian
                ColorUtil.addItem("italiano (Italian)"
                        , "it",
                        (ArrayList<LanguageItem>) items);
                // Japanese
                ColorUtil.addItem("\u65e5\u672c\u8a9e (Japanese)"
                        , "ja",
                        (ArrayList<LanguageItem>) items);
                // Korean
                ColorUtil.addItem("\ud55c\uad6d\uc5b4 (Korean)"
                        , "ko",
                        (ArrayList<LanguageItem>) items);
                // Lao
                ColorUtil.addItem("\u0ea5\u0eb2\u0ea7 (Lao)"
                        , "lo",
                        (ArrayList<LanguageItem>) items);
                // Latvian
                ColorUtil.addItem("Latvietis (Latvian)"
                        , "lv",
                        (ArrayList<LanguageItem>) items);
                // Lithuanian
                ColorUtil.addItem("Lietuvis (Lithuanian)"
                        , "lt",
                        (ArrayList<LanguageItem>) items);
                // Macedonian
                ColorUtil.addItem("\u041c\u0430\u043a\u0435\u0434\u043e\u043d\ufffd?\u043a\u0438 (Macedonian)"
                        , "mk",
                        (ArrayList<LanguageItem>) items);
                // Malay
                ColorUtil.addItem("Melayu (Malay)"
                        , "ms",
                        (ArrayList<LanguageItem>) items);
                // Norwegian
                ColorUtil.addItem("norsk (Norwegian)"
                        , "no",
                        (ArrayList<LanguageItem>) items);
                // Persian
                ColorUtil.addItem("\ufffd?\u0627\u0631\u0633\u06cc(Persian)"
                        , "fa",
                        (ArrayList<LanguageItem>) items);
                // Polish
                ColorUtil.addItem("Polskie (Polish)"
                        , "pl",
                        (ArrayList<LanguageItem>) items);
                // Portuguese
                ColorUtil.addItem("portugu\u00eas (Portugues)"
                        , "pt",
                        (ArrayList<LanguageItem>) items);
                // Romanian
                ColorUtil.addItem("Rom\u00e2n\u0103 (Romanian)"
                        , "ro",
                        (ArrayList<LanguageItem>) items);
                // Russian
                ColorUtil.addItem("\u0440\u0443\ufffd?\ufffd?\u043a\u0438\u0439 (Russian)"
                        , "ru",
                        (ArrayList<LanguageItem>) items);
                // Serbian
                ColorUtil.addItem("\u0421\u0440\u043f\ufffd?\u043a\u0438 (Serbian)"
                        , "sr",
                        (ArrayList<LanguageItem>) items);
                // Slovak
                ColorUtil.addItem("slovensk\u00fd (Slovak)"
                        , "sk",
                        (ArrayList<LanguageItem>) items);
                // Swedish
                ColorUtil.addItem("svenska (Swedish)"
                        , "sv",
                        (ArrayList<LanguageItem>) items);
                // Tamil
                ColorUtil.addItem("\u0ba4\u0bae\u0bbf\u0bb4\ufffd? (Tamil)"
                        , "ta",
                        (ArrayList<LanguageItem>) items);
                // Telugu
                ColorUtil.addItem("\u0c24\u0c46\u0c32\ufffd?\u0c17\ufffd? (Telugu)"
                        , "te",
                        (ArrayList<LanguageItem>) items);
                // Spanish
                ColorUtil.addItem("Espa\u00f1ol (Spanish)"
                        , "es",
                        (ArrayList<LanguageItem>) items);
                // Thai
                ColorUtil.addItem("\u0e44\u0e17\u0e22 (Thai)"
                        , "th",
                        (ArrayList<LanguageItem>) items);
                // Turkish
                ColorUtil.addItem("T\u00fcrk (Turkish)"
                        , "tr",
                        (ArrayList<LanguageItem>) items);
                // Ukrainian
                ColorUtil.addItem("\u0443\u043a\u0440\u0430\u0457\u043d\ufffd?\u044c\u043a\u0438\u0439 (Ukrainian)"
                        , "uk",
                        (ArrayList<LanguageItem>) items);
                // Vietnamese
                ((ArrayList<LanguageItem>) items).add(new LanguageItem("Ti\u1ebfng Vi\u1ec7t (Vietnamese)", "vi"));

                // Create main layout
                final RelativeLayout mainLayout = new RelativeLayout(context);
                // The panel is 96% of the screen width, centred by the CENTER_HORIZONTAL rule and
                // pushed down by a top margin of topOffset. For a 1080-pixel screen it is 1036
                // wide with 22 pixels on each side.
                final RelativeLayout.LayoutParams mainParams =
                        new RelativeLayout.LayoutParams(screenWidth * 96 / 100, ViewGroup.LayoutParams.MATCH_PARENT);
                mainLayout.setLayoutParams(mainParams);
                // The rule and margin go onto the params object mainLayout already holds. They
                // take effect because the view is added to root only afterwards.
                mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mainParams.setMargins(0, topOffset, 0, 0);
                mainLayout.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                root.addView(mainLayout);

                // Register this page as the back handler
                Launcher.instance.backHandler = this;

                // Update caption
                setCaption(context.getResources().getString(R.string.language));

                // Create recyclerview for list items
                final RecyclerView recyclerView = new RecyclerView(Launcher.instance, null);
                // The list fills the panel, so the panel's width and offset decide where the rows
                // appear.
                recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                // Add list to main layout
                mainLayout.addView(recyclerView);
                // A grid with one column lays items out as a single vertical list. It is held as
                // its LinearLayoutManager supertype only to set the orientation.
                final LinearLayoutManager linearLayoutManager =
                        new GridLayoutManager(Launcher.instance, 1);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);

                // Update recyclerview with the adapter
                recyclerView.setAdapter(
                        new LanguageAdapter(
                                context,
                                textColorHex,
                                screenWidth,
                                secondaryColor,
                                fontSizeStep,
                                (ArrayList<LanguageItem>) items,
                                prefs,
                                typeface
                        )
                );

                // Handle back button clicks
                backButton.setOnClickListener(new ActionClickListener(this, 14));
                // Returns root, which now holds the panel with its list.
                return root;
            }

            case 2:
            {
                // As in the other branches, theme values must be in place before any colour is
                // parsed below.
                loadTheme();

                // 1. Add wallpaper previews as item
                for (int i = 1; i <= 152; i++)
                {
                    ((ArrayList<Integer>) items).add(i);
                }

                // 2. Inflate wallpaper view
                final LayoutInflater layoutInflater = (LayoutInflater)
                        context.
                                getApplicationContext()
                                .
                                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent drops the layout's own root params, so root's
                // params are copied onto it on the next line.
                final View main = layoutInflater.inflate(R.layout.activity_wallpaper, null);
                main.setLayoutParams(root.getLayoutParams());
                root.addView(main);

                // 3. Set background color
                ((LinearLayout) main.findViewById(R.id.mainBackFont)).
                        setBackgroundColor(
                                Color.parseColor(
                                        "#" + backgroundColor
                                )
                        );

                // 4. Add caption to top
                setCaption(context.getResources().getString(R.string.wallpaper));

                // 5. Get base layout to inflate adapter to
                final LinearLayout linearLayout = main.findViewById(R.id.base);

                // 6. Create the recyclerview
                final RecyclerView recyclerView = new RecyclerView(Launcher.instance, null);
                // Weight 1 with wrap-content width lets the grid take the remaining height while
                // staying centred. The top margin is 110% of topOffset using integer arithmetic:
                // 100 gives 110, and 95 gives 104.
                final LinearLayout.LayoutParams linearParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1
                        );
                linearParams.gravity = Gravity.CENTER_HORIZONTAL;
                recyclerView.setLayoutParams(linearParams);
                // Declares that the grid's own size does not depend on adapter contents, so item
                // changes do not make it measure itself again.
                recyclerView.setHasFixedSize(true);
                // The margin is changed on params already set on the view. It applies because the
                // view is added to the layout only after this.
                linearParams.setMargins(0, topOffset * 110 / 100, 0, 0);
                linearLayout.addView(recyclerView);
                // Three columns. The 152 numbered previews added above fill 50 full rows and one
                // last row of 2.
                final WrapContentGridLayoutManager wrapContentGridLayoutManager =
                        new WrapContentGridLayoutManager(Launcher.instance, 3);
                wrapContentGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(wrapContentGridLayoutManager);
                // The adapter gets the same items list that was filled with the numbers 1 to 152,
                // along with screen size and theme values.
                recyclerView.setAdapter(
                        new WallpaperAdapter(
                                Launcher.instance,
                                Launcher.instance,
                                (ArrayList<Integer>) items,
                                screenWidth,
                                screenHeight,
                                secondaryColor,
                                accentColor,
                                fontSizeStep,
                                typeface
                        )
                );

                // Add click listener to back
                backButton.setOnClickListener(new ActionClickListener(this, 17));

                // Called only after the wallpaper view is built and its back button is wired.
                Launcher.instance.onWallpaperPageOpened();
                return root;
            }

            default:
            {
                // Any page type other than 1 or 2 lands here. It builds the font-size picker.
                loadTheme();

                // 1. Create root layout
                final RelativeLayout relativeLayout = new RelativeLayout(context);
                relativeLayout.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT

                        )
                );

                // A full-size vertical column holding the caption at index 0 and the scrolling
                // content at index 1. Setting a click listener makes it clickable, so taps on
                // empty space are taken by it and do not reach views below.
                final LinearLayout back = new LinearLayout(context);
                back.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                );
                back.setOrientation(LinearLayout.VERTICAL);
                back.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                back.setOnClickListener(new EmptyClickListener());
                relativeLayout.addView(back);

                // 2. Create caption layout
                final RelativeLayout caption = new RelativeLayout(context);
                // The caption band is 15% of the screen height. On a 2000-pixel screen that is 300
                // pixels.
                caption.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                screenHeight * 15 / 100
                        )
                );
                caption.setBackgroundColor(Color.TRANSPARENT);

                final LinearLayout captionLayout = new LinearLayout(context);
                captionLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );
                caption.addView(captionLayout);
                // Padding goes on the caption band itself, so the divider and sample text both sit
                // inside it.
                caption.setPadding(padding, padding, padding, padding);

                captionLayout.setOrientation(LinearLayout.VERTICAL);

                // From here items holds the sample text view, not a list. Anything later on this
                // page that reads items must treat it as a TextView.
                items = new TextView(context);
                ((TextView) items).setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                );
                // The sample text view sits inside captionLayout, which sits inside the caption
                // band.
                captionLayout.addView(((TextView) items));
                ((TextView) items).setPadding(padding * 2, padding * 3, padding * 2, padding * 2);

                // Set text
                ViewHelper.setText(context,
                        R.string.sample_text,
                        (TextView) items
                );

                // Line spacing
                ((TextView) items).setLineSpacing(
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10,
                                context.getResources().getDisplayMetrics()
                        ), 0.8f
                );
                ((TextView) items).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // The sample text is styled with the current fontSizeStep. The radio labels below
                // pass 0 in that position with fixed sizes of 12, 14 and 16.
                EffectUtils.
                        styleText((TextView) items,
                                22,
                                fontSizeStep,
                                accentColor,
                                typeface,
                        0
                        );
                ((TextView) items).setMaxLines(Integer.MAX_VALUE);

                // Divider line under the caption
                final RelativeLayout line = new RelativeLayout(context);

                // The divider is padding/6 thick, using integer division. A padding of 30 gives 5
                // pixels, and any padding below 6 gives a zero-height line.
                final RelativeLayout.LayoutParams lineParams =
                        new RelativeLayout.LayoutParams(screenWidth, padding / 6);
                line.setLayoutParams(lineParams);
                // The top margin is set, but the ALIGN_PARENT_BOTTOM rule added below pins the
                // line to the bottom of the caption band.
                lineParams.setMargins(
                        0,
                        padding * 3,
                        0,
                        0
                );
                // dividerColor comes from the theme loaded at the start of this branch and must be
                // bare hex digits.
                line.setBackgroundColor(Color.parseColor("#" + dividerColor));

                // Add line to caption
                caption.addView(line);

                // Align line layout to BOTTOM
                lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The caption is inserted at index 0. The content is added later at index 1, which
                // keeps it below the caption.
                back.addView(caption, 0);

                // 2. Create matrix layout
                final RelativeLayout matrix = new RelativeLayout(context);
                // The content area is screen-wide and fills the height left in back below the
                // caption.
                final RelativeLayout.LayoutParams matrixParams = new RelativeLayout.LayoutParams(
                        screenWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                matrix.setBackgroundColor(Color.TRANSPARENT);
                matrix.setLayoutParams(matrixParams);

                // 3. Create scroll view
                final ScrollView scrollView = new ScrollView(context);
                final LinearLayout.LayoutParams scrollViewParams =
                        new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                scrollView.setLayoutParams(scrollViewParams);
                // The scroll view lets the radio group scroll if it is taller than the space left
                // below the caption.
                matrix.addView(scrollView);

                // 4. create matrix layout
                final RelativeLayout subMatrix = new RelativeLayout(context);
                subMatrix.setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                screenWidth,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                );
                subMatrix.setBackgroundColor(Color.TRANSPARENT);
                scrollView.addView(subMatrix);

                // 4. Add Radio boxes
                final RadioGroup radioGroup = new RadioGroup(context);
                // The group wraps its buttons, and the x offset of three paddings indents it from
                // the left edge.
                final RadioGroup.LayoutParams radioGroupParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );
                radioGroup.setLayoutParams(radioGroupParams);
                radioGroup.setX(padding * 3);
                subMatrix.addView(radioGroup);

                // The three buttons are built the same way and differ only in label, text size and
                // top margin.
                final AppCompatRadioButton appCompatRadioButton0 = new AppCompatRadioButton(context);
                appCompatRadioButton0.setLayoutParams(
                        new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.MATCH_PARENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT
                        )
                );
                // A second tint list, with separate enabled and disabled colours, is applied to
                // all three buttons further down.
                appCompatRadioButton0.setButtonTintList(
                        ColorStateList.valueOf(
                                Color.parseColor("#" + accentColor)
                        )
                );
                // All buttons start unchecked. The saved size checks one of them below.
                appCompatRadioButton0.setChecked(false);
                appCompatRadioButton0.setText(context.getResources().getString(R.string.small));
                appCompatRadioButton0.setPadding(padding, 0, 0, 0);
                EffectUtils.styleText(appCompatRadioButton0,
                        12,
                        0,
                        accentColor,
                        typeface,
                        0
                );
                radioGroup.addView(appCompatRadioButton0);

                final AppCompatRadioButton appCompatRadioButton1 = new AppCompatRadioButton(context);
                final RadioGroup.LayoutParams radioGroupParams1 = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );
                // A raw 50-pixel gap above this button, not scaled by display density.
                radioGroupParams1.setMargins(0, 50, 0, 0);
                appCompatRadioButton1.setLayoutParams(radioGroupParams1);
                appCompatRadioButton1.setButtonTintList(
                        ColorStateList.valueOf(
                                Color.parseColor("#" + accentColor)
                        )
                );
                appCompatRadioButton1.setChecked(false);
                appCompatRadioButton1.setText(context.getResources().getString(R.string.medium));
                appCompatRadioButton1.setPadding(padding, 0, 0, 0);
                EffectUtils.styleText(appCompatRadioButton1,
                        14,
                        0,
                        accentColor,
                        typeface,
                        0
                );
                radioGroup.addView(appCompatRadioButton1);

                final AppCompatRadioButton appCompatRadioButton2 = new AppCompatRadioButton(context);
                final RadioGroup.LayoutParams radioGroupParams2 = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );
                // Same 50-pixel gap above the third button.
                radioGroupParams2.setMargins(0, 50, 0, 0);
                appCompatRadioButton2.setLayoutParams(radioGroupParams2);
                appCompatRadioButton2.setButtonTintList(
                        ColorStateList.valueOf(
                                Color.parseColor("#" + accentColor)
                        )
                );
                appCompatRadioButton2.setChecked(false);
                appCompatRadioButton2.setText(context.getResources().getString(R.string.large));
                appCompatRadioButton2.setPadding(padding, 0, 0, 0);
                EffectUtils.styleText(appCompatRadioButton2,
                        16,
                        0,
                        accentColor,
                        typeface,
                        0
                );
                radioGroup.addView(appCompatRadioButton2);

                // Check the button of the saved size
                if (fontSizeStep == 0)
                {
                    // A fontSizeStep of 0 checks Small, 2 checks Medium, and any other value
                    // checks Large.
                    appCompatRadioButton0.setChecked(true);
                }
                else if (fontSizeStep == 2)
                {
                    // Any step other than 0 or 2 falls through to Large below, including negative
                    // values.
                    appCompatRadioButton1.setChecked(true);
                }
                else
                {
                    appCompatRadioButton2.setChecked(true);
                }

                // Listeners are attached only after the saved size is checked, so that first check
                // does not reach them. Each listener gets the two other buttons and its own index:
                // Small is 0, Medium 1 and Large 2. Note that the check above keys Medium to a
                // step of 2.
                appCompatRadioButton0.setOnCheckedChangeListener(
                        new FontSizeCheckListener(this, appCompatRadioButton2, appCompatRadioButton1, 0)
                );
                appCompatRadioButton1.setOnCheckedChangeListener(
                        new FontSizeCheckListener(this, appCompatRadioButton0, appCompatRadioButton2, 1)
                );
                appCompatRadioButton2.setOnCheckedChangeListener(
                        new FontSizeCheckListener(this, appCompatRadioButton0, appCompatRadioButton1, 2)
                );

                // The disabled state uses secondaryColor and the enabled state uses accentColor.
                // The minus sign on state_enabled matches views where that state is absent. The
                // order matters: a state list takes the first entry that matches.
                final ColorStateList colorStateList = new ColorStateList(
                        new int[][]
                                {
                                        new int[]{-android.R.attr.state_enabled},
                                        new int[]{android.R.attr.state_enabled},
                                },
                        new int[]
                                {
                                        ViewHelper.parseColor(new StringBuilder("#"), secondaryColor),
                                        ViewHelper.parseColor(new StringBuilder("#"), accentColor)
                                }
                );

                // One state list is shared by all three buttons.
                appCompatRadioButton0.setSupportButtonTintList(colorStateList);
                appCompatRadioButton1.setSupportButtonTintList(colorStateList);
                appCompatRadioButton2.setSupportButtonTintList(colorStateList);
                // Add content below the caption
                back.addView(matrix, 1);

                // Unlike the other branches, this one returns its own layout instead of root and
                // does not register itself as the launcher's back handler.
                return relativeLayout;
            }
        }
    }

    @Override
    public final boolean onExit()
    {
        // The language page checks whether a language change is pending before leaving. Every
        // other page only resets effect state.
        switch (pageType)
        {
            case 1:
            {
                // If the language-changed flag is set, the launcher restarts before effect state
                // is reset. If the flag is absent, the default false means no restart.
                if (prefs.getBoolean(R.string.pref_key__is_language_changed, false))
                {
                    Launcher.instance.restart();
                }
                EffectUtils.resetState();
                break;
            }

            default:
            {
                EffectUtils.resetState();
                break;
            }
        }
        // Every page type reports false from onExit.
        return false;
    }

    @Override
    public final boolean onBackPressed()
    {
        // Only the language page handles back here. Every other type falls through to the false
        // below.
        switch (pageType)
        {
            case 1:
            {
                // Closes this page first, then either restarts the launcher when the language flag
                // is set or shows settings again. In both cases the press is reported as handled.
                Launcher.instance.closePage();
                if (prefs.getBoolean(R.string.pref_key__is_language_changed, false))
                {
                    Launcher.instance.restart();
                }
                else
                {
                    // Set settings layout
                    Launcher.instance.showSettings();
                }
                return true;
            }
        }
        // Page types other than 1 leave the back press unhandled.
        return false;
    }
}
