/*
 * Builds the home screen's view tree in code for one launcher theme: a dock row of up to four app
 * shortcuts, a bottom card with two arrows and music and weather buttons, and three full-width
 * panels (clock, calendar, battery and storage; weather; music player) stacked in one root
 * RelativeLayout. The constructor only seeds theme preferences. buildPanel is the entry point and
 * must run once Launcher.instance, its widgetUpdater and the musicHost field are set. buildPanel
 * stores panels and controls in public fields, and every DockClickListener it creates is given
 * this builder. All sizes and offsets come from Launcher.instance.screenWidth, screenHeight and
 * unit, and most widgets are handed to Launcher.widgetUpdater.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import geometry.ArcMath;

import app.launcher.pager.TouchListener;
import app.widget.ArrowIconView;
import app.widget.BatteryView;
import app.widget.CalendarView;
import app.widget.ClockView;
import app.widget.ConditionTextView;
import app.widget.DialView;
import app.widget.ForecastView;
import app.widget.GaugeView;
import app.widget.IconButtonView;
import app.widget.LabelView;
import app.widget.NavArrowView;
import app.widget.PlaceholderView;
import app.widget.ShapeView;
import app.widget.StatusIconsView;
import app.widget.StorageView;
import app.widget.TemperatureView;
import app.widget.UnitToggleView;
import app.widget.WeatherSummaryView;
import app.widget.WidgetTouchHandler;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;
import com.lw.hitechnewest.launcher.customkeyboard.CustomKeyboard;
import com.lw.hitechnewest.launcher.customkeyboard.CustomKeyboardView1;
import com.lw.hitechnewest.launcher.customkeyboard.CustomKeyboardView2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import controls.MusicButtonView;

import music.MusicHost;

import player.EqualizerView;
import player.MusicPlayerView;

import text.SingleLineText;

import util.EffectUtils;
import util.IconConfig;
import util.PrefsStore;
import util.QuotePrefs;

import java.util.List;

public final class DockLayoutBuilder {

    /**
     * Holds the counter-rotating gauge from the latest createCounterSpinner call. buildPanel
     * triggers it three times (upper panel, weather panel, then music dial), so afterwards this
     * points at the music panel's spinner.
     */
    public GaugeView counterSpinner;
    /**
     * The views in this group stay null until buildPanel runs. rootLayout is the view buildPanel
     * returns. panelContainer is the caller's panel layout, which also receives the dock icons and
     * the close arrow.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout panelContainer;
    public RelativeLayout dialLayout;
    public RelativeLayout secondDialLayout;
    public RelativeLayout musicDialLayout;
    public RelativeLayout weatherPanelLayout;
    public NavArrowView leftArrow;
    public RelativeLayout musicPanelLayout;
    public NavArrowView rightArrow;
    public RelativeLayout musicRootLayout;
    public RelativeLayout upperPanelLayout;
    public RelativeLayout centerLayout;
    public ImageView musicIcon;
    public ImageView weatherIcon;
    public CustomKeyboard keyboard;
    public EditText titleEditText;
    public EditText descriptionEditText;
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Must be assigned before buildPanel, because createMusicPanel dereferences
     * musicHost.playerView and would throw a NullPointerException otherwise.
     */
    public MusicHost musicHost;
    public HomePanels panels;
    public QuotePrefs quotePrefs;
    /**
     * Like counterSpinner, this is overwritten by each createClockwiseSpinner call, so after
     * buildPanel it refers to the music panel's clockwise gauge.
     */
    public GaugeView clockwiseSpinner;

    public final String themeListType = "THEME_APP_LIST_TYPE_DOCK";
    public final int pageCount = 3;
    public final int panelPageIndex = 1;
    public final int dockPageIndex = 1;
    public final int emptyPageIndex = 5;
    public final int quotesPageIndex = 2;
    public final String accentColor = "ffff00";
    public final String fontPath = "fonts/Alata-Regular.ttf";
    public final String colorHex = "FFFFFF";
    public final int dockHeight = 88;
    public final int fullSize = -1;
    public final int iconMargin = 15;
    public final int iconPadding = 20;
    public final int iconSizeLarge = 100;
    public final int iconSizeMedium = 100;
    public final int iconSizeSmall = 55;
    public final int iconSizeTiny = 55;
    public final int buttonSize = 100;
    public final int maxRows = 1;
    public final String highlightColor = "ffff00";
    /**
     * Copied from Launcher.instance rather than from the context argument, so Launcher.instance
     * must already exist when a builder is created.
     */
    public final String themeName;

    public final Context context;
    public final Activity activity;
    public final PrefsStore prefs;

    /**
     * Both Launcher arguments are stored widened to Context and Activity. The layout methods
     * create views with context but read screen metrics, colors and typefaces from the static
     * Launcher.instance.
     */
    public DockLayoutBuilder(Launcher context, Launcher activity, PrefsStore prefs) {
        this.themeName = Launcher.instance.themeName;
        this.context = context;
        this.activity = activity;
        this.prefs = prefs;

        // Seed the theme's default preferences
        prefs.putString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        prefs.putString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefs.putColor(R.string.pref_key__white_icon_color, "ffffff");
        prefs.putBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefs.putColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /* ---------------- Dock icons ---------------- */
    public void addDockIcons() {
        // Raw list of dock apps shared through Launcher.instance. Each of the four slots below is
        // guarded by EffectUtils.hasItem for its own index.
        final List list = Launcher.instance.dockAppList;
        // One eighth of the screen width is used as both width and height of every slot, e.g. 1080
        // / 8 = 135 px on a 1080 px wide screen.
        final int iconSpacing = (Launcher.instance.screenWidth / 8);

        RelativeLayout parent = new RelativeLayout(context);
        // The row is screen-wide and one seventh of the width tall (154 px at 1080), pinned at 0,0
        // inside panelContainer.
        RelativeLayout.LayoutParams pLp =
                new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, (Launcher.instance.screenWidth / 7));
        parent.setX(0);
        parent.setY(0);
        parent.setLayoutParams(pLp);
        parent.setBackgroundColor(Color.TRANSPARENT);
        // panelContainer is set by buildPanel, which calls this method last. Calling addDockIcons
        // before buildPanel would hit a null panelContainer and throw a NullPointerException.
        panelContainer.addView(parent);

        // 1st icon at x=0
        IconConfig slot0 = createIconConfig(
                iconSpacing, iconSpacing,
                0);
        // A slot whose check fails adds no view, and the other slots keep their fixed x, so a gap
        // stays where that icon would be.
        if (EffectUtils.hasItem(0, list)) {
            parent.addView(EffectUtils.createItemView(list, 0, slot0));
        }

        // 2nd icon at x = full - spacing
        IconConfig slot1 = createIconConfig(
                iconSpacing, iconSpacing,
                Launcher.instance.screenWidth - iconSpacing);
        if (EffectUtils.hasItem(1, list)) {
            parent.addView(EffectUtils.createItemView(list, 1, slot1));
        }

        // 3rd icon at x = full/5
        IconConfig slot2 = createIconConfig(
                iconSpacing, iconSpacing,
                Launcher.instance.screenWidth / 5);
        // Slots are not placed left to right by index. At 1080 px the x values are 0 (index 0),
        // 216 (index 2), 720 (index 3) and 945 (index 1), so index 1 sits at the right edge.
        if (EffectUtils.hasItem(2, list)) {
            parent.addView(EffectUtils.createItemView(list, 2, slot2));
        }

        // 4th icon at x = full - full/3
        IconConfig slot3 = createIconConfig(
                iconSpacing, iconSpacing,
                (Launcher.instance.screenWidth - (Launcher.instance.screenWidth / 3)));
        if (EffectUtils.hasItem(3, list)) {
            parent.addView(EffectUtils.createItemView(list, 3, slot3));
        }
    }

    /* ---------------- Main builder ---------------- */
    public RelativeLayout buildPanel(RelativeLayout panelLayout) {
        // Cached from Launcher.instance so the sliding panel can be reached through this builder's
        // field.
        slidingPanel = Launcher.instance.slidingPanel;
        int screenW = Launcher.instance.screenWidth;
        // The dock panel gets 10% of the screen height, while the collapsed sliding panel shows
        // 7%: at 2340 px tall that is 234 px and 163 px. Integer math truncates both before
        // sizing.
        int bumpHeight = (Launcher.instance.screenHeight * 10) / 100;

        RelativeLayout.LayoutParams baseLP = new RelativeLayout.LayoutParams(screenW, bumpHeight);
        slidingPanel.setPanelHeight((Launcher.instance.screenHeight * 7) / 100);
        panelLayout.setLayoutParams(baseLP);

        // ====== root container (match parent, width fixed) ======
        this.rootLayout = new RelativeLayout(context);
        this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Stored here because addDockIcons, run at the end, adds the dock row into this container.
        this.panelContainer = panelLayout;

        // ====== keyboard tint ======
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());

        // ====== full screen transparent overlay ======
        PlaceholderView overlay = new PlaceholderView(context);
        // Added first, so it draws beneath every later child of rootLayout and only receives
        // touches that the views above it leave unhandled.
        overlay.setOnTouchListener(new TouchListener(overlay, context, 3));
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(overlay);

        // ====== bottom card ======
        ShapeView cardView = new ShapeView(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 5, 0, context, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 5);
        cardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardView.setLayoutParams(cardParams);
        cardView.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(cardView);
        Launcher.widgetUpdater.register(cardView);

        // Arrow views are square, one twelfth of the screen width (90 px at 1080). The left one
        // sits at half minus a third, 540 - 360 = 180 px.
        leftArrow = new NavArrowView(Launcher.instance.screenWidth / 12, Launcher.instance.screenWidth / 12, context);
        RelativeLayout.LayoutParams leftArrowParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 12, Launcher.instance.screenWidth / 12);
        leftArrow.setBackgroundColor(Color.TRANSPARENT);
        leftArrow.setLayoutParams(leftArrowParams);
        leftArrow.setX((Launcher.instance.screenWidth / 2) - (Launcher.instance.screenWidth / 3));
        // The rule is added after setLayoutParams, but on the same params object, so
        // RelativeLayout still applies it on the next layout pass.
        leftArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cardView.addView(leftArrow);
        // Each control gets its own DockClickListener built with this builder and a distinct
        // index: left arrow 0, right arrow 1, music 2, weather 3, close arrow 4.
        leftArrow.setOnClickListener(new DockClickListener(this, 0));

        rightArrow = new NavArrowView(Launcher.instance.screenWidth / 12, Launcher.instance.screenWidth / 12, context);
        RelativeLayout.LayoutParams rightArrowParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 12, Launcher.instance.screenWidth / 12);
        rightArrow.setBackgroundColor(Color.TRANSPARENT);
        rightArrow.setLayoutParams(rightArrowParams);
        // At 1080 px the right arrow sits at 540 + 270 = 810. That orders the card's controls as
        // left arrow 180, music 324, weather 675, right arrow 810.
        rightArrow.setX(((Launcher.instance.screenWidth / 2) + (Launcher.instance.screenWidth / 4)));
        rightArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Turning the same arrow drawing 180 degrees makes it point opposite to the left arrow.
        rightArrow.setRotation(180);
        cardView.addView(rightArrow);
        rightArrow.setOnClickListener(new DockClickListener(this, 1));

        musicIcon = new ImageView(context);
        // Both icons are square, one tenth of the screen width (108 px at 1080).
        RelativeLayout.LayoutParams musicIconParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 10, Launcher.instance.screenWidth / 10);
        musicIcon.setBackgroundColor(Color.TRANSPARENT);
        musicIcon.setLayoutParams(musicIconParams);
        musicIcon.setX((Launcher.instance.screenWidth / 2) - (Launcher.instance.screenWidth / 5));
        musicIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        musicIcon.setImageResource(R.drawable.music_node);
        cardView.addView(musicIcon);
        musicIcon.setOnClickListener(new DockClickListener(this, 2));

        weatherIcon = new ImageView(context);
        RelativeLayout.LayoutParams weatherIconParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 10, Launcher.instance.screenWidth / 10);
        weatherIcon.setBackgroundColor(Color.TRANSPARENT);
        weatherIcon.setLayoutParams(weatherIconParams);
        weatherIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        weatherIcon.setX((Launcher.instance.screenWidth / 2) + (Launcher.instance.screenWidth / 8));
        weatherIcon.setImageResource(R.drawable.weather_white);
        cardView.addView(weatherIcon);
        weatherIcon.setOnClickListener(new DockClickListener(this, 3));

        // ====== upper panel (clock, weather, dial, storage) ======
        int scrWidth = Launcher.instance.screenWidth;
        int scrHeight = Launcher.instance.screenHeight;
        String themeColor = Launcher.instance.getThemeColor();

        upperPanelLayout = new RelativeLayout(context);
        // Three quarters of the screen height (1755 px at 2340) go to the upper panel. The weather
        // panel uses the same height, while the music panel takes the full height.
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.instance.screenHeight - (Launcher.instance.screenHeight / 4));
        upperPanelLayout.setLayoutParams(parentParams);
        upperPanelLayout.setBackgroundColor(Color.TRANSPARENT);

        // Create the first child layout
        RelativeLayout childLayout1 = new RelativeLayout(context);
        int quarterHeight = scrHeight / 4;
        // The header row is a quarter of the height minus a thirtieth, e.g. 585 - 78 = 507 px at
        // 2340.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, quarterHeight - (scrHeight / 30));
        childLayout1.setLayoutParams(lp1);
        childLayout1.setBackgroundColor(Color.TRANSPARENT);

        // Create a parent layout for the ClockView
        RelativeLayout leftlayout = new RelativeLayout(context);
        int third = scrWidth / 3;
        // The clock is a third of the width less an eighteenth (360 - 60 = 300 px at 1080). Its
        // frame is offset three units from the left and one from the top.
        int clockSize = third - (scrWidth / 18);
        leftlayout.setLayoutParams(new RelativeLayout.LayoutParams(clockSize, clockSize));
        leftlayout.setX(Launcher.instance.unit * 3);
        leftlayout.setY(Launcher.instance.unit);
        leftlayout.setBackgroundColor(Color.TRANSPARENT);
        childLayout1.addView(leftlayout);

        ClockView analogCellView = new ClockView(clockSize, clockSize, context, themeColor);
        analogCellView.setLayoutParams(new RelativeLayout.LayoutParams(clockSize, clockSize));
        analogCellView.setBackgroundColor(Color.TRANSPARENT);
        leftlayout.addView(analogCellView);
        Launcher.widgetUpdater.register(analogCellView);

        // The label is one unit wider than a third of the screen and a third tall. It starts at
        // the header's left edge, so it overlaps the clock's frame.
        LabelView rectCellView = new LabelView(Launcher.instance.unit + third, third, context, themeColor);
        rectCellView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.unit + third, third));
        rectCellView.setBackgroundColor(Color.TRANSPARENT);
        childLayout1.addView(rectCellView);
        Launcher.widgetUpdater.register(rectCellView);

        // The arrow cell takes the remaining two thirds (720 px at 1080) and is right aligned. The
        // condition text below is nested inside this cell, not in the header row.
        ArrowIconView rightCellView = new ArrowIconView(scrWidth - third, third, 1, context, themeColor);
        RelativeLayout.LayoutParams layoutParamsRecttwo = new RelativeLayout.LayoutParams(scrWidth - third, third);
        rightCellView.setLayoutParams(layoutParamsRecttwo);
        layoutParamsRecttwo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightCellView.setBackgroundColor(Color.TRANSPARENT);
        childLayout1.addView(rightCellView);
        Launcher.widgetUpdater.register(rightCellView);

        // The condition text is a third of the width by five units tall, centered horizontally in
        // the arrow cell and lowered by three units. It is also given prefs.
        ConditionTextView conditionView = new ConditionTextView(context, third, Launcher.instance.unit * 5, Launcher.instance.getThemeTypeface(), prefs);
        RelativeLayout.LayoutParams conditionLayoutParams = new RelativeLayout.LayoutParams(third, Launcher.instance.unit * 5);
        conditionView.setLayoutParams(conditionLayoutParams);
        conditionView.setGravity(Gravity.CENTER_HORIZONTAL);
        conditionLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int padding = Launcher.instance.unit / 4;
        conditionView.setBackgroundColor(Color.TRANSPARENT);
        conditionView.setY(Launcher.instance.unit * 3);
        conditionView.setPadding(Launcher.instance.unit / 4, Launcher.instance.unit / 4, Launcher.instance.unit / 4, -Launcher.instance.unit / 4);
        conditionView.setPadding(padding, padding, padding, padding);
        rightCellView.addView(conditionView);
        Launcher.widgetUpdater.register(conditionView);
        upperPanelLayout.addView(childLayout1);

        int sixthHeight = scrHeight / 6;
        RelativeLayout calendarLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams calendarLayoutParams = new RelativeLayout.LayoutParams(third, third);
        calendarLayout.setLayoutParams(calendarLayoutParams);
        calendarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The calendar frame is a third of the width square and right aligned. It is moved down by
        // half its size (180 px at 1080) and ten units left.
        calendarLayout.setY(third / 2);
        calendarLayout.setX(-Launcher.instance.unit * 10);

        CalendarView calendarView = new CalendarView(context, third, third, themeColor, Launcher.instance.getThemeTypeface());
        RelativeLayout.LayoutParams calendarViewParams = new RelativeLayout.LayoutParams(third, third);
        calendarView.setLayoutParams(calendarViewParams);
        calendarViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A small upward nudge scaled to height: sixthHeight / 60 is 390 / 60 = 6 px at 2340.
        calendarView.setY(-sixthHeight / 60);
        calendarView.setBackgroundColor(Color.TRANSPARENT);
        calendarLayout.addView(calendarView);
        // The calendar is handed to widgetUpdater through its calendarView field, as the battery,
        // storage and status views are below, rather than through register.
        Launcher.widgetUpdater.calendarView = calendarView;
        // Inserted at index 0 although added after the header, so it draws beneath the header row
        // and everything else in the upper panel.
        upperPanelLayout.addView(calendarLayout, 0);

        RelativeLayout childLayout12 = new RelativeLayout(context);
        childLayout12.setLayoutParams(new RelativeLayout.LayoutParams(scrWidth, scrHeight / 10));
        // innerSize is a quarter less a twentieth of the height (585 - 117 = 468 px at 2340). It
        // sets this row's y and the size of centerLayout below.
        int innerSize = quarterHeight - (scrHeight / 20);
        childLayout12.setY(innerSize);
        childLayout12.setBackgroundColor(Color.TRANSPARENT);
        upperPanelLayout.addView(childLayout12);

        dialLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams circleLP = new RelativeLayout.LayoutParams(quarterHeight, quarterHeight);
        dialLayout.setLayoutParams(circleLP);
        // At 2340 px the dial sits at 260 + 585 - 39 = 806 px. The music panel's dial and its
        // album button use the same formula, so they line up with this one.
        dialLayout.setY((scrHeight / 9) + quarterHeight - (scrHeight / 60));
        circleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialLayout.setBackgroundColor(Color.TRANSPARENT);
        upperPanelLayout.addView(dialLayout);
        // The spinner pair goes in at index 0, so centerLayout, added later, draws the battery on
        // top of the rotating rings.
        dialLayout.addView(createSpinnerLayoutOne(scrWidth, scrHeight, context, themeColor), 0);

        centerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams parentParamsTwo = new RelativeLayout.LayoutParams(innerSize, innerSize);
        centerLayout.setLayoutParams(parentParamsTwo);
        parentParamsTwo.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerLayout.setBackgroundColor(Color.TRANSPARENT);

        // The battery side is a quarter less a fifteenth of the height (585 - 156 = 429 px at
        // 2340). That is smaller than innerSize, so it fits inside centerLayout.
        int batterySize = (Launcher.instance.screenHeight / 4) - (Launcher.instance.screenHeight / 15);
        String batteryColor = Launcher.instance.getThemeColor();
        BatteryView batteryView = new BatteryView(batterySize, batterySize, context, Launcher.instance.getThemeTypeface(), batteryColor);
        final RelativeLayout.LayoutParams batteryParams = new RelativeLayout.LayoutParams(batterySize, batterySize);
        batteryView.setLayoutParams(batteryParams);
        batteryParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetUpdater.batteryView = batteryView;
        centerLayout.addView(batteryView);
        dialLayout.addView(centerLayout);

        RelativeLayout bottomLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams chartLP = new RelativeLayout.LayoutParams(scrWidth, scrWidth / 6);
        bottomLayout.setLayoutParams(chartLP);
        chartLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setBackgroundColor(Color.TRANSPARENT);
        // The storage row is full width and a sixth of it tall (180 px at 1080), bottom aligned
        // and lifted by one unit.
        bottomLayout.setY(-Launcher.instance.unit);
        upperPanelLayout.addView(bottomLayout);

        // ====== storage widget ======
        int cellWidth = Launcher.instance.screenWidth / 3;
        int cellHeight = (Launcher.instance.screenWidth / 7) + Launcher.instance.unit;
        int widgetWidth = (Launcher.instance.screenWidth * 3) / 5;
        String storageColor = Launcher.instance.getThemeColor();
        Typeface tf = Launcher.instance.getThemeTypeface();
        StorageView storageWidget = new StorageView(context);
        // The labels start empty and are replaced from string resources a few lines down, after
        // the drawing objects and geometry are set.
        storageWidget.memoryLabel = "";
        storageWidget.availableLabel = "";
        storageWidget.usedLabel = "";
        storageWidget.context = context;
        // The drawing fields are filled directly on the instance before the view is attached, so
        // they exist before its first layout and draw.
        storageWidget.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        storageWidget.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        storageWidget.ringBounds = new RectF();
        storageWidget.path = new Path();
        storageWidget.colorHex = storageColor;
        storageWidget.labelEndX = widgetWidth;
        storageWidget.typeface = tf;
        storageWidget.barX = cellWidth;
        // Stroke and unit are a thirtieth of the cell width, 12 px at 1080. The ring center is
        // half the cell width across (180 px) and half the cell height down.
        int strokeWidth = cellWidth / 30;
        storageWidget.unit = strokeWidth;
        storageWidget.ringCenterX = cellWidth / 2;
        storageWidget.ringCenterY = cellHeight / 2;
        // radius is fitted to the smaller side of the cell
        if (cellWidth < cellHeight) {
            storageWidget.ringTop = cellWidth - strokeWidth * 4 - strokeWidth / 2;
        } else {
            storageWidget.ringTop = cellHeight - strokeWidth * 4 - strokeWidth / 2;
        }
        storageWidget.memoryLabel = context.getResources().getString(R.string.memory);
        storageWidget.availableLabel = context.getResources().getString(R.string.free);
        storageWidget.usedLabel = context.getResources().getString(R.string.used);
        storageWidget.totalLabel = context.getResources().getString(R.string.total);
        storageWidget.setOnTouchListener(
                new WidgetTouchHandler(storageWidget, context, cellWidth, cellHeight,
                        context, 2)
        );
        widgetWidth = (Launcher.instance.screenWidth * 3) / 5;
        int widgetHeight = (Launcher.instance.screenWidth / 7) + Launcher.instance.unit;
        storageWidget.setLayoutParams(new RelativeLayout.LayoutParams(widgetWidth, widgetHeight));
        storageWidget.setBackgroundColor(Color.TRANSPARENT);
        // Exposed to widgetUpdater through its storageView field, then added to the bottom row.
        Launcher.widgetUpdater.storageView = storageWidget;
        bottomLayout.addView(storageWidget);

        RelativeLayout dummyBreakTheme = new RelativeLayout(context);
        dummyBreakTheme.setLayoutParams(new RelativeLayout.LayoutParams(third, RelativeLayout.LayoutParams.MATCH_PARENT));
        dummyBreakTheme.setBackgroundColor(Color.TRANSPARENT);
        // An empty transparent block covering the middle third of the row, from 360 to 720 px at
        // 1080.
        dummyBreakTheme.setX(third);
        bottomLayout.addView(dummyBreakTheme);

        // A ninth of the width square (120 px at 1080), centered vertically against the right
        // edge.
        IconButtonView iconButtonView = new IconButtonView(scrWidth / 9, scrWidth / 9, 1, context, themeColor);
        RelativeLayout.LayoutParams closeBottomButtonParams = new RelativeLayout.LayoutParams(scrWidth / 9, scrWidth / 9);
        iconButtonView.setLayoutParams(closeBottomButtonParams);
        closeBottomButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeBottomButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // setX runs before the first layout, while the view's left is still 0. The value therefore
        // becomes a translation added to the rule-based position, and a negative x pulls this
        // right-aligned button three units inward.
        iconButtonView.setX(-Launcher.instance.unit * 3);
        iconButtonView.setBackgroundColor(Color.TRANSPARENT);
        bottomLayout.addView(iconButtonView);
        Launcher.widgetUpdater.register(iconButtonView);

        // --- StatusIconsView ---
        float layoutWidth = Launcher.instance.screenWidth / 3;
        float layoutHeight = Launcher.instance.screenHeight / 10;
        StatusIconsView statusIconsView = new StatusIconsView(context, layoutWidth, layoutHeight, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                Launcher.instance.screenWidth / 3, Launcher.instance.screenHeight / 10
        );
        statusIconsView.setLayoutParams(layoutParams);
        statusIconsView.setBackgroundColor(Color.TRANSPARENT);
        // Placed at 23% of the height, 538 px at 2340. That is below the header row's 507 px and
        // above the dial's 806 px.
        statusIconsView.setY(Launcher.instance.screenHeight * 23 / 100);
        statusIconsView.setX(Launcher.instance.unit * 3);
        upperPanelLayout.addView(statusIconsView);
        Launcher.widgetUpdater.statusIconsView = statusIconsView;
        // The upper panel is added after the overlay and card, so it draws over them. The weather
        // and music panels added next draw over it when visible.
        rootLayout.addView(upperPanelLayout);

        // ====== weather panel (hidden until selected) ======
        int wWidth = Launcher.instance.screenWidth;
        int wHeight = Launcher.instance.screenHeight;
        String weatherColor = Launcher.instance.getThemeColor();
        weatherPanelLayout = new RelativeLayout(context);
        weatherPanelLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.instance.screenHeight - (Launcher.instance.screenHeight / 4)));
        weatherPanelLayout.setBackgroundColor(Color.TRANSPARENT);
        // Built as GONE, so it takes no space and receives no touches until its visibility is
        // changed through weatherPanelLayout.
        weatherPanelLayout.setVisibility(View.GONE);

        RelativeLayout childLayout = new RelativeLayout(context);
        int wQuarter = wHeight / 4;
        childLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, wQuarter - (wHeight / 30)));
        childLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout layout = new RelativeLayout(context);
        int wThird = wWidth / 3;
        int wEighteenth = wWidth / 18;
        // Uses the same third-minus-eighteenth formula as the upper panel (300 px at 1080), so the
        // clocks of both panels land on the same spot.
        int wClockSize = wThird - wEighteenth;
        layout.setLayoutParams(new RelativeLayout.LayoutParams(wClockSize, wClockSize));
        layout.setX(Launcher.instance.unit * 3);
        layout.setY(Launcher.instance.unit);
        layout.setBackgroundColor(Color.TRANSPARENT);
        childLayout.addView(layout);

        ClockView anaCellView = new ClockView(wClockSize, wClockSize, context, weatherColor);
        int wHalf = wWidth / 2;
        anaCellView.setLayoutParams(new RelativeLayout.LayoutParams(wClockSize, wClockSize));
        anaCellView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(anaCellView);
        Launcher.widgetUpdater.register(anaCellView);

        LabelView thirdReCellView = new LabelView(Launcher.instance.unit + wThird, wThird, context, weatherColor);
        thirdReCellView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.unit + wThird, wThird));
        thirdReCellView.setBackgroundColor(Color.TRANSPARENT);
        childLayout.addView(thirdReCellView);
        Launcher.widgetUpdater.register(thirdReCellView);

        ArrowIconView secondCellView = new ArrowIconView(wWidth - wThird, wThird, 1, context, weatherColor);
        RelativeLayout.LayoutParams secondCellParams = new RelativeLayout.LayoutParams(wWidth - wThird, wThird);
        secondCellView.setLayoutParams(secondCellParams);
        secondCellParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        secondCellView.setBackgroundColor(Color.TRANSPARENT);
        childLayout.addView(secondCellView);
        Launcher.widgetUpdater.register(secondCellView);

        // Configured like the upper panel's condition text and nested inside this header's arrow
        // cell.
        ConditionTextView niceCellView = new ConditionTextView(context, wThird, Launcher.instance.unit * 5, Launcher.instance.getThemeTypeface(), prefs);
        RelativeLayout.LayoutParams nicelayoutParams = new RelativeLayout.LayoutParams(wThird, Launcher.instance.unit * 5);
        niceCellView.setLayoutParams(nicelayoutParams);
        niceCellView.setGravity(Gravity.CENTER_HORIZONTAL);
        nicelayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int niceCellViewpadding = Launcher.instance.unit / 4;
        niceCellView.setBackgroundColor(Color.TRANSPARENT);
        niceCellView.setY(Launcher.instance.unit * 3);
        niceCellView.setPadding(Launcher.instance.unit / 4, Launcher.instance.unit / 4, Launcher.instance.unit / 4, -Launcher.instance.unit / 4);
        niceCellView.setPadding(niceCellViewpadding, niceCellViewpadding, niceCellViewpadding, niceCellViewpadding);
        secondCellView.addView(niceCellView);
        Launcher.widgetUpdater.register(niceCellView);

        // The forecast strip is a seventh plus half of the width (154 + 540 = 694 px at 1080) by a
        // tenth of the height (234 px at 2340). It is pinned to the header's bottom-right corner.
        int forecastWidth = (wWidth / 7) + wHalf;
        int tenthHeight = wHeight / 10;
        ForecastView forecastView = new ForecastView(context, forecastWidth, tenthHeight, weatherColor, Launcher.instance.getThemeTypeface(), prefs);
        RelativeLayout.LayoutParams forecastParams = new RelativeLayout.LayoutParams(forecastWidth, tenthHeight);
        forecastView.setLayoutParams(forecastParams);
        forecastView.setX(Launcher.instance.unit / 3);
        forecastParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        forecastParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        forecastView.setBackgroundColor(Color.TRANSPARENT);
        forecastView.setX(Launcher.instance.unit);
        childLayout.addView(forecastView);
        // Weather widgets go through registerWeatherView, while the clock, label and arrow views
        // use register.
        Launcher.widgetUpdater.registerWeatherView(forecastView);
        weatherPanelLayout.addView(childLayout);

        RelativeLayout lowerPanelLayout1 = new RelativeLayout(context);
        lowerPanelLayout1.setLayoutParams(new RelativeLayout.LayoutParams(wWidth, tenthHeight));
        int twentiethHeight = wHeight / 20;
        // Positioned at a quarter less a twentieth of the height, 468 px at 2340, the same y as
        // the upper panel's spacer row.
        lowerPanelLayout1.setY(wQuarter - twentiethHeight);
        lowerPanelLayout1.setBackgroundColor(Color.TRANSPARENT);
        weatherPanelLayout.addView(lowerPanelLayout1);

        RelativeLayout childLayout112 = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp112 = new RelativeLayout.LayoutParams(wWidth, tenthHeight);
        childLayout112.setLayoutParams(lp112);
        lp112.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Bottom aligned and then raised by two units. This row hosts the small dial and the icon
        // button.
        childLayout112.setY(-Launcher.instance.unit * 2);
        childLayout112.setBackgroundColor(Color.TRANSPARENT);
        weatherPanelLayout.addView(childLayout112);

        RelativeLayout childLayout1122 = new RelativeLayout(context);
        // Two units plus a fifth of the width tall, i.e. 216 px plus two units at 1080.
        childLayout1122.setLayoutParams(new RelativeLayout.LayoutParams(wWidth, Launcher.instance.unit * 2 + (wWidth / 5)));
        childLayout1122.setBackgroundColor(Color.TRANSPARENT);
        // A sixth of the width, 180 px at 1080. The dial below is this value less one unit on each
        // side of its square, e.g. 180 - unit.
        int radius = wWidth / 6;

        // DialView
        DialView analogDialView = new DialView(radius - Launcher.instance.unit, radius - Launcher.instance.unit, context, weatherColor);
        analogDialView.setLayoutParams(new RelativeLayout.LayoutParams(radius - Launcher.instance.unit, radius - Launcher.instance.unit));
        analogDialView.setX(Launcher.instance.unit * 2);
        analogDialView.setBackgroundColor(Color.TRANSPARENT);
        childLayout1122.addView(analogDialView, 0);
        Launcher.widgetUpdater.register(analogDialView);

        int length = wWidth / 8;
        int textHeight = wWidth / 12;
        // The text box is an eighth of the width by a twelfth (135 by 90 px at 1080). It is
        // centered inside the dial, then shifted two thirds of a unit right and one unit down.
        SingleLineText singleLine = new SingleLineText(context, length, textHeight, Launcher.instance.getThemeColor());
        RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(length, textHeight);
        slp.addRule(RelativeLayout.CENTER_IN_PARENT);
        singleLine.setLayoutParams(slp);
        singleLine.setX(Launcher.instance.unit * 2 / 3);
        singleLine.setY(Launcher.instance.unit);
        singleLine.setBackgroundColor(Color.TRANSPARENT);
        // The text is a child of the DialView, not of the row, so it moves with the dial.
        analogDialView.addView(singleLine);
        Launcher.widgetUpdater.register(singleLine);
        childLayout112.addView(childLayout1122);

        RelativeLayout iconParentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams iconParentLayoutParams = new RelativeLayout.LayoutParams(wThird, wThird);
        iconParentLayout.setLayoutParams(iconParentLayoutParams);
        iconParentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconParentLayout.setBackgroundColor(Color.TRANSPARENT);
        childLayout112.addView(iconParentLayout);

        int quarterWidth = wWidth / 4;
        int margin = Launcher.instance.unit;
        // Half a quarter-width minus a fifteenth of it: 135 - 18 = 117 px at 1080. The button is
        // shifted nine units right and one down inside its right-aligned frame.
        int buttonCellSize = quarterWidth / 2 - quarterWidth / 15;
        IconButtonView iconButtonCellView = new IconButtonView(buttonCellSize, buttonCellSize, 0, context, weatherColor);
        iconButtonCellView.setLayoutParams(new RelativeLayout.LayoutParams(buttonCellSize, buttonCellSize));
        iconButtonCellView.setX(margin * 9);
        iconButtonCellView.setY(margin);
        iconButtonCellView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetUpdater.register(iconButtonCellView);
        iconParentLayout.addView(iconButtonCellView);

        secondDialLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams circleLParams = new RelativeLayout.LayoutParams(wQuarter, wQuarter);
        secondDialLayout.setLayoutParams(circleLParams);
        int ninthHeight = wHeight / 9;
        // At 2340 px this is 585 + 260 - 117 = 728 px. That is higher than the upper panel's dial
        // at 806 px, because a twentieth is subtracted here instead of a sixtieth.
        secondDialLayout.setY(wQuarter + ninthHeight - twentiethHeight);
        circleLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        secondDialLayout.setBackgroundColor(Color.TRANSPARENT);
        weatherPanelLayout.addView(secondDialLayout);
        // Index 0 keeps the spinner rings under the temperature view, which is inserted at index
        // 1.
        secondDialLayout.addView(createSpinnerLayoutThree(wWidth, wHeight, context, weatherColor), 0);

        // Same size formula as the battery, 429 px at 2340, centered on the spinner dial.
        int temperatureSize = wQuarter - (wHeight / 15);
        TemperatureView fifthCellView = new TemperatureView(context,
                temperatureSize,
                temperatureSize,
                weatherColor,
                Launcher.instance.getThemeTypeface(), prefs);
        RelativeLayout.LayoutParams fifthlayoutParams = new RelativeLayout.LayoutParams(temperatureSize, temperatureSize);
        fifthCellView.setLayoutParams(fifthlayoutParams);
        fifthlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fifthCellView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetUpdater.registerWeatherView(fifthCellView);
        // index 1 keeps the temperature above the spinner ring
        secondDialLayout.addView(fifthCellView, 1);

        // Half the width by a ninth of the height (540 by 260 px at 1080 by 2340). It sits in the
        // lower row, three units in and a fortieth of the height down (58 px).
        WeatherSummaryView sixthCellView = new WeatherSummaryView(context, wHalf, ninthHeight, Launcher.instance.getThemeTypeface(), prefs);
        sixthCellView.setLayoutParams(new RelativeLayout.LayoutParams(wHalf, ninthHeight));
        sixthCellView.setX(Launcher.instance.unit * 3);
        sixthCellView.setY(Launcher.instance.screenHeight / 40);
        sixthCellView.setBackgroundColor(Color.TRANSPARENT);
        lowerPanelLayout1.addView(sixthCellView);
        Launcher.widgetUpdater.registerWeatherView(sixthCellView);

        UnitToggleView fourthCellView = new UnitToggleView(context,
                quarterWidth, ninthHeight,
                weatherColor,
                Launcher.instance.getThemeTypeface(),
                prefs);
        // A quarter of the width by a ninth of the height (270 by 260 px), right aligned in the
        // same row and then translated two units further right.
        RelativeLayout.LayoutParams fourthLayoutParams = new RelativeLayout.LayoutParams(quarterWidth, ninthHeight);
        fourthCellView.setLayoutParams(fourthLayoutParams);
        fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fourthCellView.setX(Launcher.instance.unit * 2);
        fourthCellView.setBackgroundColor(Color.TRANSPARENT);
        lowerPanelLayout1.addView(fourthCellView);
        Launcher.widgetUpdater.registerWeatherView(fourthCellView);
        // Added after the upper panel, so when visible it draws over it.
        rootLayout.addView(weatherPanelLayout);

        // ====== music panel ======
        rootLayout.addView(createMusicPanel(Launcher.instance.screenWidth, Launcher.instance.screenHeight, context, Launcher.instance.getThemeColor()));

        // ====== close arrow at the bottom of the sliding panel ======
        RelativeLayout closeLayout = new RelativeLayout(context);
        // This row goes into panelLayout, not rootLayout, so the close arrow lives on the dock
        // panel beside the dock icons. It is a sixth of the width tall and bottom aligned.
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 6);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        closeLayout.setLayoutParams(closeLayoutParams);
        closeLayout.setBackgroundColor(Color.TRANSPARENT);

        View closeArrow = new NavArrowView(Launcher.instance.screenWidth / 10, Launcher.instance.screenWidth / 10, context);
        RelativeLayout.LayoutParams closeArrowParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 10, Launcher.instance.screenWidth / 10);
        closeArrow.setBackgroundColor(Color.TRANSPARENT);
        closeArrow.setLayoutParams(closeArrowParams);
        // Float math places the arrow at half the width (540.0 at 1080) minus three units.
        closeArrow.setX(Launcher.instance.screenWidth / 2.0F - Launcher.instance.unit * 3);
        closeArrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Turned 90 degrees from the same arrow drawing the card uses for its left arrow.
        closeArrow.setRotation(90);
        closeLayout.addView(closeArrow);
        panelLayout.addView(closeLayout);
        closeArrow.setOnClickListener(new DockClickListener(this, 4));

        // Dock icons are added to panelContainer after closeLayout. With a 234 px panel, the 154
        // px icon row at the top overlaps the 180 px bottom row from 54 px down, and the icons
        // draw above it.
        addDockIcons();
        // The caller receives rootLayout. panelLayout itself was only resized and filled, not
        // returned.
        return rootLayout;
    }

    /**
     * Builds one dock slot's settings. Only width, height and startX vary per call; every other
     * value is fixed or taken from the theme through Launcher.instance. y is 0, so all slots share
     * the top edge of the dock row.
     */
    public IconConfig createIconConfig(int iconWidth, int iconHeight, int startX) {
        IconConfig iconConfig = new IconConfig();

        iconConfig.iconWidth = iconWidth;
        iconConfig.iconHeight = iconHeight;
        iconConfig.padding = Launcher.instance.unit;
        iconConfig.widthPercent = 95;
        iconConfig.heightPercent = 95;
        iconConfig.labelWidthPercent = 65;
        iconConfig.labelHeightPercent = 65;
        iconConfig.iconPack = Launcher.instance.getIconPack();
        iconConfig.labelColor = "FFFFFF";
        iconConfig.typeface = Launcher.instance.getThemeTypeface();
        iconConfig.iconColor = Launcher.instance.getThemeColor();
        iconConfig.selected = false;

        // Positioning
        iconConfig.x = startX;
        iconConfig.y = 0;

        iconConfig.labelSizePercent = 65;
        iconConfig.tag = null;
        iconConfig.clickEnabled = true;
        iconConfig.longClickEnabled = true;

        return iconConfig;
    }

    // ========= Create Clockwise Spinner =========
    public GaugeView createClockwiseSpinner(int scrHeight, Context context, String colorHex) {
        // Each call builds a new gauge a quarter of the screen height square (585 px at 2340),
        // registers it, starts its rotation and overwrites the field.
        clockwiseSpinner = new GaugeView(scrHeight / 4, scrHeight / 4, 0, context, colorHex);
        RelativeLayout.LayoutParams cloSpinnerLayoutParams = new RelativeLayout.LayoutParams((scrHeight / 4), (scrHeight / 4));
        clockwiseSpinner.setLayoutParams(cloSpinnerLayoutParams);
        cloSpinnerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockwiseSpinner.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetUpdater.register(clockwiseSpinner);
        // Pivots of 0.5 relative to self rotate the gauge about its own center. It makes one full
        // clockwise turn from 0 to 360 degrees in 3000 ms, at constant speed through the linear
        // interpolator.
        Animation clockwiseAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        clockwiseAnimation.setDuration(3000);
        clockwiseAnimation.setInterpolator(new LinearInterpolator());

        clockwiseSpinner.startAnimation(clockwiseAnimation);

        clockwiseSpinner.startAnimation(clockwiseAnimation);

        return clockwiseSpinner;
    }

    /**
     * Overlays two same-sized gauges in a centered quarter-height square. The clockwise one is
     * added first, so the counter-rotating one draws on top.
     */
    public RelativeLayout createSpinnerLayoutOne(int scrWidth, int scrHeight, Context context, String colorHex) {
        RelativeLayout spinnerParent = new RelativeLayout(context);
        RelativeLayout.LayoutParams spinnerParentLayoutParams = new RelativeLayout.LayoutParams((scrHeight / 4), (scrHeight / 4));
        spinnerParent.setLayoutParams(spinnerParentLayoutParams);
        spinnerParentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerParent.setBackgroundColor(Color.TRANSPARENT);

        spinnerParent.addView(createClockwiseSpinner(scrHeight, context, colorHex));
        spinnerParent.addView(createCounterSpinner(scrHeight, context, colorHex));
        return spinnerParent;
    }

    /**
     * Builds the hidden music panel: a header matching the other panels, a spinner dial, and the
     * player view shared through musicHost. The player's child views are resized, repositioned and
     * partly refilled here.
     */
    public RelativeLayout createMusicPanel(int scrWidth, int scrHeight, Context context, String colorHex) {
        musicRootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.instance.screenHeight);
        musicRootLayout.setLayoutParams(parentParams);
        musicRootLayout.setBackgroundColor(Color.TRANSPARENT);
        musicRootLayout.setVisibility(View.GONE);

        // Create the first child layout
        RelativeLayout childLayout1 = new RelativeLayout(context);
        // sizeone is a quarter of scrHeight, 585 px at 2340. The header and dial use the same
        // values as in the other two panels.
        int sizeone = scrHeight / 4;
        childLayout1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sizeone - (scrHeight / 30)));
        childLayout1.setBackgroundColor(Color.TRANSPARENT);

        // Create a parent layout for the ClockView
        RelativeLayout layout = new RelativeLayout(context);
        int third = scrWidth / 3;
        int clockSize = third - (scrWidth / 18);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(clockSize, clockSize));
        layout.setX(Launcher.instance.unit * 3);
        layout.setY(Launcher.instance.unit);
        layout.setBackgroundColor(Color.TRANSPARENT);
        childLayout1.addView(layout);

        ClockView clockView = new ClockView(clockSize, clockSize, context, colorHex);
        clockView.setLayoutParams(new RelativeLayout.LayoutParams(clockSize, clockSize));
        clockView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(clockView);
        Launcher.widgetUpdater.register(clockView);

        LabelView dateLabelView = new LabelView(Launcher.instance.unit + third, third, context, colorHex);
        dateLabelView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.unit + third, third));
        dateLabelView.setBackgroundColor(Color.TRANSPARENT);
        childLayout1.addView(dateLabelView);
        Launcher.widgetUpdater.register(dateLabelView);

        ArrowIconView rectCellView = new ArrowIconView(scrWidth - third, third, 1, context, colorHex);
        RelativeLayout.LayoutParams rectCellParams = new RelativeLayout.LayoutParams(scrWidth - third, third);
        rectCellView.setLayoutParams(rectCellParams);
        rectCellParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rectCellView.setBackgroundColor(Color.TRANSPARENT);
        childLayout1.addView(rectCellView);
        Launcher.widgetUpdater.register(rectCellView);

        ConditionTextView nineCellView = new ConditionTextView(this.context, third, Launcher.instance.unit * 5, Launcher.instance.getThemeTypeface(), prefs);
        RelativeLayout.LayoutParams nineCellViewlayoutParams = new RelativeLayout.LayoutParams(third, Launcher.instance.unit * 5);
        nineCellView.setLayoutParams(nineCellViewlayoutParams);
        nineCellView.setGravity(Gravity.CENTER_HORIZONTAL);
        nineCellViewlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int padding = Launcher.instance.unit / 4;
        nineCellView.setBackgroundColor(Color.TRANSPARENT);
        nineCellView.setY(Launcher.instance.unit * 3);
        nineCellView.setPadding(Launcher.instance.unit / 4, Launcher.instance.unit / 4, Launcher.instance.unit / 4, -Launcher.instance.unit / 4);
        nineCellView.setPadding(padding, padding, padding, padding);
        rectCellView.addView(nineCellView);
        Launcher.widgetUpdater.register(nineCellView);

        // An empty transparent block, a fifteenth plus half the width (72 + 540 = 612 px at 1080)
        // by a sixth (180 px). It sits at the header's bottom-right, translated three units left.
        View view = new RelativeLayout(context);
        RelativeLayout.LayoutParams updatedLayoutParamsWithRule = new RelativeLayout.LayoutParams(
                (scrWidth / 15) + (scrWidth / 2), scrWidth / 6);
        view.setLayoutParams(updatedLayoutParamsWithRule);
        updatedLayoutParamsWithRule.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        updatedLayoutParamsWithRule.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setX(Launcher.instance.unit * -3);
        view.setBackgroundColor(Color.TRANSPARENT);
        childLayout1.addView(view);
        musicRootLayout.addView(childLayout1);

        musicDialLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams circleLP = new RelativeLayout.LayoutParams(sizeone, sizeone);
        musicDialLayout.setLayoutParams(circleLP);
        // Same y formula as the upper panel's dial (806 px at 2340), so the dial appears at the
        // same spot in both panels.
        musicDialLayout.setY((scrHeight / 9) + sizeone - (scrHeight / 60));
        circleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        musicDialLayout.setBackgroundColor(Color.TRANSPARENT);
        musicRootLayout.addView(musicDialLayout);
        musicDialLayout.addView(createSpinnerLayoutTwo(scrWidth, scrHeight, context, colorHex), 0);

        int screenHeight = Launcher.instance.screenHeight;
        String themeColor = Launcher.instance.getThemeColor();
        Context appContext = this.context;

        // A screen-sized transparent container for the player view. It is added to musicRootLayout
        // last, so the player draws above the header and dial.
        musicPanelLayout = new RelativeLayout(appContext);
        RelativeLayout.LayoutParams musicPanelLP = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight);
        musicPanelLayout.setLayoutParams(musicPanelLP);
        musicPanelLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        musicPanelLayout.setBackgroundColor(Color.TRANSPARENT);

        // The player view is shared through musicHost and may still sit in a layout from an
        // earlier build.
        View playerView = musicHost.playerView;
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playerView.setLayoutParams(playerParams);
        playerView.setBackgroundColor(Color.TRANSPARENT);

        // if already attached, remove from parent first
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        // A View can have only one parent. Adding it while it is still attached elsewhere makes
        // addView throw IllegalStateException, which the detach above avoids.
        musicPanelLayout.addView(playerView);

        // The base and song-list background views only get centered match-parent params here. They
        // are not added to any layout in this method.
        View baseView = musicHost.playerView.getMusicBaseView();
        RelativeLayout.LayoutParams bvLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bvLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        baseView.setLayoutParams(bvLP);
        baseView.setBackgroundColor(Color.TRANSPARENT);

        View songListBackView = musicHost.playerView.getMusicSongListBackView();
        RelativeLayout.LayoutParams bgLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bgLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        songListBackView.setLayoutParams(bgLP);

        // albumButtonView (topContainer)
        int size_top = Launcher.instance.screenHeight / 4;

        // Cleared before new children are added, so repeated builds do not stack old album buttons
        // inside it.
        musicHost.playerView.getAlbumButtonView().removeAllViews();
        RelativeLayout albumButtonView = musicHost.playerView.getAlbumButtonView();
        RelativeLayout.LayoutParams albumButtonViewLP = new RelativeLayout.LayoutParams(size_top, size_top);
        albumButtonView.setLayoutParams(albumButtonViewLP);
        albumButtonView.setBackgroundColor(Color.TRANSPARENT);
        int quarterHeight = screenHeight / 4;
        // Same y as musicDialLayout (806 px at 2340) and the same quarter-height size, so the
        // album button sits over the spinner dial.
        albumButtonView.setY((screenHeight / 9) + quarterHeight - (screenHeight / 60));
        albumButtonViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // 70% of the quarter height, 409 px at 2340, centered inside the album frame.
        int albumSize = size_top * 70 / 100;
        MusicButtonView albumButtonStateView = new MusicButtonView(albumSize, albumSize, appContext, themeColor);
        RelativeLayout.LayoutParams albumButtonStateViewLP = new RelativeLayout.LayoutParams(albumSize, albumSize);
        albumButtonStateView.setLayoutParams(albumButtonStateViewLP);
        albumButtonStateViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumButtonView.addView(albumButtonStateView);
        albumButtonStateView.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetUpdater.register(albumButtonStateView);

        int albumPadding = Launcher.instance.unit;
        ImageView albumView = new ImageView(appContext);
        RelativeLayout.LayoutParams albumViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        albumView.setLayoutParams(albumViewLP);
        albumViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        albumView.setImageResource(R.drawable.music_node);
        // One unit of padding keeps the center-cropped note image inside the button's edge.
        albumView.setPadding(albumPadding, albumPadding, albumPadding, albumPadding);
        albumView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumView.setAdjustViewBounds(true);
        albumButtonStateView.addView(albumView);

        int halfWidth = Launcher.instance.screenWidth / 2;
        int buttonSize = Launcher.instance.screenWidth / 9;

        // The song and singer labels share a width of 90% of half the screen (486 px at 1080) and
        // a height of a tenth of half (54 px).
        TextView singleName = musicHost.playerView.getSongNameView();
        ViewGroup.MarginLayoutParams singleNameParams = new RelativeLayout.LayoutParams(
                (halfWidth * 90) / 100,
                halfWidth / 10
        );
        singleName.setLayoutParams(singleNameParams);
        singleNameParams.setMargins(Launcher.instance.unit, 0, Launcher.instance.unit, 0);
        singleName.setTextColor(Color.WHITE);
        singleName.setPadding(Launcher.instance.unit / 5 + Launcher.instance.unit, 0, Launcher.instance.unit, 0);
        singleName.setTypeface(Launcher.instance.getThemeTypeface());
        singleName.setX(Launcher.instance.unit / 3);
        // The name line sits a fortieth of the height above the quarter mark (585 - 58 = 527 px at
        // 2340). The singer line goes four units below it.
        int nameY = quarterHeight - (screenHeight / 40);
        singleName.setY(nameY);

        TextView singerName = musicHost.playerView.getSingerNameView();
        ViewGroup.MarginLayoutParams singerNameParams = new RelativeLayout.LayoutParams(
                (halfWidth * 90) / 100,
                halfWidth / 10
        );
        singerName.setLayoutParams(singerNameParams);
        singerNameParams.setMargins(Launcher.instance.unit, 0, Launcher.instance.unit, 0);
        singerName.setTextColor(Color.WHITE);
        singerName.setPadding(Launcher.instance.unit / 5 + Launcher.instance.unit, 0, Launcher.instance.unit, 0);
        singerName.setX(Launcher.instance.unit / 3);
        singerName.setTypeface(Launcher.instance.getThemeTypeface());
        singerName.setY(Launcher.instance.unit * 4 + nameY);

        // The song-list frame is an eighth of the width square (135 px at 1080). The button inside
        // uses buttonSize, a ninth (120 px), and with no rules it sits in the frame's top-left
        // corner.
        int nextButtonViewSize = Launcher.instance.screenWidth / 8;

        musicHost.playerView.getSongsListButtonView().removeAllViews();
        RelativeLayout songsListButtonLayout = musicHost.playerView.getSongsListButtonView();
        RelativeLayout.LayoutParams songsListLP = new RelativeLayout.LayoutParams(
                nextButtonViewSize,
                nextButtonViewSize
        );
        songsListButtonLayout.setLayoutParams(songsListLP);
        songsListLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        songsListLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        songsListButtonLayout.setX(-Launcher.instance.unit * 3);
        // Bottom aligned and then raised by a fifth of the height (468 px at 2340). The previous,
        // play and next frames get the same lift, so all four controls share one row.
        songsListButtonLayout.setY(-Launcher.instance.screenHeight / 5);

        MusicButtonView songsListButtonView = new MusicButtonView(
                buttonSize,
                buttonSize,
                appContext,
                themeColor
        );
        songsListButtonView.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        songsListButtonView.setBackgroundColor(Color.TRANSPARENT);
        songsListButtonLayout.addView(songsListButtonView);
        Launcher.widgetUpdater.register(songsListButtonView);

        // One and a half units of padding around the playlist image. defaultPadding below uses the
        // same value for the transport icons.
        int songListPadding = Launcher.instance.unit * 3 / 2;
        final ImageView songListView = new ImageView(appContext);
        songListView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        songListView.setImageResource(R.drawable.playlist);
        songListView.setPadding(songListPadding, songListPadding, songListPadding, songListPadding);
        songsListButtonView.addView(songListView);

        int defaultPadding = Launcher.instance.unit * 3 / 2;

        // As with the album frame, each transport frame is cleared before its new image or button
        // is added.
        musicHost.playerView.getPreviousButtonView().removeAllViews();
        RelativeLayout previousButtonLayout = musicHost.playerView.getPreviousButtonView();
        RelativeLayout.LayoutParams previousLP = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        previousButtonLayout.setLayoutParams(previousLP);
        previousLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // setX spaces the transport row from the left: previous at two units, play at a seventh of
        // the width (154 px at 1080), next at a quarter (270 px).
        previousButtonLayout.setX(Launcher.instance.unit * 2);
        previousButtonLayout.setY(-Launcher.instance.screenHeight / 5);

        final ImageView previousView = new ImageView(appContext);
        RelativeLayout.LayoutParams previousViewLayoutParamsLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        previousView.setLayoutParams(previousViewLayoutParamsLP);
        previousViewLayoutParamsLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        previousView.setImageResource(R.drawable.previous);
        previousView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        previousButtonLayout.addView(previousView, 0);

        musicHost.playerView.getPlayButtonView().removeAllViews();
        RelativeLayout playButtonLayout = musicHost.playerView.getPlayButtonView();
        RelativeLayout.LayoutParams playLP = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        playButtonLayout.setLayoutParams(playLP);
        playLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playButtonLayout.setX(Launcher.instance.screenWidth / 7);
        playButtonLayout.setY(-Launcher.instance.screenHeight / 5);

        MusicButtonView playButtonView = new MusicButtonView(buttonSize, buttonSize, appContext, themeColor);
        playButtonView.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        playButtonView.setBackgroundColor(Color.TRANSPARENT);
        playButtonLayout.addView(playButtonView);
        Launcher.widgetUpdater.register(playButtonView);

        ImageView playbuttonView = new ImageView(appContext);
        RelativeLayout.LayoutParams playbuttonViewTwoLayoutParamsLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playbuttonView.setLayoutParams(playbuttonViewTwoLayoutParamsLP);
        playbuttonViewTwoLayoutParamsLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        playbuttonView.setImageResource(R.drawable.play);
        playbuttonView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        // The play image goes into the MusicButtonView rather than the frame, so it draws inside
        // the registered button.
        playButtonView.addView(playbuttonView, 0);

        musicHost.playerView.getNextButtonView().removeAllViews();
        RelativeLayout nextButtonLayout = musicHost.playerView.getNextButtonView();
        RelativeLayout.LayoutParams nextLayoutParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        nextButtonLayout.setLayoutParams(nextLayoutParams);
        nextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nextButtonLayout.setX(Launcher.instance.screenWidth / 4);
        nextButtonLayout.setY(-Launcher.instance.screenHeight / 5);

        final ImageView nextView = new ImageView(appContext);
        RelativeLayout.LayoutParams playbuttonViewTwoNextLayoutParamsLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nextView.setLayoutParams(playbuttonViewTwoNextLayoutParamsLP);
        playbuttonViewTwoNextLayoutParamsLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextView.setImageResource(R.drawable.next);
        nextView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        nextButtonLayout.addView(nextView, 0);

        // Proportional seeker width
        int seekerScreenWidth = Launcher.instance.screenWidth;
        int seekerY = -Launcher.instance.screenHeight / 8;
        // The seek bar spans 65% of the width (702 px at 1080). It is centered, bottom aligned and
        // raised by an eighth of the height (292 px at 2340).
        int seekerWidth = (seekerScreenWidth * 65) / 100;

        /*SeekBar*/
        RelativeLayout.LayoutParams playBackSeekBarLayoutParams = new RelativeLayout.LayoutParams(
                seekerWidth,
                100
        );
        // The height of 100 here and in the two time labels is in pixels, so it does not scale
        // with screen density.
        musicHost.playerView.getSeekBarView().setLayoutParams(playBackSeekBarLayoutParams);
        playBackSeekBarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playBackSeekBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        musicHost.playerView.getSeekBarView().setY(seekerY);
        // Each time label is a fifth of the width, 216 px at 1080.
        int timeLabelWidth = seekerScreenWidth / 5;

        /*startTimeTextView*/
        RelativeLayout.LayoutParams startTimeTextViewLayoutParams = new RelativeLayout.LayoutParams(timeLabelWidth, 100);
        musicHost.playerView.getSongStartTimeView().setLayoutParams(startTimeTextViewLayoutParams);
        musicHost.playerView.getSongStartTimeView().setGravity(Gravity.CENTER);
        // Both time labels start at "00:00" as a single centered line that ellipsizes at the end.
        musicHost.playerView.getSongStartTimeView().setText("00:00");
        musicHost.playerView.getSongStartTimeView().setTextColor(Color.WHITE);
        musicHost.playerView.getSongStartTimeView().setMaxLines(1);
        TextView songStartTimeView = musicHost.playerView.getSongStartTimeView();
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        songStartTimeView.setEllipsize(truncateAt);
        musicHost.playerView.getSongStartTimeView().setX(Launcher.instance.unit);
        // Start and end labels get the same y from ArcMath.scaleAdd with the unit and seekerY, so
        // they sit level. Start is one unit from the left; end is at 80% of the width (864 px at
        // 1080).
        musicHost.playerView.getSongStartTimeView().setY(ArcMath.scaleAdd(Launcher.instance.unit, 30, 100, seekerY));
        musicHost.playerView.getSongStartTimeView().setTypeface(Launcher.instance.getThemeTypeface());
        startTimeTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        /*endTimeTextView*/
        RelativeLayout.LayoutParams endTimeTextViewLayoutParams = new RelativeLayout.LayoutParams(timeLabelWidth, 100);
        musicHost.playerView.getSongEndTimeView().setLayoutParams(endTimeTextViewLayoutParams);
        musicHost.playerView.getSongEndTimeView().setGravity(Gravity.CENTER);
        musicHost.playerView.getSongEndTimeView().setText("00:00");
        musicHost.playerView.getSongEndTimeView().setTextColor(Color.WHITE);
        musicHost.playerView.getSongEndTimeView().setMaxLines(1);
        musicHost.playerView.getSongEndTimeView().setEllipsize(truncateAt);
        musicHost.playerView.getSongEndTimeView().setX((Launcher.instance.screenWidth * 80) / 100);
        musicHost.playerView.getSongEndTimeView().setY(ArcMath.scaleAdd(Launcher.instance.unit, 30, 100, seekerY));
        musicHost.playerView.getSongEndTimeView().setTypeface(Launcher.instance.getThemeTypeface());
        endTimeTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The equalizer frame is 40% of the width less one unit (432 - unit at 1080) by a tenth of
        // the height (234 px). It is right aligned, translated two units left, and placed at 15%
        // of the height (351 px at 2340).
        int equlazierLayoutWidth = (Launcher.instance.screenWidth * 40) / 100;
        int equlazierLayoutHeight = Launcher.instance.screenHeight;
        int equlizerButtonSize = Launcher.instance.unit;
        // Cleared like the other player frames. Nothing is added back here; the view is only
        // resized, placed and registered with widgetUpdater.
        musicHost.playerView.getEqualizerView().removeAllViews();
        EqualizerView equalizerView = musicHost.playerView.getEqualizerView();
        RelativeLayout.LayoutParams equalizerViewLayoutParams = new RelativeLayout.LayoutParams(
                equlazierLayoutWidth - equlizerButtonSize,
                equlazierLayoutHeight / 10
        );
        equalizerView.setLayoutParams(equalizerViewLayoutParams);
        equalizerViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        equalizerView.setBackgroundColor(Color.TRANSPARENT);
        equalizerView.setX(-equlizerButtonSize * 2);
        equalizerView.setY((equlazierLayoutHeight * 15) / 100.0F);
        Launcher.widgetUpdater.register(equalizerView);

        // musicPanelLayout is added last, so the player draws over the header and spinner dial.
        musicRootLayout.addView(musicPanelLayout);
        return musicRootLayout;
    }

    // ========= Create Counter Spinner =========
    public GaugeView createCounterSpinner(int scrHeight, Context context, String colorHex) {
        // Mirrors createClockwiseSpinner. The gauge is built with 1 instead of 0, and its
        // animation runs from 360 back to 0, so it turns the other way over the same 3000 ms.
        counterSpinner = new GaugeView(scrHeight / 4, scrHeight / 4, 1, context, colorHex);
        RelativeLayout.LayoutParams ctrSpinnerLayoutParams = new RelativeLayout.LayoutParams((scrHeight / 4), (scrHeight / 4));
        counterSpinner.setLayoutParams(ctrSpinnerLayoutParams);
        ctrSpinnerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        counterSpinner.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetUpdater.register(counterSpinner);
        Animation counterAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        counterAnimation.setDuration(3000);
        counterAnimation.setInterpolator(new LinearInterpolator());

        counterSpinner.startAnimation(counterAnimation);

        counterSpinner.startAnimation(counterAnimation);

        return counterSpinner;
    }

    /**
     * Same structure as createSpinnerLayoutOne: a quarter-height square (585 px at 2340) holding a
     * clockwise gauge under a counter-rotating one. This one serves the music panel's dial.
     */
    public RelativeLayout createSpinnerLayoutTwo(int scrWidth, int scrHeight, Context context, String colorHex) {
        int spinnerParentHeight = (scrHeight / 4);
        RelativeLayout spinnerParent = new RelativeLayout(context);
        RelativeLayout.LayoutParams spinnerParentLayoutParams = new RelativeLayout.LayoutParams(spinnerParentHeight, spinnerParentHeight);
        spinnerParent.setLayoutParams(spinnerParentLayoutParams);
        spinnerParentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerParent.setBackgroundColor(Color.TRANSPARENT);

        spinnerParent.addView(createClockwiseSpinner(scrHeight, context, colorHex));
        spinnerParent.addView(createCounterSpinner(scrHeight, context, colorHex));
        return spinnerParent;
    }

    /**
     * Serves the weather panel's dial with the same construction. Each call also replaces the
     * clockwiseSpinner and counterSpinner fields with its new gauges.
     */
    public RelativeLayout createSpinnerLayoutThree(int scrWidth, int scrHeight, Context context, String colorHex) {
        int spinnerParentHeight = (scrHeight / 4);
        RelativeLayout spinnerParent = new RelativeLayout(context);
        RelativeLayout.LayoutParams spinnerParentLayoutParams = new RelativeLayout.LayoutParams(spinnerParentHeight, spinnerParentHeight);
        spinnerParent.setLayoutParams(spinnerParentLayoutParams);
        spinnerParentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        spinnerParent.setBackgroundColor(Color.TRANSPARENT);

        spinnerParent.addView(createClockwiseSpinner(scrHeight, context, colorHex));
        spinnerParent.addView(createCounterSpinner(scrHeight, context, colorHex));
        return spinnerParent;
    }
}
