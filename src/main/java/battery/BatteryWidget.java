/*
 * WidgetRefreshTask code 21 casts its view to this type and calls refreshBattery every 30 seconds
 * while the view is attached.
 */
package battery;

/**
 * The slot widget the registry and the timed refresh (app.widget.WidgetRefreshTask) call.
 */
public interface BatteryWidget {
    void refreshBattery();
}
