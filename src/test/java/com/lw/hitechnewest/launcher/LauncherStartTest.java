/*
 * Builds the launcher once and checks how its pages are laid out. The pager must hold three page
 * layouts, with the middle one current. The outer pages must hold the full-screen notes and quotes
 * views, the dock page must contain the sliding base layout, and the upper panel must be visible.
 */
package com.lw.hitechnewest.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens on the dock page of its three home pages. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void startOpensOnTheDockPageOfThreeHomePages() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        assertEquals(3, launcher.pageLayouts.size());
        // Item 1 is the dock page, so the launcher opens on the middle of its three pages.
        assertEquals(1, launcher.pager.getCurrentItem());
        RelativeLayout notes = (RelativeLayout) launcher.pageLayouts.get(0);
        RelativeLayout dock = (RelativeLayout) launcher.pageLayouts.get(1);
        RelativeLayout quotes = (RelativeLayout) launcher.pageLayouts.get(2);
        // Pages are identified by their content, not by position alone. Page 0 must be the direct
        // parent of the notes view and page 2 of the quotes view, so any reordering of pageLayouts
        // fails here.
        assertSame(notes, launcher.pageBuilder.panels.notesPanel.getNotesFullScreenBV().getParent());
        assertSame(quotes, launcher.pageBuilder.panels.quotesPanel.getQuotesFullScreenBV().getParent());
        assertNotNull(dock.findViewById(R.id.sliding_layout_base));
        // The dock page must be attached directly to the pager, not nested inside another layout.
        assertSame(dock.getParent(), launcher.pager);
        assertEquals(View.VISIBLE, launcher.pageBuilder.upperPanelLayout.getVisibility());
    }
}
