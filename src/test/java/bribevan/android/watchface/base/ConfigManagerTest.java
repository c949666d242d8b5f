package bribevan.android.watchface.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.DataMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final List<List<String>> mCalls = new ArrayList<>();
    private final ConfigManager mConfig = ConfigManager.getInstance();

    @Before
    public void setUp() {
        mConfig.setOnConfigChangedListener(keys -> mCalls.add(new ArrayList<>(keys)));
    }

    @After
    public void tearDown() {
        mConfig.setOnConfigChangedListener(null);
    }

    @Test
    public void defaultsLetTheFaceDraw() {
        assertTrue(mConfig.showHands());
        assertEquals(1, mConfig.getMarkerStyle());
        assertEquals(1, mConfig.getLauncherMode());
        assertEquals(0xFF, mConfig.getAccentColor() >>> 24);
        assertEquals("VIEW_MY_WEATHER", mConfig.getIndicatorLeft());
        assertEquals(Locale.getDefault(), mConfig.getSelectedLocale());
        assertEquals("bribevan.android.watchface.base.SpinWatchFace", mConfig.getWatchFaceComponent().getClassName());
        assertFalse(mConfig.isPremiumUnlockedOrPaid());
        assertEquals(0, mConfig.getBrightnessColorAlfaForColor(0xFF000000, 11) >>> 24);
    }

    @Test
    public void phoneUpdateStoresValuesAndReportsOnlyChangedKeys() {
        DataMap map = new DataMap();
        map.putInt(ConfigManager.CONFIG_ACCENT_COLOR, 0xFFFF0000);
        map.putInt(ConfigManager.KEY_CONFIG_MARKER_STYLE, 3);
        map.putBoolean(ConfigManager.KEY_CONFIG_AMBIENT_SHOW_DATE, false);
        map.putString(ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_LEFT, "VIEW_MY_BATTERY");
        map.putLong(ConfigManager.KEY_CONFIG_FLASH_LIGHT_BLINK_RATE, 250L);
        map.putString(ConfigManager.KEY_CONFIG_LANGUAGE, "de");
        // same as the default, so not a change
        map.putBoolean(ConfigManager.KEY_CONFIG_SHOW_HANDS, true);
        map.putString("UNKNOWN_KEY", "x");

        mConfig.setConfigUpdate(map);

        assertEquals(1, mCalls.size());
        assertEquals(Arrays.asList(ConfigManager.CONFIG_ACCENT_COLOR, ConfigManager.KEY_CONFIG_INDICATOR_SHORTCUT_LEFT,
                ConfigManager.KEY_CONFIG_LANGUAGE, ConfigManager.KEY_CONFIG_MARKER_STYLE,
                ConfigManager.KEY_CONFIG_FLASH_LIGHT_BLINK_RATE, ConfigManager.KEY_CONFIG_AMBIENT_SHOW_DATE),
                mCalls.get(0));
        assertEquals(0xFFFF0000, mConfig.getAccentColor());
        assertEquals(3, mConfig.getMarkerStyle());
        assertFalse(mConfig.getBoolean(ConfigManager.KEY_CONFIG_AMBIENT_SHOW_DATE));
        assertEquals("VIEW_MY_BATTERY", mConfig.getIndicatorLeft());
        assertEquals(250L, mConfig.getFlashLightBlinkRate());
        assertEquals(Locale.GERMAN, mConfig.getSelectedLocale());

        // the same map again changes nothing, and the listener is not called
        mConfig.setConfigUpdate(map);
        assertEquals(1, mCalls.size());
    }

    @Test
    public void watchSideSetReportsItsKey() {
        mConfig.setInt(ConfigManager.KEY_CONFIG_MARKER_STYLE, 4);
        mConfig.setBoolean(ConfigManager.KEY_CONFIG_AMBIENT_SHOW_NUMBERS, false);

        assertEquals(Arrays.asList(Arrays.asList(ConfigManager.KEY_CONFIG_MARKER_STYLE),
                Arrays.asList(ConfigManager.KEY_CONFIG_AMBIENT_SHOW_NUMBERS)), mCalls);
        assertEquals(4, mConfig.getMarkerStyle());
        assertFalse(mConfig.getBoolean(ConfigManager.KEY_CONFIG_AMBIENT_SHOW_NUMBERS));
    }
}
