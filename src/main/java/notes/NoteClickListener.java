/*
 * One class serves every note button, branching on the code fixed at creation.
 */
package notes;

import android.view.View;

/** 0 (the start button and the heading add button) opens the add-note dialog; 1 saves the note. */
public final class NoteClickListener implements View.OnClickListener {

    public final NotesView notes;
    public final int code;

    public NoteClickListener(NotesView notes, int code) {
        this.notes = notes;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 0:
                notes.openDialog();
                break;
            // Every code other than 0 saves, not only 1.
            default:
                notes.saveNote();
                break;
        }
    }
}
