/*
 * Exercises the weather singleton end to end. Reflection wipes its static instance before each
 * test, so every getInstance starts fresh. The test feeds phone JSON, checks that only parseable
 * input reaches the listener and becomes the last data, and checks that a new instance gets that
 * weather back once it receives a context.
 */
package bribevan.android.watchface.base.util;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneDataManagersTest {
    private static final String WEATHER = "{\"location\":\"Brno\",\"lastUpdate\":1781519400000,\"temp\":18.2,\"conditionCode\":500}";

    @Before
    public void resetSingletons() throws Exception {
        // The reflection depends on the private static field being named sInstance; if it is
        // renamed, this setup throws NoSuchFieldException.
        Field field = WeatherManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void weatherReachesListenerAndSurvivesRestart() throws Exception {
        List<GenericWeatherItem> received = new ArrayList<>();
        WeatherManager manager = WeatherManager.getInstance();
        assertEquals(GenericWeatherItem.ERROR_NO_DATA, manager.getLastData().getErrorCode());
        manager.setListener(received::add);

        manager.setWeatherFromPhone(WEATHER);
        // Malformed JSON is expected to be dropped: the listener still holds one item and the last
        // data stays the Brno item.
        manager.setWeatherFromPhone("not json {");

        assertEquals(1, received.size());
        assertSame(received.get(0), manager.getLastData());
        assertEquals("18°C", manager.getLastData().getTemp(true, true));

        // the face hands over its context after weather arrived; a new instance restores that weather
        manager.setContext(RuntimeEnvironment.getApplication());
        // Calling the setup again stands for a restart; the new instance reports an error until
        // setContext runs, so the restore is expected in setContext, not getInstance.
        resetSingletons();
        WeatherManager restarted = WeatherManager.getInstance();
        assertTrue(restarted.getLastData().isError());
        restarted.setContext(RuntimeEnvironment.getApplication());
        assertEquals("Brno", restarted.getLastData().getLocationWithoutAccent());
    }
}
