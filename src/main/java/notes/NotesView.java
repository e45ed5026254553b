/*
 * The constructor stacks three layers in notesFullScreenBV: the list, then the start button, then
 * the dialog, so the dialog draws on top. All three start hidden. openDialog shows only the
 * dialog, and saveNote shows the list or the start button depending on whether DataStore.notes is
 * empty, so after either call exactly one layer is visible. Notes are read from DataStore.notes as
 * String arrays of title and description, and listNotes rebuilds every row from them.
 * Launcher.instance must exist first: it supplies sizes, colours and typefaces, and its
 * pageBuilder holds the two inputs.
 */
package notes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.home.DockLayoutBuilder;

import com.lw.hitechnewest.launcher.Launcher;
import com.lw.hitechnewest.launcher.R;

import util.DataStore;
import util.EffectUtils;

/**
 * The notes page. notesFullScreenBV holds the list of notes with its heading add button, the start
 * button shown while there are no notes, and the add-note dialog over both. LauncherPagerAdapter
 * sizes these views and fills the start button, the dialog and the inputs, which stand in
 * DockLayoutBuilder as titleEditText and descriptionEditText.
 */
public final class NotesView {

    public final Context context;
    public final RelativeLayout notesFullScreenBV;
    public final RelativeLayout showNotesBV;
    public final RelativeLayout addNoteHeadingButtonBV;
    public final LinearLayout notesList;
    public final RelativeLayout addNoteStartButtonBV;
    public final RelativeLayout addNotesDialogBV;
    public final RelativeLayout titleEditTextBV;
    public final RelativeLayout descriptionEditTextBV;
    public final RelativeLayout saveNoteButtonBV;

    public NotesView(Context context) {
        this.context = context;
        // On a 1800 px screen this is 100, and the heading is 100 * 9 / 5 = 180 px tall.
        int headingHeight = Launcher.instance.screenHeight / 18;

        notesFullScreenBV = new RelativeLayout(context);

        // Shown once there are notes: a heading, its add button and the notes below them.
        showNotesBV = new RelativeLayout(context);
        showNotesBV.setVisibility(View.GONE);
        notesFullScreenBV.addView(showNotesBV);
        TextView heading = new TextView(context);
        heading.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headingHeight * 9 / 5));
        heading.setGravity(Gravity.CENTER_VERTICAL);
        heading.setText(context.getResources().getString(R.string.notes));
        EffectUtils.styleText(heading, 22, Launcher.instance.getFontSizeStep(), Launcher.instance.textColor, Launcher.instance.getTypeface(), Typeface.BOLD);
        showNotesBV.addView(heading);
        addNoteHeadingButtonBV = new RelativeLayout(context);
        // Code 0, like the start button, so both open the dialog.
        addNoteHeadingButtonBV.setOnClickListener(new NoteClickListener(this, 0));
        showNotesBV.addView(addNoteHeadingButtonBV);
        ScrollView scroll = new ScrollView(context);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the heading's height, so the list starts just below it.
        scrollParams.topMargin = headingHeight * 9 / 5;
        scroll.setLayoutParams(scrollParams);
        showNotesBV.addView(scroll);
        notesList = new LinearLayout(context);
        notesList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(notesList);
        // Rows for the notes already stored are built now, while the layer is still hidden.
        listNotes();

        // Shown while there are no notes.
        addNoteStartButtonBV = new RelativeLayout(context);
        addNoteStartButtonBV.setVisibility(View.GONE);
        addNoteStartButtonBV.setOnClickListener(new NoteClickListener(this, 0));
        notesFullScreenBV.addView(addNoteStartButtonBV);

        // The dialog covers the page; clickable so that taps do not reach the views below.
        addNotesDialogBV = new RelativeLayout(context);
        addNotesDialogBV.setVisibility(View.GONE);
        addNotesDialogBV.setClickable(true);
        notesFullScreenBV.addView(addNotesDialogBV);
        // The title, description and save parts must stay the dialog's first three children,
        // because clearLayout keeps only those.
        titleEditTextBV = new RelativeLayout(context);
        addNotesDialogBV.addView(titleEditTextBV);
        descriptionEditTextBV = new RelativeLayout(context);
        addNotesDialogBV.addView(descriptionEditTextBV);
        saveNoteButtonBV = new RelativeLayout(context);
        saveNoteButtonBV.setOnClickListener(new NoteClickListener(this, 1));
        addNotesDialogBV.addView(saveNoteButtonBV);
    }

    public void openDialog() {
        addNoteStartButtonBV.setVisibility(View.GONE);
        showNotesBV.setVisibility(View.GONE);
        addNotesDialogBV.setVisibility(View.VISIBLE);
    }

    /**
     * As QuotesView.clearLayout, for the parts the page fills without clearing them or places with
     * setX and setY.
     */
    public void clearLayout() {
        addNoteHeadingButtonBV.removeAllViews();
        saveNoteButtonBV.removeAllViews();
        // The page adds the dialog's frame and label after its three parts.
        addNotesDialogBV.removeViews(3, addNotesDialogBV.getChildCount() - 3);
        // Gives these parts empty frames at the origin until the next layout pass places them
        // again.
        addNoteHeadingButtonBV.layout(0, 0, 0, 0);
        titleEditTextBV.layout(0, 0, 0, 0);
        descriptionEditTextBV.layout(0, 0, 0, 0);
    }

    /**
     * Keeps the typed note unless both its title and description are empty, clears the inputs,
     * closes the dialog and shows the list, or the start button while there are no notes.
     */
    public void saveNote() {
        DockLayoutBuilder builder = Launcher.instance.pageBuilder;
        String title = builder.titleEditText.getText().toString();
        String description = builder.descriptionEditText.getText().toString();
        // Text is not trimmed, so a title of one space with an empty description is still kept.
        if (!title.isEmpty() || !description.isEmpty()) {
            DataStore.addNote(context, title, description);
            // Rows are rebuilt only when a note was added.
            listNotes();
        }
        // The inputs are cleared even when nothing was saved.
        builder.titleEditText.setText("");
        builder.descriptionEditText.setText("");
        addNotesDialogBV.setVisibility(View.GONE);
        // Read after any addition, so the first saved note switches the page from the start button
        // to the list.
        boolean noNotes = DataStore.notes.isEmpty();
        addNoteStartButtonBV.setVisibility(noNotes ? View.VISIBLE : View.GONE);
        showNotesBV.setVisibility(noNotes ? View.GONE : View.VISIBLE);
    }

    /** One row per note: its title over its description. */
    public void listNotes() {
        // Cleared first, so calling it again does not duplicate rows.
        notesList.removeAllViews();
        int padding = Launcher.instance.spacing;
        for (Object note : DataStore.notes) {
            // Each entry must be a String[] with the title at 0 and the description at 1; any
            // other type throws ClassCastException.
            String[] parts = (String[]) note;
            TextView title = new TextView(context);
            title.setText(parts[0]);
            // With spacing 10 the title has 20 px above it, and the description has none above and
            // 10 below, which keeps each title with its description and separates the notes.
            title.setPadding(padding, padding * 2, padding, 0);
            // The title is bold at base size 18 and the description normal at 14, both adjusted by
            // the launcher's font size step.
            EffectUtils.styleText(title, 18, Launcher.instance.getFontSizeStep(), Launcher.instance.textColor, Launcher.instance.getTypeface(), Typeface.BOLD);
            notesList.addView(title);
            TextView description = new TextView(context);
            description.setText(parts[1]);
            description.setPadding(padding, 0, padding, padding);
            EffectUtils.styleText(description, 14, Launcher.instance.getFontSizeStep(), Launcher.instance.textColor, Launcher.instance.getTypeface(), Typeface.NORMAL);
            notesList.addView(description);
        }
    }

    public RelativeLayout getNotesFullScreenBV() {
        return notesFullScreenBV;
    }

    public RelativeLayout getAddNoteStartButtonBV() {
        return addNoteStartButtonBV;
    }

    public RelativeLayout getAddNotesDialogBV() {
        return addNotesDialogBV;
    }

    public RelativeLayout getSaveNoteButtonBV() {
        return saveNoteButtonBV;
    }

    public RelativeLayout getTitleEditTextBV() {
        return titleEditTextBV;
    }

    public RelativeLayout getDescriptionEditTextBV() {
        return descriptionEditTextBV;
    }

    public RelativeLayout getShowNotesBV() {
        return showNotesBV;
    }

    public RelativeLayout getAddNoteHeadingButtonBV() {
        return addNoteHeadingButtonBV;
    }
}
