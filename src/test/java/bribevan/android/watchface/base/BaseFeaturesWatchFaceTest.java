/*
 * Robolectric tests that drive a full watch face through FaceDriver on a round 390 dp screen. They
 * check a night mode schedule that wraps midnight and its manual toggle, brightness levels,
 * weather errors read from GenericWeatherItem, phone data handed on by path, weather request
 * spacing and auto-lock. Time moves only through engine.onTimeSet with instants from at, which
 * fixes the default zone to UTC.
 */
package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

import bribevan.android.watchface.companion.Phone;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class BaseFeaturesWatchFaceTest {

    /**
     * Setting the default zone to UTC before building the instant keeps the face's local clock and
     * these instants on the same hours.
     */
    private static long at(int hour, int minute) {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        return LocalDateTime.of(2026, 12, 17, hour, minute).atZone(ZoneId.of("UTC")).toInstant().toEpochMilli();
    }

    @Test
    public void nightModeFollowsTheScheduleAcrossMidnightAndTheToggleOverridesItUntilTheNextChange() {
        FaceDriver driver = FaceDriver.start(at(23, 30));
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_NIGHT_MODE_AUTOMATIC, true);
        // The assertions treat 22 and 7 as a window across midnight: night at 23:30 and 6:59, day
        // from 7:00.
        driver.face.setNightModeData(22, 7, true);
        assertTrue(driver.face.isInNightMode());

        driver.engine.onTimeSet(at(6, 59));
        assertTrue(driver.face.isInNightMode());
        driver.engine.onTimeSet(at(7, 0));
        assertFalse(driver.face.isInNightMode());

        // Turning the toggle on at 7:00 forces night mode outside the window, and it holds through
        // 21:00.
        driver.face.onToggleClicked(Const.TOGGLE_ACTION_WEAR_NIGHT_MODE, true, true);
        assertTrue(driver.face.isInNightMode());
        driver.engine.onTimeSet(at(21, 0));
        assertTrue(driver.face.isInNightMode());
        driver.engine.onTimeSet(at(22, 0));
        // At 22:00 the toggle is turned off inside the window, and that choice wins. Reaching 7:00
        // and then 22:30 hands control back to the schedule.
        driver.face.onToggleClicked(Const.TOGGLE_ACTION_WEAR_NIGHT_MODE, false, true);
        assertFalse(driver.face.isInNightMode());
        driver.engine.onTimeSet(at(7, 0));
        driver.engine.onTimeSet(at(22, 30));
        assertTrue(driver.face.isInNightMode());
    }

    @Test
    public void brightnessStepsStayWithinTheLevelsAndAreStored() {
        FaceDriver driver = FaceDriver.start(at(12, 0));
        ConfigManager config = ConfigManager.getInstance();

        // Starting from automatic, the expected values are 4 after one step with true and still 4
        // after one with false. After six more steps with true the level is 0 and the status is
        // -2.
        config.setBrightness(BaseFeaturesWatchFace.AUTOMATIC_BRIGHTNESS);
        driver.face.getBrightness(config);
        driver.face.changeBrightnessWrapper(true);
        assertEquals(4, config.getBrightness());

        driver.face.changeBrightnessWrapper(false);
        assertEquals(4, config.getBrightness());
        for (int i = 0; i < 6; i++) {
            driver.face.changeBrightnessWrapper(true);
        }
        assertEquals(0, config.getBrightness());
        assertEquals(-2, driver.face.getBrightnessStatus());
    }

    @Test
    public void weatherErrorsComeFromTheWeatherThePhoneSent() {
        FaceDriver driver = FaceDriver.start(at(12, 0));
        // An item that was never filled has lastUpdate 0, so getErrorCode gives ERROR_NO_DATA.
        assertEquals(GenericWeatherItem.ERROR_NO_DATA, driver.face.checkWeatherError(new GenericWeatherItem()));
        // With only lastUpdate set, errorCode is 0 and lastUpdate is positive, so the item has no
        // error; the face reports that as NO_WEATHER_ERROR.
        GenericWeatherItem located = App.getInstance().getGson().fromJson("{\"lastUpdate\":1781519400000}", GenericWeatherItem.class);
        assertEquals(BaseFeaturesWatchFace.NO_WEATHER_ERROR, driver.face.checkWeatherError(located));
        // A non-zero errorCode of 206 wins over a valid lastUpdate.
        GenericWeatherItem noLocation = App.getInstance().getGson().fromJson("{\"lastUpdate\":1781519400000,\"errorCode\":206}",
                GenericWeatherItem.class);
        assertEquals(GenericWeatherItem.ERROR_LOCATION_DISABLED, driver.face.checkWeatherError(noLocation));
    }

    @Test
    public void phoneDataIsHandedOnByPathAndRequestsAreNotRepeatedTooSoon() {
        FaceDriver driver = FaceDriver.start(at(12, 0));
        assertFalse(driver.face.isNodeConnected());
        // Starting the face sends one weather request before any phone node has connected.
        assertEquals(1, countMessages(Const.PATH_REQUEST_WEATHER));

        DataMap config = new DataMap();
        config.putInt(ConfigManager.CONFIG_ACCENT_COLOR, 0xFF4EB443);
        // A config map on PATH_CONFIG applies the accent color and marks the phone node as
        // connected.
        driver.phoneSends(Const.PATH_CONFIG, config);
        assertEquals(0xFF4EB443, ConfigManager.getInstance().getAccentColor());
        assertTrue(driver.face.isNodeConnected());

        // No new request 20 minutes after the first one, but one after 31 minutes, so the minimum
        // gap lies between these two.
        driver.engine.onTimeSet(at(12, 20));
        assertEquals(1, countMessages(Const.PATH_REQUEST_WEATHER));
        driver.engine.onTimeSet(at(12, 31));
        assertEquals(2, countMessages(Const.PATH_REQUEST_WEATHER));
    }

    @Test
    public void autoLockLocksAgainWhenTheFaceGoesAmbient() {
        FaceDriver driver = FaceDriver.start(at(12, 0));
        ConfigManager.getInstance().setBoolean(ConfigManager.KEY_CONFIG_AUTO_LOCK_ENABLED, true);
        // The state is set to 1 and going ambient resets it to 0.
        ConfigManager.getInstance().setAutoLockState(1);
        driver.setAmbient(true);
        assertEquals(0, ConfigManager.getInstance().getAutoLockState());
    }

    /**
     * Counts the messages with this path that the fake Phone recorded since start.
     */
    private static int countMessages(String path) {
        int count = 0;
        for (Phone.Message message : Phone.getInstance().getMessages()) {
            if (message.path.equals(path)) {
                count++;
            }
        }
        return count;
    }
}
