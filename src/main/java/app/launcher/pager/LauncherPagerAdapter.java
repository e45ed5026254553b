/*
 * Builds the pages for a ViewPager in one of two modes, chosen by which constructor runs. In the
 * Launcher mode the constructor builds one page per index up front into launcher.pageLayouts. Each
 * page is a dock page with a sliding app panel, a side app drawer, a panel page, a notes page, an
 * empty page, a quotes page or a plain white page. As a side effect it stores drawers, the sliding
 * panel, the keyboard and the edit fields back on the launcher and its page builder. In the
 * PagerPage mode it fills pagerPage.pages with two pages. The PagerAdapter callbacks then attach,
 * detach and identify those stored views, with kind selecting which owner list is read, so
 * getCount() has to agree with what the constructor stored.
 */
package app.launcher.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import controls.MusicButtonView;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;
import com.lw.hitechnewest.launcher.customkeyboard.CustomKeyboard;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import drawer.AppDrawerController;

import geometry.ArcMath;

import app.home.DockLayoutBuilder;

import notes.NotesView;

import pages.PagerPage;

import quotes.Quote;
import quotes.QuotesView;

import app.settings.SettingsPage;

import util.DataStore;
import util.EffectUtils;
import util.QuotePrefs;

import app.widget.ArrowIconView;
import app.widget.ButtonLabelView;
import app.widget.CornerMarkView;
import app.widget.CurvedLabelView;
import app.widget.ShapeView;

import java.util.ArrayList;

/**
 * Pager adapter that either builds the launcher's home pages (kind 0) or shows two fixed pages (kind 1).
 */
public final class LauncherPagerAdapter extends PagerAdapter {

    // 0 = launcher home pages, 1 = two pages held by a PagerPage
    public final int kind;
    /**
     * Holds the Launcher when kind is 0 and the PagerPage when kind is 1. The casts in getCount() and instantiateItem()
     * depend on this pairing.
     */
    public final Object owner;

    /**
     * Builds every launcher page eagerly, walking indexes 0 to pageCount - 1 and choosing one page
     * kind per index. Views from the shared notes and quotes panels are detached from earlier
     * parents and cleared before reuse, so calling this again after an earlier build re-lays them
     * out rather than duplicating their children.
     */
    public LauncherPagerAdapter(Launcher launcher) {
        this.kind = 0;
        this.owner = launcher;
        // Clearing first means a rebuilt adapter starts from an empty list, so the add at the end
        // of each iteration lines up with indexes 0 to pageCount - 1 instead of appending after
        // pages from an earlier build.
        launcher.pageLayouts.clear();

        // pageCount is read on every check of the loop condition. If it is 0 or negative, no page
        // is built and pageLayouts stays empty.
        for (int i = 0; i < launcher.pageBuilder.pageCount; i++) {
            // Declared without a value, so Java's definite-assignment rule forces every branch
            // below to set it before the add at the end of the iteration.
            RelativeLayout relativeLayout;
            // Each index gets one kind of page, and the checks run in a fixed order, so the first
            // match wins. The dock page wins when the theme is THEME_APP_LIST_TYPE_DOCK and i
            // equals dockPageIndex. The side drawer page wins next. Then come panelPageIndex, then
            // index 0 (notes), emptyPageIndex, and finally quotesPageIndex. Other indexes get a plain
            // white page. themeListType must not be null, because equals is called on it for every
            // index.
            if (!launcher.pageBuilder.themeListType.equals("THEME_APP_LIST_TYPE_DOCK") || launcher.pageBuilder.dockPageIndex != i) {
                // Reached when the dock test fails. With the side theme, the page at dockPageIndex
                // becomes an empty full-size holder whose AppDrawerController replaces
                // launcher.appDrawer. Example: side theme and dockPageIndex 2 send index 2 here,
                // and every other index falls to the else.
                if (launcher.pageBuilder.themeListType.equals("THEME_APP_LIST_TYPE_SIDE") && launcher.pageBuilder.dockPageIndex == i) {
                    relativeLayout = new RelativeLayout(Launcher.instance);
                    ArcMath.setRelativeSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, relativeLayout);
                    // This overwrites any drawer already stored on the launcher. The dock branch
                    // assigns the same field, but both need i == dockPageIndex with different
                    // theme strings, so at most one of them runs in a given build.
                    launcher.appDrawer = new AppDrawerController(relativeLayout);
                } else {
                    // The remaining page kinds all read their page indexes, activity, context,
                    // shared panels and quote preferences from this builder.
                    DockLayoutBuilder builder = launcher.pageBuilder;
                    // Because this check comes before i == 0, a panelPageIndex of 0 would replace
                    // the notes page with the panel.
                    if (builder.panelPageIndex == i) {
                        // The page is whatever layout buildPanel returns, and nothing else is
                        // added to it here.
                        relativeLayout = builder.buildPanel(null);
                    } else if (i == 0) {
                        // notes page
                        Activity activity = builder.activity;
                        // The notes page sets up the add-note dialog, the start button and the
                        // list heading on views owned by the shared NotesView, then decides which
                        // of them starts visible.
                        Context context = builder.context;
                        // A new keyboard is created on every notes build and stored on the
                        // builder, replacing any earlier one. It has to exist before the title and
                        // description fields are registered with it further down.
                        builder.keyboard = new CustomKeyboard(activity, context, R.xml.qwerty_layout);
                        relativeLayout = new RelativeLayout(context);
                        // The page is sized to the full screen in pixels taken from
                        // Launcher.instance, not to match-parent.
                        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));

                        // A full-screen CornerMarkView drawn in the theme colour is the backdrop.
                        // It is added before the notes view, so the notes view draws above it.
                        CornerMarkView backgroundView = new CornerMarkView(context, Launcher.instance.getThemeColor());
                        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
                        backgroundView.setBackgroundColor(Color.TRANSPARENT);
                        // Views built with the theme colour are also registered in
                        // Launcher.themeRegistry, here and for each themed view built below.
                        Launcher.themeRegistry.register(backgroundView);
                        relativeLayout.addView(backgroundView);

                        // The notes panel views come from builder.panels and outlive this page,
                        // which is why each one is detached or cleared before it is laid out
                        // again.
                        NotesView notesView = builder.panels.notesPanel;
                        View notesFullScreenBV = notesView.getNotesFullScreenBV();
                        notesFullScreenBV.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
                        // A view can have only one parent, and addView throws
                        // IllegalStateException if it still has one, so a notes view left attached
                        // to an earlier page is detached first.
                        if (notesView.getNotesFullScreenBV().getParent() != null) {
                            ((ViewGroup) notesView.getNotesFullScreenBV().getParent()).removeView(notesView.getNotesFullScreenBV());
                        }
                        relativeLayout.addView(notesFullScreenBV);

                        RelativeLayout addNoteStartButtonBV = notesView.getAddNoteStartButtonBV();
                        int screenWidth = Launcher.instance.screenWidth;
                        // The start button is 35% of the screen width wide and 25% of it high,
                        // centred in the page. Example: width 1080 gives 37800 / 100 = 378 by
                        // 27000 / 100 = 270 pixels.
                        RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(screenWidth * 35 / 100, screenWidth * 25 / 100);
                        startButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addNoteStartButtonBV.setLayoutParams(startButtonParams);
                        // Clearing the reused button before adding content stops a rebuild from
                        // stacking a second copy of the text and icon inside it.
                        addNoteStartButtonBV.removeAllViews();

                        // A vertical LinearLayout stacks the add-note text above the round add
                        // icon, both centred, with one spacing of padding on every side.
                        LinearLayout startButtonContent = new LinearLayout(context);
                        startButtonContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        startButtonContent.setGravity(Gravity.CENTER);
                        int contentPadding = Launcher.instance.spacing;
                        startButtonContent.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
                        startButtonContent.setOrientation(LinearLayout.VERTICAL);
                        addNoteStartButtonBV.addView(startButtonContent);

                        TextView addNoteText = new TextView(context);
                        RelativeLayout.LayoutParams addNoteTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        addNoteTextParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addNoteText.setGravity(Gravity.CENTER);
                        addNoteText.setLayoutParams(addNoteTextParam);
                        // Left, right and bottom padding are a fixed 5 pixels, while the top
                        // padding is the launcher spacing.
                        addNoteText.setPadding(5, Launcher.instance.spacing, 5, 5);
                        addNoteText.setText(context.getResources().getString(R.string.addnote));
                        EffectUtils.styleText(addNoteText, 20, Launcher.instance.getFontSizeStep(), Launcher.instance.textColor, Launcher.instance.getTypeface(), Typeface.BOLD);
                        startButtonContent.addView(addNoteText);

                        // The round holder and its image are both 10% of the screen width square,
                        // for example 108 pixels at width 1080, so the image covers the
                        // MusicButtonView exactly.
                        int addIconSide = Launcher.instance.screenWidth * 10 / 100;
                        MusicButtonView addIconLabel = new MusicButtonView(addIconSide, addIconSide, context, Launcher.instance.getThemeColor());
                        int addIconLabelSide = Launcher.instance.screenWidth * 10 / 100;
                        RelativeLayout.LayoutParams addIconLabelParam = new RelativeLayout.LayoutParams(addIconLabelSide, addIconLabelSide);
                        addIconLabelParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addIconLabel.setLayoutParams(addIconLabelParam);
                        int addIconPadding = Launcher.instance.spacing;
                        addIconLabel.setBackgroundColor(Color.TRANSPARENT);
                        startButtonContent.addView(addIconLabel);
                        Launcher.themeRegistry.register(addIconLabel);

                        ImageView addIcon = new ImageView(context);
                        int addIconImageSide = Launcher.instance.screenWidth * 10 / 100;
                        RelativeLayout.LayoutParams addIconParam = new RelativeLayout.LayoutParams(addIconImageSide, addIconImageSide);
                        addIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        addIcon.setLayoutParams(addIconParam);
                        addIcon.setImageResource(R.drawable.add);
                        // The spacing padding shrinks the add drawable inside the 10% square
                        // instead of letting it fill the square.
                        addIcon.setPadding(addIconPadding, addIconPadding, addIconPadding, addIconPadding);
                        addIconLabel.addView(addIcon);

                        // One row is a tenth of the screen height and sets the vertical layout of
                        // the add-note dialog: the current-note row at the top, the title one row
                        // down, the description two rows down. Example: height 1920 gives
                        // rowHeight 192, the title at y 192 and the description at y 384.
                        int rowHeight = Launcher.instance.screenHeight / 10;
                        RelativeLayout addNotesDialogBV = notesView.getAddNotesDialogBV();
                        addNotesDialogBV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        // The dialog holder fills its parent and is painted black beneath its
                        // transparent children.
                        addNotesDialogBV.setBackgroundColor(Color.BLACK);

                        // A full-screen themed CornerMarkView frames the whole dialog and is added
                        // before the current-note label, so the label draws above it.
                        CornerMarkView addNoteContainer = new CornerMarkView(Launcher.instance.screenWidth, Launcher.instance.screenHeight, 1, builder.context, Launcher.instance.getThemeColor());
                        addNoteContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        addNotesDialogBV.addView(addNoteContainer);
                        addNoteContainer.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.themeRegistry.register(addNoteContainer);

                        // The current-note label takes the screen width minus one row, leaving a
                        // rowHeight square on the right for the save button. Example: 1080 - 192 =
                        // 888 pixels wide and 192 high.
                        int currentNoteWidth = Launcher.instance.screenWidth - rowHeight;
                        CurvedLabelView currentNote = new CurvedLabelView(currentNoteWidth, rowHeight, 2, builder.context, Launcher.instance.getTypeface());
                        currentNote.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth - rowHeight, rowHeight));
                        currentNote.setGravity(Gravity.CENTER_VERTICAL);
                        int currentNotePadding = Launcher.instance.spacing;
                        currentNote.setBackgroundColor(Color.TRANSPARENT);
                        currentNote.setPadding(currentNotePadding, currentNotePadding, currentNotePadding, currentNotePadding);
                        addNotesDialogBV.addView(currentNote);
                        Launcher.themeRegistry.register(currentNote);

                        RelativeLayout saveNoteButtonBV = notesView.getSaveNoteButtonBV();
                        // The save button is a rowHeight square, and ALIGN_PARENT_RIGHT places it
                        // in the gap left beside the current-note label.
                        RelativeLayout.LayoutParams saveIconLayoutParams = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
                        saveNoteButtonBV.setLayoutParams(saveIconLayoutParams);
                        // Adding the rule after setLayoutParams still takes effect, because the
                        // view holds this same params object and reads it at the next layout pass.
                        saveIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        saveNoteButtonBV.setBackgroundColor(Color.TRANSPARENT);

                        ImageView saveIcon = new ImageView(context);
                        // The check icon fills the save button, padded inward by one spacing on
                        // every side.
                        RelativeLayout.LayoutParams saveIconParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        saveIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        saveIcon.setLayoutParams(saveIconParam);
                        saveIcon.setImageResource(R.drawable.right_check);
                        int padding = Launcher.instance.spacing;
                        saveIcon.setPadding(padding, padding, padding, padding);
                        saveNoteButtonBV.addView(saveIcon);

                        // Cleared before reuse, so a rebuild does not leave an older title
                        // container and EditText inside.
                        notesView.getTitleEditTextBV().removeAllViews();
                        RelativeLayout titleEditTextBV = notesView.getTitleEditTextBV();
                        ArcMath.setRelativeSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, titleEditTextBV);
                        // Shifted down one row, so the title sits directly beneath the
                        // current-note row.
                        titleEditTextBV.setY(rowHeight);
                        CornerMarkView titleContainer = new CornerMarkView(Launcher.instance.screenWidth, rowHeight, 1, builder.context, Launcher.instance.getThemeColor());
                        titleContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight));
                        // The title container is the full width and one rowHeight tall, drawn with
                        // the theme colour.
                        titleEditTextBV.addView(titleContainer, 0);
                        titleContainer.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.themeRegistry.register(titleContainer);

                        // The note title input, registered with the custom keyboard below.
                        builder.titleEditText = new EditText(context);
                        // Stored on the builder, so code that reads builder.titleEditText gets the
                        // field from the latest notes build.
                        builder.titleEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        builder.titleEditText.setHint(context.getResources().getString(R.string.title));
                        builder.titleEditText.setHintTextColor(Color.LTGRAY);
                        // Nudged down a quarter of the spacing, for example 4.0 pixels for a
                        // spacing of 16.
                        builder.titleEditText.setY(Launcher.instance.spacing / 4.0F);
                        builder.titleEditText.setTypeface(Launcher.instance.getTypeface());
                        builder.titleEditText.setBackgroundColor(Color.TRANSPARENT);
                        builder.titleEditText.setGravity(Gravity.CENTER_VERTICAL);
                        // Padding is twice the spacing on every side, e.g. 32 pixels for a spacing
                        // of 16, and the description field uses the same padding.
                        builder.titleEditText.setPadding(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
                        builder.titleEditText.setTextColor(Color.WHITE);
                        titleContainer.addView(builder.titleEditText, 0);
                        // Ties the title field to the keyboard created at the start of this
                        // branch.
                        builder.keyboard.registerEditText(builder.titleEditText);

                        // Cleared for the same reason as the title holder, so a rebuild does not
                        // keep an old description layout and field.
                        notesView.getDescriptionEditTextBV().removeAllViews();
                        RelativeLayout descriptionEditTextBV = notesView.getDescriptionEditTextBV();
                        // The description holder is the full screen width and match-parent tall,
                        // and it starts two rows down.
                        descriptionEditTextBV.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
                        // Two rows give both the holder's offset and the minimum heights below.
                        // Example: rowHeight 192 gives 384.
                        int doubleRowHeight = rowHeight + rowHeight;
                        descriptionEditTextBV.setY(doubleRowHeight);
                        descriptionEditTextBV.setMinimumHeight(doubleRowHeight);

                        // dmax is 71% of the screen height, truncated, e.g. 1920 gives 136320 /
                        // 100 = 1363. It is passed to ArcMath.scaleAdd together with the screen
                        // width, 55 and 100.
                        int dmax = Launcher.instance.screenHeight * 71 / 100;
                        // The status bar height is subtracted from the scaleAdd result to get
                        // dheight, which fixes the height of the description layout and caps the
                        // height of the EditText inside it.
                        int dheight = ArcMath.scaleAdd(Launcher.instance.screenWidth, 55, 100, dmax) - EffectUtils.getStatusBarHeight();

                        RelativeLayout descriptionLayoutBV = new RelativeLayout(context);
                        ArcMath.setRelativeSize(RelativeLayout.LayoutParams.MATCH_PARENT, dheight, descriptionLayoutBV);
                        // The transparent description layout of height dheight is the only child
                        // of the cleared holder and carries the EditText.
                        descriptionEditTextBV.addView(descriptionLayoutBV, 0);
                        descriptionLayoutBV.setBackgroundColor(Color.TRANSPARENT);

                        builder.descriptionEditText = new EditText(context);
                        builder.descriptionEditText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        // Hint and typeface follow the title field, so both inputs look alike
                        // apart from their gravity.
                        builder.descriptionEditText.setHint(context.getResources().getString(R.string.description));
                        builder.descriptionEditText.setTypeface(Launcher.instance.getTypeface());
                        builder.descriptionEditText.setHintTextColor(Color.LTGRAY);
                        builder.descriptionEditText.setBackgroundColor(Color.TRANSPARENT);
                        // START with no vertical part places the text at the top start corner,
                        // unlike the vertically centred title, which suits multi-line notes.
                        builder.descriptionEditText.setGravity(Gravity.START);
                        builder.descriptionEditText.setPadding(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
                        builder.descriptionEditText.setTextColor(Color.WHITE);
                        builder.descriptionEditText.setMinimumHeight(doubleRowHeight);
                        // Together with the minimum above, the field's height stays between two
                        // rows and dheight.
                        builder.descriptionEditText.setMaxHeight(dheight);
                        descriptionLayoutBV.addView(builder.descriptionEditText, 0);
                        builder.descriptionEditText.setBackgroundColor(Color.TRANSPARENT);
                        // Registered with the same keyboard as the title, so one CustomKeyboard
                        // serves both inputs.
                        builder.keyboard.registerEditText(builder.descriptionEditText);

                        // h is one eighteenth of the screen height and sizes the heading add
                        // button, e.g. 1920 / 18 = 106.
                        int h = Launcher.instance.screenHeight / 18;
                        View showNotesBV = notesView.getShowNotesBV();
                        // The note list holder is 90% of the width and the full height, centred
                        // horizontally, e.g. 972 by 1920 for a 1080 by 1920 screen.
                        RelativeLayout.LayoutParams showNotesBVParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 90 / 100, Launcher.instance.screenHeight);
                        showNotesBV.setLayoutParams(showNotesBVParam);
                        showNotesBVParam.addRule(RelativeLayout.CENTER_HORIZONTAL);

                        RelativeLayout addNoteButton = notesView.getAddNoteHeadingButtonBV();
                        RelativeLayout.LayoutParams addNoteButtonParam = new RelativeLayout.LayoutParams(h, h);
                        addNoteButton.setLayoutParams(addNoteButtonParam);
                        addNoteButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // The heading button drops by two fifths of h and moves three spacings in
                        // from the right edge. Example: h 106 gives y 212 / 5 = 42, and a spacing
                        // of 16 gives x -48.
                        addNoteButton.setY(h * 2 / 5);
                        addNoteButton.setX(-Launcher.instance.spacing * 3);

                        // The round holder matches the button's h square and is pinned to its
                        // right side, vertically centred.
                        MusicButtonView addButtonLabel = new MusicButtonView(h, h, context, Launcher.instance.getThemeColor());
                        RelativeLayout.LayoutParams addButtonLabelParam = new RelativeLayout.LayoutParams(h, h);
                        addButtonLabel.setLayoutParams(addButtonLabelParam);
                        addButtonLabelParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        addButtonLabelParam.addRule(RelativeLayout.CENTER_VERTICAL);
                        addButtonLabel.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.themeRegistry.register(addButtonLabel);

                        // padd insets the plus drawable inside the round holder.
                        int padd = Launcher.instance.spacing;
                        addNoteButton.addView(addButtonLabel);

                        ImageView addNoteIcon = new ImageView(context);
                        RelativeLayout.LayoutParams addNoteIconLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        addNoteIconLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
                        addNoteIconLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        addNoteIcon.setLayoutParams(addNoteIconLayoutParam);
                        addNoteIcon.setImageResource(R.drawable.add);
                        addNoteIcon.setPadding(padd, padd, padd, padd);
                        addButtonLabel.addView(addNoteIcon, 0);

                        // Which notes view starts visible depends on the stored notes. A null list
                        // leaves both views as they are, an empty list shows the start button, and
                        // any stored notes show the list holder. Neither view is hidden here, so a
                        // view made visible by an earlier build stays visible.
                        ArrayList notesList = DataStore.notes;
                        if (notesList != null) {
                            if (notesList.size() == 0) {
                                notesView.getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                            } else {
                                notesView.getShowNotesBV().setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (builder.emptyPageIndex == i) {
                        // Stores an empty page rather than skipping the index, so later pages keep
                        // their positions in pageLayouts, and instantiateItem() has a view to add.
                        relativeLayout = new RelativeLayout(Launcher.instance);
                    } else if (builder.quotesPageIndex != i) {
                        // Indexes that match none of the page indexes become a blank white page.
                        relativeLayout = new RelativeLayout(Launcher.instance);
                        relativeLayout.setBackgroundColor(Color.WHITE);
                    } else {
                        // quotes page
                        final int quoteRowHeight = Launcher.instance.screenHeight / 10;
                        // The quotes page follows the notes pattern: a full-screen holder, themed
                        // shapes added in drawing order, and the shared QuotesView parts detached
                        // or cleared and then re-laid out for the current quote.
                        Context context = builder.context;
                        relativeLayout = new RelativeLayout(context);
                        // Like the notes page, the holder is sized in pixels to the full screen.
                        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));

                        // A themed arrow band one sixth of the screen width tall, pinned to the
                        // bottom, e.g. 180 pixels at width 1080. It is added before the quote
                        // views, so it draws beneath them.
                        ArrowIconView lowerBaseIcon = new ArrowIconView(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 6, 0, builder.context, Launcher.instance.getThemeColor());
                        RelativeLayout.LayoutParams lowerBaseIconParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 6);
                        lowerBaseIcon.setLayoutParams(lowerBaseIconParam);
                        lowerBaseIcon.setBackgroundColor(Color.TRANSPARENT);
                        lowerBaseIconParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        relativeLayout.addView(lowerBaseIcon);
                        Launcher.themeRegistry.register(lowerBaseIcon);

                        // The curved label inside the lower band is half the screen width by one
                        // sixth of it, centred in the band, e.g. 540 by 180.
                        int lowerLabelWidth = Launcher.instance.screenWidth / 2;
                        int lowerLabelHeight = Launcher.instance.screenWidth / 6;
                        CurvedLabelView lowerBaseLabel = new CurvedLabelView(lowerLabelWidth, lowerLabelHeight, 3, builder.context, Launcher.instance.getTypeface());
                        RelativeLayout.LayoutParams lowerLabelParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth / 2, Launcher.instance.screenWidth / 6);
                        lowerBaseLabel.setLayoutParams(lowerLabelParam);
                        lowerLabelParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        lowerBaseLabel.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.themeRegistry.register(lowerBaseLabel);
                        lowerBaseIcon.addView(lowerBaseLabel);

                        // The button row shape is screenWidth / 20 + screenWidth / 5 tall and sits
                        // 7/10 of the height down. Example for 1080 by 1920: 54 + 216 = 270 pixels
                        // tall at y 384 + 960 = 1344. The previous and next buttons reuse the same
                        // height and y.
                        ShapeView buttonRowShape = new ShapeView(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5, 1, builder.context, Launcher.instance.getThemeColor());
                        RelativeLayout.LayoutParams buttonRowShapeParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5);
                        buttonRowShape.setY(Launcher.instance.screenHeight / 5 + Launcher.instance.screenHeight / 2);
                        buttonRowShape.setLayoutParams(buttonRowShapeParam);
                        buttonRowShape.setBackgroundColor(Color.TRANSPARENT);
                        relativeLayout.addView(buttonRowShape);
                        Launcher.themeRegistry.register(buttonRowShape);

                        // The quotesPanel views outlive the page like the notes views, so the
                        // full-screen quote view is detached from any earlier parent before it is
                        // added.
                        QuotesView mainQuoteBV = builder.panels.quotesPanel;
                        View quoteFullScreenBV = mainQuoteBV.getQuotesFullScreenBV();
                        quoteFullScreenBV.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));
                        if (mainQuoteBV.getQuotesFullScreenBV().getParent() != null) {
                            ((ViewGroup) mainQuoteBV.getQuotesFullScreenBV().getParent()).removeView(mainQuoteBV.getQuotesFullScreenBV());
                        }
                        // Added after the lower band and the button row, so the quote views draw
                        // over them, while the top band and the quote container, added later, draw
                        // over the quote views.
                        relativeLayout.addView(quoteFullScreenBV);

                        // The top band matches the lower one in size and is pinned to the top
                        // instead of the bottom.
                        ArrowIconView higherBaseIcon = new ArrowIconView(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 6, 0, builder.context, Launcher.instance.getThemeColor());
                        RelativeLayout.LayoutParams higherBaseIconParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 6);
                        higherBaseIcon.setLayoutParams(higherBaseIconParam);
                        higherBaseIcon.setBackgroundColor(Color.TRANSPARENT);
                        higherBaseIconParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        relativeLayout.addView(higherBaseIcon);
                        Launcher.themeRegistry.register(higherBaseIcon);

                        View moreHeadingBV = mainQuoteBV.getQuoteHeadingBV();
                        // The heading is sized to the top band: full width by one sixth of the
                        // width.
                        moreHeadingBV.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenWidth / 6));

                        int higherLabelWidth = Launcher.instance.screenWidth;
                        // The label in the top band is full width and one twelfth of the screen
                        // height tall, e.g. 160 at height 1920, centred in the band.
                        int higherLabelHeight = Launcher.instance.screenHeight / 12;
                        CurvedLabelView higherBaseLabel = new CurvedLabelView(higherLabelWidth, higherLabelHeight, 4, builder.context, Launcher.instance.getTypeface());
                        RelativeLayout.LayoutParams higherLabelParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight / 12);
                        higherBaseLabel.setLayoutParams(higherLabelParam);
                        higherLabelParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        higherBaseLabel.setBackgroundColor(Color.TRANSPARENT);
                        Launcher.themeRegistry.register(higherBaseLabel);
                        higherBaseIcon.addView(higherBaseLabel);

                        // Cleared before reuse, so a rebuild does not stack a second image holder.
                        mainQuoteBV.getAuthorImageBV().removeAllViews();
                        RelativeLayout authorImageLayout = mainQuoteBV.getAuthorImageBV();
                        // The author image holder is four thirds of a quote row square, centred,
                        // then lifted by one and a half rows plus a seventeenth of the height.
                        // Example: quoteRowHeight 192 gives a 256 pixel square at y -288 - 112 =
                        // -400.
                        RelativeLayout.LayoutParams authorImageLayoutParam = new RelativeLayout.LayoutParams(quoteRowHeight * 4 / 3, quoteRowHeight * 4 / 3);
                        authorImageLayout.setLayoutParams(authorImageLayoutParam);
                        authorImageLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        authorImageLayout.setBackgroundColor(Color.TRANSPARENT);
                        authorImageLayout.setY(-quoteRowHeight * 3 / 2 - Launcher.instance.screenHeight / 17);

                        RelativeLayout authorImageLayout2 = new RelativeLayout(context);
                        authorImageLayout2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        authorImageLayout.addView(authorImageLayout2);

                        ImageView authorImageIcon = new ImageView(context);
                        RelativeLayout.LayoutParams authorImageIconParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        authorImageIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        authorImageIcon.setLayoutParams(authorImageIconParam);
                        authorImageIcon.setPadding(Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing);
                        authorImageLayout2.addView(authorImageIcon);

                        // The current index from quotePrefs is looked up in DataStore.quotes three
                        // times below, for the image, the text and the name label. It must be a
                        // valid index, and the stored item must be a Quote for the casts to
                        // succeed.
                        QuotePrefs quotePrefs = builder.quotePrefs;
                        String author = ((Quote) DataStore.quotes.get(quotePrefs.getCurrentIndex())).author;
                        // The author name is compared case-insensitively against a fixed list, and
                        // each match selects that author's portrait drawable. The first match in
                        // this order wins.
                        if ("A. P. J. Abdul Kalam".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_apj);
                        } else if ("William Shakespeare".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_william_shakespeare);
                        } else if ("Swami Vivekananda".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_swami_vivekanand);
                        } else if ("Abraham Lincoln".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_abraham_lincoln);
                        } else if ("Buddha".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_buddha);
                        } else if ("Nelson Mandela".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_nelson_mandela);
                        } else if ("Albert Einstein".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_albert_einstein);
                        } else if ("Aristotle".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_aristotle);
                        } else if ("Henry Ford".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_henry_ford);
                        } else if ("Plato".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_plato);
                        } else if ("Thomas Edison".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_thomas_edison);
                        } else if ("Oscar Wilde".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_oscar_wilde);
                        } else if ("Martin Luther King Jr".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_martin_luther);
                        } else if ("Mahatma Gandhi".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_gandhi);
                        } else if ("Mother Teresa".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_mother_teresa);
                        } else if ("Walt Whitman".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_walt_whitman);
                        } else if ("Stephen King".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_stephen_king);
                        } else if ("Napoleon Hill".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_napoleon_hill);
                        } else if ("Jim Rohn".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_jim_rohn);
                        } else if ("Robert Frost".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_robert_frost);
                        } else if ("Steve Jobs".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_steve_jobs);
                        } else if ("Benjamin Franklin".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_benjamin_franklin);
                        } else if ("Bruce Lee".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_bruce_lee);
                        } else if ("Elon Musk".equalsIgnoreCase(author)) {
                            authorImageIcon.setImageResource(R.drawable.quote_elon_musk);
                        } else {
                            // Any author not in the list, including a null author, since
                            // equalsIgnoreCase returns false for null, gets the contacts drawable.
                            authorImageIcon.setImageResource(R.drawable.contacts);
                        }

                        // Cleared before reuse. The holder is the full width, wraps its text in
                        // height, and is vertically centred then lifted by a seventeenth of the
                        // height, e.g. -112 at 1920.
                        mainQuoteBV.getQuoteDataBV().removeAllViews();
                        RelativeLayout quoteContentLayout = mainQuoteBV.getQuoteDataBV();
                        RelativeLayout.LayoutParams quoteContentLayoutParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        quoteContentLayout.setLayoutParams(quoteContentLayoutParam);
                        quoteContentLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
                        quoteContentLayout.setY(-Launcher.instance.screenHeight / 17);

                        RelativeLayout quoteContentLayout2 = new RelativeLayout(context);
                        quoteContentLayout2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                        quoteContentLayout.addView(quoteContentLayout2);

                        TextView quoteContentLayoutText = new TextView(context);
                        RelativeLayout.LayoutParams quoteContentTextParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        quoteContentTextParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        quoteContentLayoutText.setGravity(Gravity.CENTER);
                        // At most five lines of the quote are shown, centred, with side padding of
                        // six spacings.
                        quoteContentLayoutText.setMaxLines(5);
                        quoteContentLayoutText.setLayoutParams(quoteContentTextParam);
                        // The quote text comes from the same current index as the author image.
                        quoteContentLayoutText.setText(((Quote) DataStore.quotes.get(quotePrefs.getCurrentIndex())).text);
                        quoteContentLayoutText.setPadding(Launcher.instance.spacing * 6, 0, Launcher.instance.spacing * 6, 0);
                        ArcMath.setHexTextColor(new StringBuilder("#"), Launcher.instance.textColor, quoteContentLayoutText);
                        quoteContentLayoutText.setTypeface(Launcher.instance.getTypeface());
                        quoteContentLayoutText.setTextSize(15.0F);
                        // applyDimension converts 10 dp to pixels as the extra line spacing, and
                        // 0.8 is the multiplier. Example: at density 2.0 each line is 80% of its
                        // normal height plus 20 pixels.
                        quoteContentLayoutText.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, context.getResources().getDisplayMetrics()), 0.8F);
                        quoteContentLayout2.addView(quoteContentLayoutText);

                        // Cleared before reuse. The name holder is full width and one quote row
                        // tall.
                        mainQuoteBV.getAuthorNameBV().removeAllViews();
                        RelativeLayout authorNameLayout = mainQuoteBV.getAuthorNameBV();
                        RelativeLayout.LayoutParams authorNameLayoutParam = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, quoteRowHeight);
                        authorNameLayout.setLayoutParams(authorNameLayoutParam);
                        authorNameLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
                        // Placed two rows below centre, minus the same seventeenth of the height,
                        // e.g. 2 × 192 - 112 = 272.0 for a 1920-high screen.
                        authorNameLayout.setY(quoteRowHeight * 2.0F - Launcher.instance.screenHeight / 17);

                        RelativeLayout authorNameLayout2 = new RelativeLayout(context);
                        authorNameLayout2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        authorNameLayout.addView(authorNameLayout2);

                        TextView authorNameTV = new TextView(context);
                        RelativeLayout.LayoutParams authorNameTVParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        authorNameTVParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        authorNameTV.setGravity(Gravity.CENTER_HORIZONTAL);
                        authorNameTV.setLayoutParams(authorNameTVParam);
                        // Shows the same author string that chose the image, read again from the
                        // current index.
                        authorNameTV.setText(((Quote) DataStore.quotes.get(quotePrefs.getCurrentIndex())).author);
                        EffectUtils.styleText(authorNameTV, 16, Launcher.instance.getFontSizeStep(), Launcher.instance.textColor, Launcher.instance.getTypeface(), Typeface.NORMAL);
                        authorNameLayout2.addView(authorNameTV);
                        // Top padding is one fortieth of the screen height, e.g. 48 pixels at
                        // 1920.
                        authorNameTV.setPadding(0, Launcher.instance.screenHeight / 40, 0, 0);

                        // side, one eighth of the width, sizes the share and copy buttons, e.g.
                        // 135 pixels at width 1080.
                        final int side = Launcher.instance.screenWidth / 8;

                        // The share button is a side square at the bottom left.
                        RelativeLayout shareLayout = mainQuoteBV.getShareButtonBV();
                        RelativeLayout.LayoutParams fsharelayoutParam = new RelativeLayout.LayoutParams(side, side);
                        shareLayout.setLayoutParams(fsharelayoutParam);
                        fsharelayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // Both bottom buttons are lifted by one spacing from the bottom edge.
                        shareLayout.setY(-Launcher.instance.spacing);

                        MusicButtonView shareLabel = new MusicButtonView(side, side, context, Launcher.instance.getThemeColor());
                        shareLabel.setLayoutParams(new RelativeLayout.LayoutParams(side, side));
                        shareLabel.setBackgroundColor(Color.TRANSPARENT);
                        shareLayout.addView(shareLabel);
                        Launcher.themeRegistry.register(shareLabel);

                        ImageView shareImage = new ImageView(context);
                        RelativeLayout.LayoutParams shareImageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        shareImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        shareImage.setLayoutParams(shareImageParam);
                        shareImage.setImageResource(R.drawable.set_share);
                        // The share icon has two spacings of padding, while the copy icon below
                        // has one.
                        shareImage.setPadding(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
                        shareLabel.addView(shareImage);

                        // The previous button is a quarter of the width wide, with the same height
                        // and y as the button row shape, and is shifted ten spacings in from the
                        // left edge.
                        RelativeLayout previousButtonLayout = mainQuoteBV.getPreviousButtonBV();
                        previousButtonLayout.setLayoutParams(new RelativeLayout.LayoutParams((Launcher.instance.screenWidth / 4), (Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5)));
                        previousButtonLayout.setX(Launcher.instance.spacing * 10);
                        previousButtonLayout.setY(Launcher.instance.screenHeight / 5 + Launcher.instance.screenHeight / 2);

                        int previousLabelWidth = Launcher.instance.screenWidth / 4;
                        int previousLabelHeight = Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5;
                        ButtonLabelView previousButtonLabel = new ButtonLabelView(previousLabelWidth, previousLabelHeight, 1, builder.context, Launcher.instance.getTypeface());
                        previousButtonLabel.setLayoutParams(new RelativeLayout.LayoutParams((Launcher.instance.screenWidth / 4), (Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5)));
                        previousButtonLabel.setBackgroundColor(Color.TRANSPARENT);
                        // The label drops two spacings inside its button, and the next button's
                        // label does the same.
                        previousButtonLabel.setY(Launcher.instance.spacing * 2);
                        previousButtonLayout.addView(previousButtonLabel);
                        Launcher.themeRegistry.register(previousButtonLabel);

                        RelativeLayout nextButtonBLayout = mainQuoteBV.getNextButtonBV();
                        RelativeLayout.LayoutParams nextButtonLayoutParams = new RelativeLayout.LayoutParams((Launcher.instance.screenWidth / 4), (Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5));
                        nextButtonBLayout.setLayoutParams(nextButtonLayoutParams);
                        // The next button mirrors the previous one: it is pinned to the right edge
                        // and its negative x moves it ten spacings in from there.
                        nextButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        nextButtonBLayout.setY(Launcher.instance.screenHeight / 5 + Launcher.instance.screenHeight / 2);
                        nextButtonBLayout.setX(-Launcher.instance.spacing * 10);

                        int nextLabelWidth = Launcher.instance.screenWidth / 4;
                        int nextLabelHeight = Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5;
                        ButtonLabelView nextButtonBLabel = new ButtonLabelView(nextLabelWidth, nextLabelHeight, 0, builder.context, Launcher.instance.getTypeface());
                        nextButtonBLabel.setLayoutParams(new RelativeLayout.LayoutParams((Launcher.instance.screenWidth / 4), (Launcher.instance.screenWidth / 20 + Launcher.instance.screenWidth / 5)));
                        nextButtonBLabel.setBackgroundColor(Color.TRANSPARENT);
                        nextButtonBLayout.addView(nextButtonBLabel);
                        nextButtonBLabel.setY(Launcher.instance.spacing * 2);
                        Launcher.themeRegistry.register(nextButtonBLabel);

                        // The copy button is a side square pinned to the bottom right, mirroring
                        // the share button.
                        RelativeLayout copyLayout = mainQuoteBV.getCopyButtonBV();
                        RelativeLayout.LayoutParams fcopylayoutParam = new RelativeLayout.LayoutParams(side, side);
                        copyLayout.setLayoutParams(fcopylayoutParam);
                        fcopylayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        fcopylayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        copyLayout.setY(-Launcher.instance.spacing);

                        MusicButtonView copyLabel = new MusicButtonView(side, side, context, Launcher.instance.getThemeColor());
                        copyLabel.setLayoutParams(new RelativeLayout.LayoutParams(side, side));
                        copyLabel.setBackgroundColor(Color.TRANSPARENT);
                        copyLayout.addView(copyLabel);
                        Launcher.themeRegistry.register(copyLabel);

                        ImageView copyImage = new ImageView(context);
                        RelativeLayout.LayoutParams copyImageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        copyImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        copyImage.setLayoutParams(copyImageParam);
                        copyImage.setImageResource(R.drawable.copy);
                        copyImage.setPadding(Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing, Launcher.instance.spacing);
                        copyLabel.addView(copyImage);

                        // The quote container frames the quote: its width is 1/10 + 4/5 of the
                        // screen width and its height is 3/5 minus 1/60 of the screen height.
                        // Example for 1080 by 1920: 108 + 864 = 972 by 1152 - 32 = 1120.
                        CornerMarkView quoteContainer = new CornerMarkView(Launcher.instance.screenWidth / 10 + Launcher.instance.screenWidth * 4 / 5, Launcher.instance.screenHeight * 3 / 5 - Launcher.instance.screenHeight / 60, 0, builder.context, Launcher.instance.getThemeColor());
                        RelativeLayout.LayoutParams quoteContainerParam = new RelativeLayout.LayoutParams((Launcher.instance.screenWidth / 10 + Launcher.instance.screenWidth * 4 / 5), (Launcher.instance.screenHeight * 3 / 5 - Launcher.instance.screenHeight / 60));
                        quoteContainer.setLayoutParams(quoteContainerParam);
                        quoteContainer.setBackgroundColor(Color.TRANSPARENT);
                        quoteContainerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // Lifted by the same seventeenth of the height as the quote text, so the
                        // frame and the text stay aligned. Added last, so it draws above the
                        // page's other children.
                        quoteContainer.setY(-Launcher.instance.screenHeight / 17);
                        relativeLayout.addView(quoteContainer);
                        Launcher.themeRegistry.register(quoteContainer);
                    }
                }
            } else {
                // Reached only with the dock theme at dockPageIndex. Inflating with a null root
                // returns the layout's root view without parent-derived layout params, and the
                // cast assumes that root is a RelativeLayout.
                LayoutInflater layoutInflater = (LayoutInflater) launcher.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_default_dock, null);
                RelativeLayout dockSeat = (RelativeLayout) relativeLayout.findViewById(R.id.dockSeat);
                // dockSeat is set to the full width and to launcher.dockHeight, the same height
                // the sliding panel uses below.
                dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, launcher.dockHeight));
                ImageView imageView = new ImageView(Launcher.instance);
                // A square arrow two spacings wide with a top margin of three spacings, e.g. 32
                // pixels wide and 48 pixels down for a spacing of 16.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
                layoutParams.setMargins(0, Launcher.instance.spacing * 3, 0, 0);
                // The arrow sits centred at the top of the seat, three spacings down.
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.arrow_down);
                // Rotating the down-arrow drawable by 180 degrees makes it point up.
                imageView.setRotation(180.0F);
                dockSeat.addView(imageView);

                // The sliding panel in the inflated layout is stored on the launcher. Its
                // collapsed height equals the dock height, so in the collapsed state it shows a
                // strip as tall as the dock seat.
                launcher.slidingPanel = (SlidingUpPanelLayout) relativeLayout.findViewById(R.id.sliding_layout_base);
                // The shadow height is set to 0, so no shadow is drawn above the panel.
                launcher.slidingPanel.setPanelHeight(launcher.dockHeight);
                launcher.slidingPanel.setShadowHeight(0);
                if (launcher.slidingPanel != null) {
                    // The panel starts collapsed.
                    launcher.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                launcher.allAppsLayout = (RelativeLayout) relativeLayout.findViewById(R.id.slidingLayoutAllApps);
                // allAppsLayout starts fully transparent, and nothing in this constructor raises
                // its alpha again.
                launcher.allAppsLayout.setAlpha(0.0F);
                RelativeLayout relativeLayout2 = (RelativeLayout) relativeLayout.findViewById(R.id.fragmentHomeBase);
                // The listener gets the launcher and the dock seat and is attached to the panel's
                // slide events.
                DockSlideListener panelSlideListener = new DockSlideListener(launcher, dockSeat);
                launcher.slidingPanel.addPanelSlideListener(panelSlideListener);
                // The app drawer is built on allAppsLayout and replaces any drawer already stored
                // on the launcher.
                launcher.appDrawer = new AppDrawerController(launcher.allAppsLayout);
                // Unlike the panel page, which builds the panel with null, this panel is built
                // against dockSeat.
                View panelView = launcher.pageBuilder.buildPanel(dockSeat);
                relativeLayout2.addView(panelView);
                // This TouchListener is built with the launcher and 0, while pages in
                // instantiateItem() get one built with this adapter and 1.
                panelView.setOnTouchListener(new TouchListener(launcher, Launcher.instance, 0));
            }
            // Every index adds exactly one entry, including the empty one. This keeps position i in
            // pageLayouts equal to page i, which is what instantiateItem() looks up.
            launcher.pageLayouts.add(relativeLayout);
            // After the loop this holds the last index, pageCount - 1. It is left unchanged when
            // pageCount is 0 and no page is built.
            launcher.currentPage = i;
        }
    }

    /**
     * Builds the two fixed pages: the layout of new PagerPage(1), then the view of new
     * SettingsPage(3), so position 0 is the PagerPage layout. Each call must return a
     * RelativeLayout, or the cast throws ClassCastException.
     */
    public LauncherPagerAdapter(PagerPage pagerPage) {
        this.kind = 1;
        this.owner = pagerPage;
        // Clearing first keeps the list at two entries, which matches what getCount() reports for
        // kind 1.
        pagerPage.pages.clear();
        pagerPage.pages.add((RelativeLayout) new PagerPage(1).createLayout());
        pagerPage.pages.add((RelativeLayout) new SettingsPage(3).createView());
    }

    /**
     * Both kinds detach the view that instantiateItem() returned. The view stays in its owner
     * list, so it can be added again when the pager re-creates that position.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        switch (this.kind) {
            case 0:
                viewGroup.removeView((View) object);
                break;
            default:
                viewGroup.removeView((View) object);
                break;
        }
    }

    /**
     * ViewPager asks for this count to know how many positions exist.
     */
    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                // This must equal the number of pages the kind-0 constructor added, because instantiateItem()
                // indexes pageLayouts with positions below this count.
                return ((Launcher) this.owner).pageBuilder.pageCount;
            default:
                // Fixed at the two pages the PagerPage constructor added.
                return 2;
        }
    }

    /**
     * No work is done when the pager finishes an update pass.
     */
    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
    }

    /**
     * Attaches the stored page for position i to the pager's container. The page must not still
     * have a parent, which holds as long as destroyItem() removed it before this position is
     * instantiated again.
     */
    @Override
    public final RelativeLayout instantiateItem(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0: {
                // Returns the page built in the constructor rather than creating a new one. The
                // view itself serves as the page object that isViewFromObject() compares against.
                RelativeLayout page = (RelativeLayout) ((Launcher) this.owner).pageLayouts.get(i);
                viewGroup.addView(page);
                // A new TouchListener is set on each instantiation and replaces the page's
                // previous listener. It receives this adapter and 1.
                page.setOnTouchListener(new TouchListener(this, Launcher.instance, 1));
                return page;
            }
            // Kind 1 attaches the stored page as it is, without setting a touch listener.
            default: {
                RelativeLayout page = ((PagerPage) this.owner).pages.get(i);
                viewGroup.addView(page);
                return page;
            }
        }
    }

    /**
     * ViewPager calls this to pair each child view with the object instantiateItem() returned, and
     * kind 1 uses the same reference comparison as kind 0.
     */
    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        switch (this.kind) {
            case 0:
                // Identity check only. It holds because instantiateItem() returns the view itself as the page
                // object.
                return view == obj;
            default:
                return view == obj;
        }
    }

}
