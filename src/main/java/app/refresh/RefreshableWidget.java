/*
 * WeatherSummaryView implements this and sends refresh on to reloadData.
 */
package app.refresh;

import theme.ThemedWidget;

/**
 * A themed view whose content comes from stored data and is read again on reloadData.
 */
public interface RefreshableWidget extends ThemedWidget {

    void reloadData();
}
