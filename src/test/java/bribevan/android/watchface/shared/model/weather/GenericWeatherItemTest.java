/*
 * Parses phone weather JSON with the app's Gson into GenericWeatherItem and checks the texts,
 * icons and graph points the face shows. setUp switches the default time zone and locale to UTC
 * and US, and tearDown restores them, since expected hours and day names depend on both. The tests
 * cover current weather, hourly and daily forecasts, an empty item, and a phone error with a sun
 * that never sets.
 */
package bribevan.android.watchface.shared.model.weather;

import android.content.Context;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.util.ConverterUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GenericWeatherItemTest {
    // 2026-06-15 (UTC): update 10:30, sunrise 04:50, sunset 20:55, moonrise 16:20, moonset 02:10 next day;
    // hours at 13:00, 14:00, 22:00; days 06-16 (Tuesday) and 06-17
    private static final String JSON = "{\"location\":\"Zürich\",\"lastUpdate\":1781519400000,\"temp\":21.4,"
            + "\"tempHigh\":25,\"tempLow\":-3.6,\"conditionCode\":800,\"windDir\":225,\"windSpeed\":16.1,"
            + "\"sunrise\":1781499000000,\"sunset\":1781556900000,\"sunNoonAlt\":66.9,"
            + "\"moonrise\":1781540400000,\"moonset\":1781575800000,\"moonPhaseId\":4,"
            + "\"f31\":{\"time\":1781528400000,\"temp\":20,\"conditionCode\":801},"
            + "\"f32\":{\"time\":1781532000000,\"temp\":24,\"conditionCode\":500},"
            + "\"f33\":{\"time\":1781560800000,\"temp\":22,\"conditionCode\":801},"
            + "\"f71\":{\"time\":1781568000000,\"temp\":19,\"conditionCode\":211},"
            + "\"f72\":{\"time\":1781654400000,\"temp\":15.5,\"conditionCode\":601}}";

    /**
     * Robolectric's application, for getters that read texts from resources.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private TimeZone mZone;
    private Locale mLocale;

    @Before
    public void setUp() {
        // Saved so tearDown can restore whatever defaults the JVM had before.
        mZone = TimeZone.getDefault();
        mLocale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(mZone);
        Locale.setDefault(mLocale);
    }

    /**
     * Formats built here are pinned to UTC and US, so expected times depend only on the timestamps
     * in the JSON.
     */
    private static DateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Test
    public void currentWeatherFromPhoneJson() {
        // Parsed through App's shared Gson instance, the same way as data from the phone.
        GenericWeatherItem item = App.getInstance().getGson().fromJson(JSON, GenericWeatherItem.class);

        assertFalse(item.isError());
        // The accent is removed: Zürich becomes Zurich.
        assertEquals("Zurich", item.getLocationWithoutAccent());
        assertEquals("10:30", item.getLastUpdate(format("HH:mm"), true));
        // With false, the h:mm pattern is expected to gain an AM/PM suffix; with true, the pattern
        // is used as given.
        assertEquals("10:30 AM", item.getLastUpdate(format("h:mm"), false));
        assertEquals("21°C", item.getTemp(true, true));
        // 21.4°C is 70.52°F, shown as 71°F; the first argument picks Celsius, the second adds the
        // unit.
        assertEquals("71°F", item.getTemp(false, true));
        assertEquals(21, item.getTemp(true));
        assertEquals("25°", item.getTempHigh(true, false));
        // -3.6 is shown as -4.
        assertEquals("-4°C", item.getTempLow(true, true));
        // A wind direction of 225 degrees is south-west.
        assertEquals("SW", item.getWindDir(item.windDir));
        assertEquals("16", ConverterUtil.speedToKmhMph(item.windSpeed, true));
        // 16.1 km/h is about 10.0 mph, so the miles form shows 10.
        assertEquals("10", ConverterUtil.speedToKmhMph(item.windSpeed, false));

        assertEquals(R.drawable.ic_weather_clear, item.getIconResId(false, 2, false));
        assertEquals(R.drawable.ic_weather_clear_night, item.getIconResId(true, false));
        assertEquals("Clear sky", item.getTodayIconDesc(mContext));

        // sun & moon page
        assertEquals("04:50", item.getSunRiseDesc(format("HH:mm")));
        assertEquals("20:55", item.getSunSetDesc(format("HH:mm")));
        // Sunrise 04:50 to sunset 20:55 is 16 h 05 min; the night is the remaining 7 h 55 min of
        // 24 h.
        assertEquals("16:05", item.getDayLength());
        assertEquals("7:55", item.getNightLength());
        assertEquals("66.9°", item.getSunNoonAlt());
        assertFalse(item.getSunNeverRiseOrSet());
        // Moonrise at 16:20 UTC shows as 4:20 with h:mm, and its AM/PM is PM.
        assertEquals("4:20", item.getMoonRiseDesc(format("h:mm")));
        assertEquals("PM", item.getAmPmForDate(item.getMoonriseCalendar()));
        assertEquals(R.drawable.ic_moon_full, item.getIconResId(false, 1, item.moonPhaseId, false));
        assertEquals("Full moon", item.getMoonPhaseDescription(item.moonPhaseId, mContext));
    }

    @Test
    public void forecastsFromPhoneJson() {
        GenericWeatherItem item = App.getInstance().getGson().fromJson(JSON, GenericWeatherItem.class);

        // The 13:00 slot shows 13 in 24-hour form and 1 in 12-hour form.
        assertEquals("13", item.f31.getHourOfDay(true));
        assertEquals("1", item.f31.getHourOfDay(false));
        assertEquals("PM", item.f31.getAmPmOrHour());
        assertEquals("20°C", item.f31.getTemp(true, true));
        // 13:00 is day, 22:00 after sunset is night
        assertFalse(item.f31.isNightOrEveningHour(item.getSunriseCalendar(), item.getSunsetCalendar()));
        assertTrue(item.f33.isNightOrEveningHour(item.getSunriseCalendar(), item.getSunsetCalendar()));
        assertEquals(R.drawable.ic_weather_partly_cloudy_night, item.f33.getIconResId(true, 5, false));
        assertEquals(R.drawable.ic_weather_rain, item.f32.getIconResId(false, 5, false));
        // The JSON has only three hourly slots, so f34 stays null.
        assertNull(item.f34);

        assertEquals("Tuesday", item.f71.getNameOfDay(Locale.US));
        assertEquals("Tue", item.f71.getNameOfDay(false, Locale.US));
        // 15.5°C is 59.9°F, shown as 60°F.
        assertEquals("60°F", item.f72.getTemp(false, true));
        assertEquals(R.drawable.ic_weather_storm, item.f71.getIconResId(false, 3, false));
        assertEquals(R.drawable.ic_weather_snow, item.f72.getIconResId(false, 3, false));

        // graph points between the lowest (0) and highest (1) shown temperature, missing slots 0
        assertEquals(Arrays.asList(0f, 1f, 0.5f, 0f, 0f, 0f, 0f), item.getAxisForF3(true).data);
        // In Fahrenheit the point is (72-68)/(75-68) = 4/7.
        assertEquals(4f / 7f, item.getAxisForF3(false).data.get(2), 1e-4f); // 68, 75, 72 °F
        // Of the daily 19 and 15.5, the higher gives 1 and the lower 0; the five unfilled slots
        // give 0.
        assertEquals(Arrays.asList(1f, 0f, 0f, 0f, 0f, 0f, 0f), item.getAxisForF7(true).data);
    }

    @Test
    public void emptyItemIsUsableBeforeWeatherArrives() {
        // A new item with no JSON stands for the state before the first weather arrives.
        GenericWeatherItem item = new GenericWeatherItem();
        DateFormat format = format("HH:mm");

        assertEquals(GenericWeatherItem.ERROR_NO_DATA, item.getErrorCode());
        assertTrue(item.isError());
        assertEquals(0, item.getIconResId(false, 2, false));
        assertEquals(0, item.getIconResId(false, false));
        assertEquals(0, item.getIconResId(false, 1, item.moonPhaseId, false));
        // Each text getter is expected to return a string, never null, for an empty item.
        for (String text : new String[]{item.getLocationWithoutAccent(), item.getLastUpdate(format, false),
                item.getTemp(true, true), item.getTempHigh(true, true), item.getTempLow(false, true),
                item.getWindDir(item.windDir), item.getTodayIconName(), item.getTodayIconDesc(mContext),
                item.getSunRiseDesc(format), item.getSunSetDesc(format), item.getMoonRiseDesc(format),
                item.getMoonSetDesc(format), item.getDayLength(), item.getNightLength(), item.getSunNoonAlt(),
                item.getMoonPhaseDescription(item.moonPhaseId, mContext), item.getAmPmForDate(item.getMoonsetCalendar())}) {
            assertTrue(text != null);
        }
        assertEquals("-", item.getTemp(true, true));
        assertEquals(0, item.getTemp(true));
        assertTrue(item.getSunNeverRiseOrSet());
        assertEquals(0f, item.getActualPositionFor(true), 0f);
        // Even with no forecasts, the hourly graph keeps its seven points.
        assertEquals(7, item.getAxisForF3(true).data.size());
    }

    @Test
    public void polarDayAndPhoneError() {
        // The JSON has no location, no temperatures and a sunrise and sunset of 0, with only the
        // error code, update time and noon altitude set.
        GenericWeatherItem item = App.getInstance().getGson().fromJson("{\"lastUpdate\":1781519400000,\"errorCode\":206,"
                + "\"sunrise\":0,\"sunset\":0,\"sunNoonAlt\":12.5}", GenericWeatherItem.class);

        assertEquals(GenericWeatherItem.ERROR_LOCATION_DISABLED, item.getErrorCode());
        assertEquals("never rises", item.getSunRiseDesc(format("HH:mm")));
        assertEquals("never sets", item.getSunSetDesc(format("HH:mm")));
        assertTrue(item.getSunNeverRiseOrSet());
        // With the sun never setting, the day takes the full 24:00 and the night 0:00.
        assertEquals("24:00", item.getDayLength());
        assertEquals("0:00", item.getNightLength());
        // A sunrise of 0 is expected to give no calendar at all, rather than one at time 0.
        assertNull(item.getSunriseCalendar());
    }
}
