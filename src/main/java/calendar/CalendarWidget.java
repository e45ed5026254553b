/*
 * WidgetRefreshTask code 22 casts its view to this type and calls refreshDate every 30 seconds
 * while the view is attached.
 */
package calendar;

/**
 * The slot widget the registry and the timed refresh (app.widget.WidgetRefreshTask) call.
 */
public interface CalendarWidget {
    void refreshDate();
}
