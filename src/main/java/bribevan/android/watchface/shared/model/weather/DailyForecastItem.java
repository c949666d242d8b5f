package bribevan.android.watchface.shared.model.weather;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One day of the forecast (f71 … f77): its date (epoch ms), day temperature (°C) and weather code.
 */
public class DailyForecastItem {
    public long time;
    public Double temp;
    public int conditionCode;

    /**
     * The full name of the day, e.g. "Monday".
     */
    public String getNameOfDay(Locale locale) {
        return getNameOfDay(true, locale);
    }

    /**
     * The full ("Monday") or short ("Mon") name of the day.
     */
    public String getNameOfDay(boolean fullName, Locale locale) {
        return new SimpleDateFormat(fullName ? "EEEE" : "EEE", locale).format(new Date(time));
    }

    public String getTemp(boolean celsius, boolean withUnit) {
        return WeatherFormat.temp(temp, celsius, withUnit);
    }

    /**
     * The icon of this day's weather, 0 for an unknown code.
     */
    public int getIconResId(boolean night, int sizeType, boolean forAmbient) {
        return WeatherCondition.iconResId(conditionCode, night);
    }
}
