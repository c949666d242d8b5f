package bribevan.android.watchface.shared.model.weather;

import android.content.Context;

import java.text.DateFormat;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.GraphItem;

/**
 * The weather the phone sends as JSON; field names are the JSON keys. Times are epoch ms,
 * temperatures °C, wind speed km/h, wind direction degrees. For sunrise, sunset, moonrise and
 * moonset, 0 means the body does not rise / set that day and a missing value means unknown.
 * errorCode is the phone's error (ERROR_LOCATION_DISABLED, ERROR_NO_DATA), 0 when none.
 * {@code new GenericWeatherItem()} is the item before any weather arrives: texts "-" or "",
 * icon ids 0, error ERROR_NO_DATA.
 */
public class GenericWeatherItem {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_DATA = 202;
    public static final int ERROR_LOCATION_DISABLED = 206;

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String[] WIND_DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    public String location;
    public long lastUpdate;
    public int errorCode;
    public Double temp;
    public Double tempHigh;
    public Double tempLow;
    public int conditionCode;
    public int windDir;
    public double windSpeed;
    public Long sunrise;
    public Long sunset;
    public Double sunNoonAlt;
    public Long moonrise;
    public Long moonset;
    public int moonPhaseId = -1;

    public HourlyForecastItem f31, f32, f33, f34, f35, f36, f37;
    public DailyForecastItem f71, f72, f73, f74, f75, f76, f77;

    /**
     * The phone's error code, else ERROR_NO_DATA while no weather has arrived, else ERROR_NONE.
     */
    public int getErrorCode() {
        if (errorCode != ERROR_NONE)
            return errorCode;
        return lastUpdate <= 0 ? ERROR_NO_DATA : ERROR_NONE;
    }

    public boolean isError() {
        return getErrorCode() != ERROR_NONE;
    }

    public String getLocationWithoutAccent() {
        if (location == null)
            return "";
        return Normalizer.normalize(location, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * The time of the last update, with AM/PM in 12-hour format.
     */
    public String getLastUpdate(DateFormat timeFormat, boolean is24h) {
        if (lastUpdate <= 0)
            return "-";
        String time = timeFormat.format(new Date(lastUpdate));
        return is24h ? time : time + " " + WeatherFormat.amPm(WeatherFormat.calendar(lastUpdate));
    }

    public int getTemp(boolean celsius) {
        return temp == null ? 0 : WeatherFormat.toUnit(temp, celsius);
    }

    public String getTemp(boolean celsius, boolean withUnit) {
        return WeatherFormat.temp(temp, celsius, withUnit);
    }

    public String getTempHigh(boolean celsius, boolean withUnit) {
        return WeatherFormat.temp(tempHigh, celsius, withUnit);
    }

    public String getTempLow(boolean celsius, boolean withUnit) {
        return WeatherFormat.temp(tempLow, celsius, withUnit);
    }

    public String getWindDir(int degrees) {
        int index = (int) Math.round(((degrees % 360 + 360) % 360) / 45.0) % 8;
        return WIND_DIRECTIONS[index];
    }

    public String getTodayIconName() {
        WeatherCondition condition = WeatherCondition.of(conditionCode);
        return condition == null ? "" : condition.iconName;
    }

    public String getTodayIconDesc(Context context) {
        WeatherCondition condition = WeatherCondition.of(conditionCode);
        return condition == null ? "" : context.getString(condition.descResId);
    }

    /**
     * The icon of the current weather (sizeType 2 = big), 0 for an unknown code.
     */
    public int getIconResId(boolean night, int sizeType, boolean forAmbient) {
        return WeatherCondition.iconResId(conditionCode, night);
    }

    /**
     * The small icon of the current weather for the indicator.
     */
    public int getIconResId(boolean night, boolean forAmbient) {
        return WeatherCondition.iconResId(conditionCode, night);
    }

    /**
     * With type 1 the icon of moon phase moonPhaseId (0 new … 4 full … 7 waning crescent, 0 when
     * out of range); any other type gives the weather icon.
     */
    public int getIconResId(boolean night, int type, int moonPhaseId, boolean forAmbient) {
        if (type != 1)
            return getIconResId(night, type, forAmbient);
        switch (moonPhaseId) {
            case 0:
                return R.drawable.ic_moon_new;
            case 1:
            case 7:
                return R.drawable.ic_moon_crescent;
            case 2:
            case 6:
                return R.drawable.ic_moon_quarter;
            case 3:
            case 5:
                return R.drawable.ic_moon_gibbous;
            case 4:
                return R.drawable.ic_moon_full;
            default:
                return 0;
        }
    }

    public String getMoonPhaseDescription(int moonPhaseId, Context context) {
        String[] names = context.getResources().getStringArray(R.array.moon_phase_names);
        return moonPhaseId >= 0 && moonPhaseId < names.length ? names[moonPhaseId] : "";
    }

    public String getSunRiseDesc(DateFormat timeFormat) {
        return riseSetDesc(sunrise, timeFormat, "never rises");
    }

    public String getSunSetDesc(DateFormat timeFormat) {
        return riseSetDesc(sunset, timeFormat, "never sets");
    }

    public String getMoonRiseDesc(DateFormat timeFormat) {
        return riseSetDesc(moonrise, timeFormat, "never rises");
    }

    public String getMoonSetDesc(DateFormat timeFormat) {
        return riseSetDesc(moonset, timeFormat, "never sets");
    }

    private static String riseSetDesc(Long time, DateFormat timeFormat, String never) {
        if (time == null)
            return "-";
        return time == 0 ? never : timeFormat.format(new Date(time));
    }

    public boolean getSunNeverRiseOrSet() {
        return sunrise == null || sunset == null || sunrise == 0 || sunset == 0;
    }

    /**
     * Daylight as "H:MM"; a day without sunrise and sunset is all day (sun above the horizon at
     * noon) or none.
     */
    public String getDayLength() {
        long day = dayLengthMillis();
        return day < 0 ? "-" : hoursMinutes(day);
    }

    public String getNightLength() {
        long day = dayLengthMillis();
        return day < 0 ? "-" : hoursMinutes(DAY - day);
    }

    private long dayLengthMillis() {
        if (sunrise == null || sunset == null)
            return -1;
        if (sunrise != 0 && sunset != 0)
            return Math.max(0, Math.min(DAY, sunset - sunrise));
        if (sunNoonAlt == null)
            return -1;
        return sunNoonAlt > 0 ? DAY : 0;
    }

    private static String hoursMinutes(long millis) {
        long minutes = millis / 60000;
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    public String getSunNoonAlt() {
        return sunNoonAlt == null ? "-" : String.format(Locale.getDefault(), "%.1f°", sunNoonAlt);
    }

    /**
     * How far the sun (or with false the moon) is along its way from rise to set now: 0 at rise,
     * 1 at set, 0 when it does not rise and set.
     */
    public float getActualPositionFor(boolean sun) {
        Long rise = sun ? sunrise : moonrise;
        Long set = sun ? sunset : moonset;
        if (rise == null || set == null || rise == 0 || set <= rise)
            return 0f;
        float position = (float) (System.currentTimeMillis() - rise) / (set - rise);
        return Math.max(0f, Math.min(1f, position));
    }

    public String getAmPmForDate(Calendar calendar) {
        return WeatherFormat.amPm(calendar);
    }

    public Calendar getSunriseCalendar() {
        return calendarOrNull(sunrise);
    }

    public Calendar getSunsetCalendar() {
        return calendarOrNull(sunset);
    }

    public Calendar getMoonriseCalendar() {
        return calendarOrNull(moonrise);
    }

    public Calendar getMoonsetCalendar() {
        return calendarOrNull(moonset);
    }

    /**
     * Null when the time is unknown or the body does not rise / set that day.
     */
    private static Calendar calendarOrNull(Long time) {
        return time == null || time == 0 ? null : WeatherFormat.calendar(time);
    }

    /**
     * The next 7 hours' temperatures, spread between the lowest and the highest.
     */
    public GraphItem getAxisForF3(boolean celsius) {
        HourlyForecastItem[] hours = {f31, f32, f33, f34, f35, f36, f37};
        Float[] values = new Float[hours.length];
        for (int i = 0; i < hours.length; i++) {
            values[i] = hours[i] == null ? null : WeatherFormat.tempForGraph(hours[i].temp, celsius);
        }
        return GraphItem.fromRange(Arrays.asList(values));
    }

    /**
     * The next 7 days' temperatures, spread between the lowest and the highest.
     */
    public GraphItem getAxisForF7(boolean celsius) {
        DailyForecastItem[] days = {f71, f72, f73, f74, f75, f76, f77};
        Float[] values = new Float[days.length];
        for (int i = 0; i < days.length; i++) {
            values[i] = days[i] == null ? null : WeatherFormat.tempForGraph(days[i].temp, celsius);
        }
        return GraphItem.fromRange(Arrays.asList(values));
    }
}
