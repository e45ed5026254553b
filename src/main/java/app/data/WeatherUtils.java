/*
 * Stateless helpers; WeatherSummaryView uses toFahrenheit whenever the stored unit is not C.
 */
package app.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Unit conversion and day names for the weather views.
 */
public final class WeatherUtils {

    /** Celsius to Fahrenheit, rounded to the nearest degree: 7 gives 45, -3 gives 27. */
    public static int toFahrenheit(int celsius) {
        // The int product is exact, and dividing by 5.0 moves the rest into double; Math.round
        // returns a long, hence the cast.
        return (int) Math.round(celsius * 9 / 5.0 + 32);
    }

    /** The short name of the day daysAhead days from today, e.g. "Mon"; it wraps past the week's end. */
    public static String getDayName(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysAhead);
        // Launcher.applyLanguage sets the default locale, so day names come out in the chosen
        // language; Calendar.add rolls across month and year ends, and a negative daysAhead gives
        // past days.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }
}
