package bribevan.android.watchface.shared.model.weather;

import java.util.Calendar;

/**
 * One hour of the forecast (f31 … f37): its start time (epoch ms), temperature (°C) and weather code.
 */
public class HourlyForecastItem {
    public long time;
    public Double temp;
    public int conditionCode;

    /**
     * "14" in 24-hour format, "2" in 12-hour format.
     */
    public String getHourOfDay(boolean is24h) {
        Calendar calendar = WeatherFormat.calendar(time);
        if (is24h)
            return String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        int hour = calendar.get(Calendar.HOUR);
        return String.valueOf(hour == 0 ? 12 : hour);
    }

    public String getAmPmOrHour() {
        return WeatherFormat.amPm(WeatherFormat.calendar(time));
    }

    public String getTemp(boolean celsius, boolean withUnit) {
        return WeatherFormat.temp(temp, celsius, withUnit);
    }

    /**
     * The icon of this hour's weather, 0 for an unknown code.
     */
    public int getIconResId(boolean night, int sizeType, boolean forAmbient) {
        return WeatherCondition.iconResId(conditionCode, night);
    }

    /**
     * Whether this hour falls before the time of day of sunrise or from the time of day of sunset,
     * whatever day the forecast hour is on. Without sunrise or sunset it counts as day.
     */
    public boolean isNightOrEveningHour(Calendar sunrise, Calendar sunset) {
        if (sunrise == null || sunset == null)
            return false;
        int minute = minuteOfDay(WeatherFormat.calendar(time));
        return minute < minuteOfDay(sunrise) || minute >= minuteOfDay(sunset);
    }

    private static int minuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
