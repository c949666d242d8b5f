/*
 * Sends weather JSON to the face as the phone would, then opens the weather view from the left
 * indicator. It checks the texts drawn on pages 201 to 204, the refresh request sent to the phone,
 * and the switch to Fahrenheit. A second test covers the error view shown when there is no data or
 * the phone reports an error. setUp and tearDown swap the process-wide default zone to UTC and
 * back, and tearDown also restores billing.
 */
package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.wearable.DataMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.TimeZone;

import bribevan.android.watchface.base.spec.WeatherDetail1Spec;
import bribevan.android.watchface.base.util.WeatherManager;
import bribevan.android.watchface.billing.TestBilling;
import bribevan.android.watchface.companion.Phone;
import bribevan.android.watchface.shared.Const;

import static bribevan.android.watchface.base.PageProbe.area;
import static bribevan.android.watchface.base.PageProbe.page;
import static bribevan.android.watchface.base.PageProbe.tap;
import static bribevan.android.watchface.base.PageProbe.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class WeatherPagesTest {
    // 2026-06-15 10:30 UTC, the time of the weather below
    private static final long NOW = 1781519400000L;
    /**
     * One hour and one day in milliseconds, used to place the forecast entries relative to NOW.
     */
    private static final long H = 3600000L;
    private static final long D = 24 * H;

    /**
     * The zone in force before the test, put back in tearDown because setUp changes a JVM-wide
     * default.
     */
    private TimeZone mZone;

    @Before
    public void setUp() {
        mZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(mZone);
        TestBilling.restore();
    }

    /** The phone's weather: current, seven hours from 13:00 and seven days from Tuesday. */
    private static String weather(String location, double temp, int firstHourTemp) {
        // Only location, current temp and the first hourly temperature vary between calls. Sun,
        // moon, high, low and wind values stay fixed.
        StringBuilder json = new StringBuilder("{\"location\":\"" + location + "\",\"lastUpdate\":" + NOW
                + ",\"temp\":" + temp + ",\"tempHigh\":25,\"tempLow\":-3.6,\"conditionCode\":800,\"windDir\":225,"
                + "\"windSpeed\":16.1,\"sunrise\":1781499000000,\"sunset\":1781556900000,\"sunNoonAlt\":66.9,"
                + "\"moonrise\":1781540400000,\"moonset\":1781575800000,\"moonPhaseId\":4");
        int[] codes = {801, 500, 800, 211, 601, 800, 801};
        for (int i = 0; i < 7; i++) {
            // Hourly entries are f31 to f37 at NOW + (i+3) h - 30 min; i = 0 gives 10:30 + 3 h -
            // 30 min = 13:00. Temperatures fall by 2 per hour, so a first hour of 9 gives 9, 7,
            // ..., -3.
            json.append(",\"f3").append(i + 1).append("\":{\"time\":").append(NOW + (i + 3) * H - 30 * 60000L)
                    .append(",\"temp\":").append(firstHourTemp - 2 * i).append(",\"conditionCode\":").append(codes[i]).append('}');
            // Daily entries are f71 to f77, one day apart starting a day after NOW. Temperatures
            // run 10 + 3i, from 10 to 28, and the condition codes are used in reverse order.
            json.append(",\"f7").append(i + 1).append("\":{\"time\":").append(NOW + (i + 1) * D)
                    .append(",\"temp\":").append(10 + 3 * i).append(",\"conditionCode\":").append(codes[6 - i]).append('}');
        }
        return json.append('}').toString();
    }

    private static void phoneSendsWeather(FaceDriver driver, String json) {
        DataMap map = new DataMap();
        map.putString(WeatherManager.KEY_WEATHER_JSON, json);
        driver.phoneSends(Const.PATH_WEATHER, map);
    }

    @Test
    public void weatherFromThePhoneIsDrawnOnItsFourPages() throws Exception {
        TestBilling.install(true);
        FaceDriver driver = FaceDriver.start(NOW);
        // Before any weather arrives, no text reads 21, so the check after sending is meaningful.
        assertFalse(texts(driver).contains("21"));
        phoneSendsWeather(driver, weather("Zürich", 21.4, 20));
        // the indicator on the face shows the temperature
        assertTrue(texts(driver).contains("21"));

        tap(driver, area(driver, "mLeftIndicatorArea"));
        assertEquals(2, driver.drawMode());
        assertEquals(201, page(driver, "mWeatherPageItem"));
        List<String> current = texts(driver);
        // Expected forms: the location in upper case without the umlaut, 21.4 shown as 21°C,
        // tempLow -3.6 rounded to -4°C, and wind 225 degrees at 16.1 shown as SW 16. The first two
        // daily entries appear with full day names.
        assertTrue(current.toString(), current.containsAll(List.of("ZURICH", "21°C", "25°C", "-4°C", "SW 16", "Tuesday", "10°C", "Wednesday", "13°C")));
        Bitmap zurich = PageProbe.frame(driver, "weather-201");

        // the refresh area asks the phone for weather in the unit of the settings
        Phone.getInstance().clear();
        Rect refresh = ((WeatherDetail1Spec) PageProbe.field(driver.face, "mWeatherD1Spec")).getRect(WeatherDetail1Spec.AREA_REFRESH_WEATHER_COO);
        tap(driver, refresh);
        assertEquals(Const.PATH_REQUEST_WEATHER, Phone.getInstance().getLastMessage().path);
        // The request carries the unit C because the settings are still on Celsius. The page stays
        // on 201.
        assertEquals("C", Phone.getInstance().getLastMessage().text());
        assertEquals(201, page(driver, "mWeatherPageItem"));

        phoneSendsWeather(driver, weather("Oslo", 4.8, 9));
        // New weather replaces the shown data without leaving the page: 4.8 is drawn as 5°C.
        assertTrue(texts(driver).containsAll(List.of("OSLO", "5°C")));
        assertFalse(PageProbe.sameFrame(zurich, PageProbe.frame(driver, "weather-201-oslo")));

        Rect next = area(driver, "mNextDetailItemArea");
        tap(driver, next);
        assertEquals(202, page(driver, "mWeatherPageItem"));
        // With a first hour of 9, the hourly page shows 9°C and 7°C first and ends at -3°C after
        // seven steps of 2.
        assertTrue(texts(driver).containsAll(List.of("Next hours", "9°C", "7°C", "-3°C")));
        PageProbe.frame(driver, "weather-202");
        tap(driver, next);
        assertEquals(203, page(driver, "mWeatherPageItem"));
        // The daily page uses short day names: the first day, Tue, is 10°C, and the seventh, six
        // days later on Mon, is 10 + 18 = 28°C.
        assertTrue(texts(driver).containsAll(List.of("Next days", "Tue", "10°C", "Mon", "28°C")));
        PageProbe.frame(driver, "weather-203");
        tap(driver, next);
        assertEquals(204, page(driver, "mWeatherPageItem"));
        // Times are relative to NOW at 10:30 UTC in 12-hour form. Sunrise is 5 h 40 min earlier,
        // giving 4:50, and sunset 10 h 25 min later, giving 8:55. Moonrise is 5 h 50 min later,
        // giving 4:20, and moonset 15 h 40 min later, giving 2:10 past midnight.
        assertTrue(texts(driver).containsAll(List.of("4:50", "8:55", "66.9°", "4:20", "2:10", "Full moon")));
        PageProbe.frame(driver, "weather-204");
        tap(driver, area(driver, "mPrevDetailItemArea"));
        assertEquals(203, page(driver, "mWeatherPageItem"));

        PageProbe.tapClose(driver);
        // The close area returns the face to draw mode 0 from any weather page.
        assertEquals(0, driver.drawMode());

        // Fahrenheit from the settings
        DataMap config = new DataMap();
        // Celsius turned off. Reopening shows 4.8°C as 4.8 * 9/5 + 32 = 40.64, so 41°F, and the
        // 25°C high as 77°F.
        config.putBoolean(ConfigManager.KEY_CONFIG_TEMP_UNIT_CELSIUS, false);
        driver.phoneSends(Const.PATH_CONFIG, config);
        tap(driver, area(driver, "mLeftIndicatorArea"));
        assertEquals(201, page(driver, "mWeatherPageItem"));
        assertTrue(texts(driver).containsAll(List.of("OSLO", "41°F", "77°F")));
    }

    @Test
    public void noWeatherOrAnErrorShowsTheErrorText() {
        // No TestBilling.install here, and no weather is sent before the first tap.
        FaceDriver driver = FaceDriver.start(NOW);
        // texts records one entry per drawText call, so only the first line of each multi-line
        // error string is compared.
        String noData = RuntimeEnvironment.getApplication().getString(R.string.weather_error_no_data).split("\n")[0];
        String locationOff = RuntimeEnvironment.getApplication().getString(R.string.weather_error_location_disabled).split("\n")[0];

        tap(driver, area(driver, "mLeftIndicatorArea"));
        // Draw mode 1000 is the error view. Opening it also sends a weather request to the phone.
        assertEquals(1000, driver.drawMode());
        assertTrue(texts(driver).contains(noData));
        // in the error state opening the page asks the phone again
        assertEquals(Const.PATH_REQUEST_WEATHER, Phone.getInstance().getLastMessage().path);
        PageProbe.frame(driver, "weather-no-data");
        tap(driver, new Rect(190, 190, 200, 200));
        // A tap at the middle of the screen leaves the error view.
        assertEquals(0, driver.drawMode());

        // An error payload from the phone replaces the no-data message with the location-disabled
        // one on the next opening.
        phoneSendsWeather(driver, "{\"errorCode\":206}");
        tap(driver, area(driver, "mLeftIndicatorArea"));
        assertEquals(1000, driver.drawMode());
        List<String> texts = texts(driver);
        assertTrue(texts.toString(), texts.contains(locationOff));
        assertFalse(texts.contains(noData));
    }
}
