package battery;

/**
 * The slot widget the registry and the timed refresh (androidx.activity.i_2) call.
 */
public interface BatteryWidget {
    void refreshBattery();
}
