/*
 * Builds a settings page for choosing the launcher's page-transition effect: an EffectPager with
 * an EffectAdapter in the upper area, and a three-by-three grid of nine clickable cells in the
 * footer, each with an EffectPreviewView, an icon and a label. createContentView lays out both
 * areas and calls createEffectCell once for each effect id from 1 to 9. It then calls
 * highlightSelection with the saved preference, so the stored effect is drawn in selectedColor and
 * the rest in defaultColor. The page registers itself as the launcher's back handler.
 * onBackPressed and onExit share pendingChange and currentEffect: when a change is pending, they
 * push the transition for currentEffect to the launcher's pager and refresh it instead of closing.
 */
package app.effects;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import geometry.ArcMath;

import preview.EffectPreviewView;

import actions.ActionClickListener;

import listeners.EffectClickListener;

import helpers.BackHandler;
import util.EffectUtils;

import pages.PageBase;

import widgets.DividerView;

import util.ColorUtil;

import java.lang.reflect.Field;

import androidx.viewpager.widget.ViewPager;

/**
 * Sizes, colors, typeface, prefs, activity, root and backButton used here are inherited from
 * PageBase. The page is stored as the launcher's BackHandler once createContentView has run.
 */
public final class EffectSettingsPage extends PageBase implements BackHandler {
    /**
     * Effect id whose transition the back handlers send to the launcher pager when pendingChange
     * is set. The ids match the footer cells, 1 to 9.
     */
    public int currentEffect;
    /**
     * Created in createContentView and attached to effectPager; each build makes a new adapter.
     */
    public EffectAdapter effectAdapter;
    /**
     * Static, so every instance shares one pager reference, and each createContentView call
     * replaces it with a fresh EffectPager.
     */
    public static EffectPager effectPager;
    /**
     * When set, the next back press or onExit applies currentEffect to the launcher
     * pager and clears the flag instead of closing.
     */
    public boolean pendingChange;

    /**
     * The icon and label fields below are assigned only by createEffectCell, one pair per effect
     * id, and stay null until the cell for that id is built. highlightSelection recolors all of
     * them.
     */
    public TextView gateLabel;
    public ImageView zoomIcon;
    public ImageView gateIcon;
    public ImageView depthIcon;
    public ImageView popIcon;
    public ImageView verticalFlipIcon;
    public ImageView horizontalFlipIcon;
    public ImageView clockIcon;
    public ImageView cubeIcon;
    public ImageView noneIcon;
    public TextView zoomLabel;
    public TextView depthLabel;
    public TextView popLabel;
    public TextView verticalFlipLabel;
    public TextView horizontalFlipLabel;
    public TextView clockLabel;
    public TextView cubeLabel;
    public TextView noneLabel;

    /**
     * Created with the no-argument Handler constructor during class initialization, so it binds to
     * the Looper of the thread that first loads this class.
     */
    public static final Handler uiHandler = new Handler();
    public static int settingsRevision = 0;

    /**
     * Builds the pager area and the nine-cell footer, then highlights the saved effect. loadTheme
     * runs first, before any inherited size, color or layout field is read.
     */
    public final View createContentView() {
        loadTheme();
        // Assigned after loadTheme, so this grey overrides any value loadTheme may have set and is
        // what highlightSelection paints on unselected cells.
        defaultColor = "787878";
        int contentW = (screenWidth * 2) / 3;
        int itemW = ArcMath.scaleAdd(spacing, 3, 2, contentW);
        int itemPadding = spacing / 3;
        // totalW is the pager's own width: itemW plus a third of spacing. Spacing 30 adds 10 px,
        // and because of integer division spacing 32 also adds 10.
        int totalW = itemW + itemPadding;
        // The pager area takes 55 percent and the footer 40 percent of screen height. screenHeight
        // 2000 gives 1100 and 800 px, leaving 100 px that neither area claims.
        int pagerHeight = (screenHeight * 55) / 100;
        int footerHeight = (screenHeight * 40) / 100;
        // Each footer cell is a third of the screen width. A width of 1080 gives 360 per cell; a
        // width of 1000 gives 333, leaving 1 px at the right edge.
        int footerItemW = screenWidth / 3;

        Launcher launcher = Launcher.instance;
        // Stores this page in the launcher's backHandler field, so the launcher holds it as its
        // BackHandler.
        launcher.backHandler = this;

        // Two nested layers hold the pager. pagerWrapper is centered horizontally in root and also
        // hosts the divider; pagerInner is centered inside it and shifted down by topOffset.
        RelativeLayout pagerWrapper = new RelativeLayout(activity);
        // The width is totalW times 110, not 110 percent; totalW 300 gives 33000 px.
        RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(totalW * 110, pagerHeight);
        pagerWrapper.setLayoutParams(wrapperParams);
        wrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        pagerWrapper.setBackgroundColor(Color.TRANSPARENT);
        root.addView(pagerWrapper);

        RelativeLayout pagerInner = new RelativeLayout(activity);
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams(totalW * 110, pagerHeight);
        pagerInner.setLayoutParams(innerParams);
        pagerInner.setBackgroundColor(Color.TRANSPARENT);
        innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The pager below is shifted by a further topOffset / 4.0F, a float division, so a
        // topOffset of 10 moves it 2.5 px more.
        pagerInner.setY(topOffset);
        pagerWrapper.addView(pagerInner);

        effectPager = new EffectPager(activity);
        // customScroller starts null and is set only inside the reflective block below. It stays
        // null if that block throws before reaching the assignment.
        effectPager.customScroller = null;
        effectPager.scrollEnabled = true;
        // Swap the pager's scroller for a custom one, reading the pager's static interpolator via reflection.
        try {
            // mScroller and sInterpolator are private fields of the androidx ViewPager. If either
            // name is absent, getDeclaredField throws NoSuchFieldException, the catch swallows it,
            // and the pager keeps its stock scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // sInterpolator is static, so get receives null instead of a pager instance.
            Interpolator pagerInterpolator = (Interpolator) interpolatorField.get(null);
            PagerScroller scroller = new PagerScroller(effectPager.getContext(), pagerInterpolator);
            // durationFactor 1.0 is set on the new scroller here. setScrollDurationFactor(6.0) is
            // called on the pager later, after this block has run.
            scroller.durationFactor = 1.0;
            effectPager.customScroller = scroller;
            scrollerField.set(effectPager, scroller);
        } catch (Exception ignored) {}

        // The pager itself is only totalW wide and sits centered inside the far wider pagerInner.
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(totalW, pagerHeight);
        effectPager.setLayoutParams(pagerParams);
        pagerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        effectPager.setY(topOffset / 4.0F);
        effectPager.setId(View.generateViewId());
        effectPager.setScrollDurationFactor(6.0);
        pagerInner.addView(effectPager);

        effectAdapter = new EffectAdapter();
        effectPager.setAdapter(effectAdapter);

        // Unlike the two layers above, the divider is 110 percent of totalW, in integer division:
        // totalW 300 gives 330 px.
        View divider = new DividerView(activity, (totalW * 110) / 100);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams((totalW * 110) / 100, pagerHeight);
        divider.setLayoutParams(dividerParams);
        dividerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        divider.setBackgroundColor(Color.TRANSPARENT);
        // Float division, so a topOffset of 15 places the divider at 16.5 px.
        divider.setY((topOffset * 110) / 100.0F);
        pagerWrapper.addView(divider);

        RelativeLayout footer = new RelativeLayout(activity);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, footerHeight);
        footer.setLayoutParams(footerParams);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Color.parseColor still runs on "#" + panelColor and throws IllegalArgumentException if
        // that is not a valid color string, even though the next line makes the background
        // transparent.
        footer.setBackgroundColor(Color.parseColor("#" + panelColor));
        footer.setBackgroundColor(Color.TRANSPARENT);
        footer.setGravity(Gravity.CENTER);
        root.addView(footer);

        RelativeLayout topRow = new RelativeLayout(activity);
        // Each row is footerHeight / 3 in integer division; 800 gives 266, so up to 2 px are left
        // over. The top row stays at the top, the middle row is centered vertically, and
        // the bottom row is pinned to the bottom, so leftover pixels fall between rows.
        topRow.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, footerHeight / 3));
        footer.addView(topRow);

        RelativeLayout middleRow = new RelativeLayout(activity);
        RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(screenWidth, footerHeight / 3);
        middleRow.setLayoutParams(middleParams);
        footer.addView(middleRow);
        middleRow.setBackgroundColor(Color.TRANSPARENT);
        middleParams.addRule(RelativeLayout.CENTER_VERTICAL);

        RelativeLayout bottomRow = new RelativeLayout(activity);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(screenWidth, footerHeight / 3);
        bottomRow.setLayoutParams(bottomParams);
        footer.addView(bottomRow);
        bottomRow.setBackgroundColor(Color.TRANSPARENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Cells are placed at x offsets 0, footerItemW and twice footerItemW, with ids 1 to 9 in
        // row-major order: 1 to 3 on top, 4 to 6 in the middle, 7 to 9 at the bottom. Every cell
        // gets the height footerHeight / 3 and spacing as its padding.
        topRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, 0, spacing, 1));
        topRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, footerItemW, spacing, 2));
        topRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, footerItemW * 2, spacing, 3));
        middleRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, 0, spacing, 4));
        middleRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, footerItemW, spacing, 5));
        middleRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, footerItemW * 2, spacing, 6));
        bottomRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, 0, spacing, 7));
        bottomRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, footerItemW, spacing, 8));
        bottomRow.addView(createEffectCell(activity, footerItemW, footerHeight / 3, footerItemW * 2, spacing, 9));

        // Runs after all nine cells exist, because it recolors their icon and label fields. The
        // second argument, 9, is the id of the cell labeled with R.string.none.
        highlightSelection(prefs.getInt(R.string.pref_key__pager_animation_number, 9));
        setCaption(activity.getResources().getString(R.string.pager_animation));
        backButton.setOnClickListener(new ActionClickListener(this, 16));
        Launcher.instance.onPageShown();

        // Returns root, the inherited container that holds the pager wrapper and the footer.
        return root;
    }

    /**
     * Builds one footer cell: a black box of width by height at x xOffset, with an upper area
     * holding a square EffectPreviewView. Ids 1 to 9 also get an icon over the preview and a
     * label. Any other effectId gets only the preview and sets no fields, but it still receives a
     * click listener.
     */
    public final RelativeLayout createEffectCell(Launcher launcher, int width, int height, int xOffset, int padding, final int effectId) {
        RelativeLayout cell = new RelativeLayout(launcher);
        cell.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        cell.setBackgroundColor(Color.BLACK);
        cell.setX(xOffset);
        cell.setY(0);

        // labelH is a third plus a tenth of the cell height, each in integer division. Height 266
        // gives 88 + 26 = 114, which leaves a preview area 152 px tall.
        int labelH = height / 3 + height / 10;

        RelativeLayout previewInner = new RelativeLayout(launcher);
        previewInner.setLayoutParams(new RelativeLayout.LayoutParams(width, height - labelH));
        previewInner.setBackgroundColor(Color.TRANSPARENT);
        cell.addView(previewInner);

        // The preview is a square whose side is the preview-area height minus half the padding. An
        // area of 152 and padding of 30 give 137 px. The side must stay positive, because
        // LayoutParams reads -1 as MATCH_PARENT and -2 as WRAP_CONTENT.
        View preview = new EffectPreviewView(launcher, height - labelH - padding / 2, height - labelH - padding / 2, previewColor, prefs);
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(height - labelH - padding / 2, height - labelH - padding / 2);
        preview.setLayoutParams(previewParams);
        preview.setBackgroundColor(Color.TRANSPARENT);
        previewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        previewInner.addView(preview);

        // The nine branches differ only in which fields they fill and which string resource the
        // label shows. Each builds the same icon and label layout.
        if (effectId == 1) {
            zoomIcon = new ImageView(launcher);
            // Example: width 360 gives a 120 x 180 icon, centered in the preview area.
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            zoomIcon.setLayoutParams(iconParams);
            zoomIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            zoomIcon.setBackgroundColor(Color.TRANSPARENT);
            zoomIcon.setImageResource(R.drawable.ic_icon_pack);
            // The light grey does not last: highlightSelection later passes every icon and label
            // to the default-color calls.
            zoomIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(zoomIcon);

            zoomLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            zoomLabel.setLayoutParams(labelParams);
            zoomLabel.setTextColor(Color.LTGRAY);
            // Top padding is (padding / 2) * 4, so padding 31 gives 60, not 62. It pushes the text
            // down inside the label's labelH-tall box.
            zoomLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            zoomLabel.setGravity(Gravity.CENTER);
            // The label's top is at labelH within the cell, while the preview area ends at height
            // - labelH. With height 266 those are 114 and 152, so the two overlap by 38 px.
            zoomLabel.setY(labelH);
            EffectUtils.styleText(zoomLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(zoomLabel);
            ArcMath.setText(launcher, R.string.zoom_effect, zoomLabel);

        } else if (effectId == 2) {
            gateIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            gateIcon.setLayoutParams(iconParams);
            gateIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            gateIcon.setBackgroundColor(Color.TRANSPARENT);
            gateIcon.setImageResource(R.drawable.ic_icon_pack);
            gateIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(gateIcon);

            gateLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            gateLabel.setLayoutParams(labelParams);
            gateLabel.setTextColor(Color.LTGRAY);
            gateLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            gateLabel.setGravity(Gravity.CENTER);
            gateLabel.setY(labelH);
            EffectUtils.styleText(gateLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(gateLabel);
            ArcMath.setText(launcher, R.string.gate_effect, gateLabel);

        } else if (effectId == 3) {
            depthIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            depthIcon.setLayoutParams(iconParams);
            depthIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            depthIcon.setBackgroundColor(Color.TRANSPARENT);
            depthIcon.setImageResource(R.drawable.ic_icon_pack);
            depthIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(depthIcon);

            depthLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            depthLabel.setLayoutParams(labelParams);
            depthLabel.setTextColor(Color.LTGRAY);
            depthLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            depthLabel.setGravity(Gravity.CENTER);
            depthLabel.setY(labelH);
            EffectUtils.styleText(depthLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(depthLabel);
            ArcMath.setText(launcher, R.string.depth_effect, depthLabel);

        } else if (effectId == 4) {
            popIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            popIcon.setLayoutParams(iconParams);
            popIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            popIcon.setBackgroundColor(Color.TRANSPARENT);
            popIcon.setImageResource(R.drawable.ic_icon_pack);
            popIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(popIcon);

            popLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            popLabel.setLayoutParams(labelParams);
            popLabel.setTextColor(Color.LTGRAY);
            popLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            popLabel.setGravity(Gravity.CENTER);
            popLabel.setY(labelH);
            EffectUtils.styleText(popLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(popLabel);
            ArcMath.setText(launcher, R.string.pop_effect, popLabel);

        } else if (effectId == 5) {
            verticalFlipIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            verticalFlipIcon.setLayoutParams(iconParams);
            verticalFlipIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            verticalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
            verticalFlipIcon.setImageResource(R.drawable.ic_icon_pack);
            verticalFlipIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(verticalFlipIcon);

            verticalFlipLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            verticalFlipLabel.setLayoutParams(labelParams);
            // In this branch and those after it, setY comes before setTextColor. The resulting
            // layout matches the first four branches.
            verticalFlipLabel.setY(labelH);
            verticalFlipLabel.setTextColor(Color.LTGRAY);
            verticalFlipLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            verticalFlipLabel.setGravity(Gravity.CENTER);
            EffectUtils.styleText(verticalFlipLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(verticalFlipLabel);
            ArcMath.setText(launcher, R.string.vertical_flip_effect, verticalFlipLabel);

        } else if (effectId == 6) {
            horizontalFlipIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            horizontalFlipIcon.setLayoutParams(iconParams);
            horizontalFlipIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            horizontalFlipIcon.setBackgroundColor(Color.TRANSPARENT);
            horizontalFlipIcon.setImageResource(R.drawable.ic_icon_pack);
            horizontalFlipIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(horizontalFlipIcon);

            horizontalFlipLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            horizontalFlipLabel.setLayoutParams(labelParams);
            horizontalFlipLabel.setY(labelH);
            horizontalFlipLabel.setTextColor(Color.LTGRAY);
            horizontalFlipLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            horizontalFlipLabel.setGravity(Gravity.CENTER);
            EffectUtils.styleText(horizontalFlipLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(horizontalFlipLabel);
            ArcMath.setText(launcher, R.string.horizontal_flip_effect, horizontalFlipLabel);

        } else if (effectId == 7) {
            clockIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            clockIcon.setLayoutParams(iconParams);
            clockIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            clockIcon.setBackgroundColor(Color.TRANSPARENT);
            clockIcon.setImageResource(R.drawable.ic_icon_pack);
            clockIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(clockIcon);

            clockLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            clockLabel.setLayoutParams(labelParams);
            clockLabel.setY(labelH);
            clockLabel.setTextColor(Color.LTGRAY);
            clockLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            clockLabel.setGravity(Gravity.CENTER);
            EffectUtils.styleText(clockLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(clockLabel);
            ArcMath.setText(launcher, R.string.clock_effect, clockLabel);

        } else if (effectId == 8) {
            cubeIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            cubeIcon.setLayoutParams(iconParams);
            cubeIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            cubeIcon.setBackgroundColor(Color.TRANSPARENT);
            cubeIcon.setImageResource(R.drawable.ic_icon_pack);
            cubeIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(cubeIcon);

            cubeLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            cubeLabel.setLayoutParams(labelParams);
            cubeLabel.setY(labelH);
            cubeLabel.setTextColor(Color.LTGRAY);
            cubeLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            cubeLabel.setGravity(Gravity.CENTER);
            EffectUtils.styleText(cubeLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(cubeLabel);
            ArcMath.setText(launcher, R.string.cube_effect, cubeLabel);

        } else if (effectId == 9) {
            noneIcon = new ImageView(launcher);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(width / 3, width / 2);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            noneIcon.setLayoutParams(iconParams);
            noneIcon.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            noneIcon.setBackgroundColor(Color.TRANSPARENT);
            noneIcon.setImageResource(R.drawable.ic_icon_pack);
            noneIcon.setColorFilter(Color.LTGRAY);
            previewInner.addView(noneIcon);

            noneLabel = new TextView(launcher);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(width, labelH);
            noneLabel.setLayoutParams(labelParams);
            noneLabel.setY(labelH);
            noneLabel.setTextColor(Color.LTGRAY);
            noneLabel.setPadding(padding / 2, padding / 2 * 4, padding / 2, padding / 2);
            noneLabel.setGravity(Gravity.CENTER);
            EffectUtils.styleText(noneLabel, 12, fontSizeStep, "FFFFFF", typeface, Typeface.NORMAL);
            cell.addView(noneLabel);
            ArcMath.setText(launcher, R.string.none, noneLabel);
        }

        // Each cell's listener carries that cell's own effectId. The values 3 and this are passed
        // unchanged to all nine cells.
        cell.setOnClickListener(new EffectClickListener(effectId, 3, this));
        return cell;
    }

    /**
     * Works in two passes. First every icon and label pair is set to defaultColor, then only the
     * pair for effectId is set to selectedColor. This highlights exactly one pair for ids 1 to 9
     * and none for any other id. It depends on createContentView having built all nine cells
     * first, because the fields are null until then.
     */
    public final void highlightSelection(int effectId) {
        // Each call gets its own new builder starting with "#", with the hex string passed
        // separately, for example "787878" from defaultColor.
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, zoomIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, zoomLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, gateIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, gateLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, depthIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, depthLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, popIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, popLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, verticalFlipIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, verticalFlipLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, horizontalFlipIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, horizontalFlipLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, clockIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, clockLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, cubeIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, cubeLabel);
        ColorUtil.applyColorFilter(new StringBuilder("#"), defaultColor, noneIcon);
        ArcMath.applyTextColor(new StringBuilder("#"), defaultColor, noneLabel);

        // There is no default branch, so an id outside 1 to 9, such as 0, leaves every cell in
        // defaultColor.
        switch (effectId) {
            case 1:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, zoomIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, zoomLabel);
                break;
            case 2:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, gateIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, gateLabel);
                break;
            case 3:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, depthIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, depthLabel);
                break;
            case 4:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, popIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, popLabel);
                break;
            case 5:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, verticalFlipIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, verticalFlipLabel);
                break;
            case 6:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, horizontalFlipIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, horizontalFlipLabel);
                break;
            case 7:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, clockIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, clockLabel);
                break;
            case 8:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, cubeIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, cubeLabel);
                break;
            case 9:
                ColorUtil.applyColorFilter(new StringBuilder("#"), selectedColor, noneIcon);
                ArcMath.applyTextColor(new StringBuilder("#"), selectedColor, noneLabel);
                break;
        }
    }

    /**
     * Always returns true. With a pending change, the first press applies it and keeps the page
     * open. Only a press with no pending change calls closePage.
     */
    @Override
    public final boolean onBackPressed() {
        if (pendingChange) {
            // Cleared before anything else, so the following back press takes the closing branch.
            pendingChange = false;
            
            // resetState runs before transitionFor looks up the transition for currentEffect.
            EffectUtils.resetState();

            Launcher launcher = Launcher.instance;
            // setTransition runs before refreshPager, so the transition is already on the launcher
            // pager when the refresh is called.
            Launcher.instance.pager.setTransition(EffectUtils.transitionFor(currentEffect));
            launcher.refreshPager();
        } else {
            // The closing branch does not call resetState, unlike the non-pending path in onExit.
            Launcher.instance.closePage();
        }
        return true;
    }

    /**
     * Returns true only when it applied a pending change, otherwise false. resetState runs exactly
     * once on either path.
     */
    @Override
    public final boolean onExit() {
        if (pendingChange) {
            pendingChange = false;
            
            EffectUtils.resetState();

            Launcher launcher = Launcher.instance;
            Launcher.instance.pager.setTransition(EffectUtils.transitionFor(currentEffect));
            launcher.refreshPager();
            return true;
        }
        
        // Reached only with no pending change. The state is still reset before false is returned.
        EffectUtils.resetState();
        return false;
    }
}
