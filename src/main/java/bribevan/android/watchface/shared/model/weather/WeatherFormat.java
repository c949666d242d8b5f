package bribevan.android.watchface.shared.model.weather;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Text helpers shared by the current weather and its forecasts. Temperatures arrive in Celsius.
 */
final class WeatherFormat {
    private WeatherFormat() {
    }

    static int toUnit(double celsius, boolean inCelsius) {
        return (int) Math.round(inCelsius ? celsius : celsius * 9 / 5 + 32);
    }

    /**
     * "21°C" with the unit, "21°" without; "-" when the temperature is unknown.
     */
    static String temp(Double celsius, boolean inCelsius, boolean withUnit) {
        if (celsius == null)
            return "-";
        return toUnit(celsius, inCelsius) + "°" + (withUnit ? (inCelsius ? "C" : "F") : "");
    }

    static Float tempForGraph(Double celsius, boolean inCelsius) {
        return celsius == null ? null : (float) toUnit(celsius, inCelsius);
    }

    static String amPm(Calendar calendar) {
        if (calendar == null)
            return "";
        return DateFormatSymbols.getInstance().getAmPmStrings()[calendar.get(Calendar.AM_PM)];
    }

    static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
