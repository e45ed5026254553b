/*
 * A plain holder: Launcher.onCreate fills both fields right after creating it, and refreshPager
 * clears their layouts.
 */
package app.home;

import notes.NotesView;
import quotes.QuotesView;

/**
 * The notes and quotes pages the launcher builds once; LauncherPagerAdapter lays them out.
 */
public final class HomePanels {
    public NotesView notesPanel;
    public QuotesView quotesPanel;
}
