package bribevan.android.watchface.base.util;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bribevan.android.watchface.shared.model.fit.FitItem;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneDataManagersTest {
    private static final String WEATHER = "{\"location\":\"Brno\",\"lastUpdate\":1781519400000,\"temp\":18.2,\"conditionCode\":500}";

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{FitManager.class, WeatherManager.class}) {
            Field field = c.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void fitDataReachesListenerAsSeries() {
        List<FitItem> received = new ArrayList<>();
        FitManager manager = FitManager.getInstance();
        assertNotNull(manager.getLastData());
        manager.setListener(received::add);

        manager.setDataFromPhone("{\"stepItem\":{\"values\":[4000,8000,0,2000]},"
                + "\"caloricItem\":{\"values\":[300,150]}}");

        assertEquals(1, received.size());
        FitItem item = manager.getLastData();
        assertSame(item, received.get(0));
        assertEquals(Arrays.asList(0.5f, 1f, 0f, 0.25f), item.stepItem.getAxisValues().data);
        assertEquals(Arrays.asList(1f, 0.5f), item.caloricItem.getAxisValues().data);
        assertNull(item.distanceItem);

        // data that does not parse keeps the last data and is not reported
        manager.setDataFromPhone("{\"stepItem\":[");
        assertEquals(1, received.size());
        assertSame(item, manager.getLastData());
    }

    @Test
    public void weatherReachesListenerAndSurvivesRestart() throws Exception {
        List<GenericWeatherItem> received = new ArrayList<>();
        WeatherManager manager = WeatherManager.getInstance();
        assertEquals(GenericWeatherItem.ERROR_NO_DATA, manager.getLastData().getErrorCode());
        manager.setListener(received::add);

        manager.setWeatherFromPhone(WEATHER);
        manager.setWeatherFromPhone("not json {");

        assertEquals(1, received.size());
        assertSame(received.get(0), manager.getLastData());
        assertEquals("18°C", manager.getLastData().getTemp(true, true));

        // the face hands over its context after weather arrived; a new instance restores that weather
        manager.setContext(RuntimeEnvironment.getApplication());
        resetSingletons();
        WeatherManager restarted = WeatherManager.getInstance();
        assertTrue(restarted.getLastData().isError());
        restarted.setContext(RuntimeEnvironment.getApplication());
        assertEquals("Brno", restarted.getLastData().getLocationWithoutAccent());
    }
}
