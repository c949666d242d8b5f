/*
 * Tests three pages reached from the launcher bar (page 501) and the quick-action area. The music
 * page (mode 6) sends commands to the phone only after the phone has sent toggle info. The toggle
 * page (mode 8) flips items, reports phone toggles and forces night mode on the face. The
 * flashlight (mode 9) fills the screen with the stored colour. Phone.getInstance() records
 * outgoing messages, which the tests clear before taps whose messages they count.
 */
package bribevan.android.watchface.base;

import static bribevan.android.watchface.base.ActionTaps.FLASH;
import static bribevan.android.watchface.base.ActionTaps.LAUNCH;
import static bribevan.android.watchface.base.ActionTaps.MUSIC;
import static bribevan.android.watchface.base.ActionTaps.NORMAL;
import static bribevan.android.watchface.base.ActionTaps.TOGGLE;
import static bribevan.android.watchface.base.ActionTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bribevan.android.watchface.base.spec.FlashSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.spec.ToggleSpec;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.companion.Phone;
import bribevan.android.watchface.shared.Const;

/**
 * The pages opened from the launcher bar and the quick-action panel: music sends its commands to
 * the phone, toggles flip (night mode changes the face), the flashlight draws in its colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h390dp-round")
public class FacePanelsTest {

    @Test
    public void musicTapsSendTheirCommandsToThePhoneOnceItAnswered() {
        FaceDriver driver = FaceDriver.start(ActionTaps.at(10, 9, 20));
        ActionTaps.openLauncherPage(driver, 501);
        tap(driver, LAUNCH, LaunchSpec.LB_TAP_AREA_2);
        assertEquals(6, driver.drawMode());

        // Cleared so only messages sent by the taps below are counted.
        Phone.getInstance().clear();
        tap(driver, MUSIC, MusicSpec.PLAY_TAP_AREA);
        assertTrue("no phone yet: the controls do not answer", Phone.getInstance().getMessages().isEmpty());
        // Without a phone reply, the play tap sends nothing and closes the page back to the face.
        assertEquals(0, driver.drawMode());

        // An empty PATH_TOGGLE_INFO message is enough for the face to count the phone as
        // connected.
        driver.phoneSends(Const.PATH_TOGGLE_INFO, new DataMap());
        ActionTaps.openLauncherPage(driver, 501);
        tap(driver, LAUNCH, LaunchSpec.LB_TAP_AREA_2);
        tap(driver, MUSIC, MusicSpec.NEXT_TAP_AREA);
        tap(driver, MUSIC, MusicSpec.SOUND_DECREASE_TAP_AREA);
        // Two taps give two messages in tap order: the music command first and the volume command
        // last.
        assertEquals(2, Phone.getInstance().getMessages().size());
        Phone.Message music = Phone.getInstance().getMessages().get(0);
        assertEquals(Const.PATH_MUSIC_CONTROL, music.path);
        assertEquals(Const.PHONE_ACTION_MUSIC_NEXT, music.text());
        assertEquals(Const.PATH_VOLUME_CONTROL, Phone.getInstance().getLastMessage().path);
        assertEquals(Const.PHONE_ACTION_DECREASE_VOLUME, Phone.getInstance().getLastMessage().text());
    }

    @Test
    public void toggleTapsFlipTheirStateAndNightModeShowsOnTheFace() {
        FaceDriver driver = FaceDriver.start(ActionTaps.at(10, 9, 20));
        // The night mode icon is drawn at its margin from the right edge, on the vertical centre y
        // = 195.
        int nightIconX = 390 - (int) NORMAL.getF("NIGHT_MODE_ICON_MARGIN");
        assertNotEquals(Color.WHITE, driver.frame().getPixel(nightIconX, 195));
        tap(driver, NORMAL, "AREA_QA_TAP_COO");
        assertEquals(7, driver.drawMode());
        // The quick-action panel (mode 7) leads to the toggle page (mode 8) through its third
        // shortcut.
        tap(driver, LAUNCH, LaunchSpec.SHORTCUT3_TAP_AREA_BIG);
        assertEquals(8, driver.drawMode());

        Phone.getInstance().clear();
        tap(driver, TOGGLE, ToggleSpec.TOGGLE_CENTER_TOP_TAP_AREA);
        assertTrue(LauncherManager.getInstance().getToggleItemCenter().isEnabled());
        assertEquals(Const.PATH_PHONE_TOGGLE, Phone.getInstance().getLastMessage().path);
        // A phone toggle is sent as action name, colon, new state; after one flip from off the
        // state is true.
        assertEquals(Const.TOGGLE_ACTION_PHONE_SILENT_MODE + ":true", Phone.getInstance().getLastMessage().text());

        tap(driver, TOGGLE, ToggleSpec.TOGGLE_LB_TAP_AREA);
        assertTrue(LauncherManager.getInstance().getToggleItemLb().isEnabled());
        tap(driver, LAUNCH, LaunchSpec.CLOSE_TAP_AREA);
        assertEquals(0, driver.drawMode());
        // Once closed, the face draws the night mode icon in white, so the left-bottom toggle
        // forced night mode on.
        assertEquals(Color.WHITE, driver.frame().getPixel(nightIconX, 195));

        // the forced state holds when the minute turns, the schedule being unchanged
        driver.engine.onTimeSet(ActionTaps.at(10, 10, 0));
        assertEquals(Color.WHITE, driver.frame().getPixel(nightIconX, 195));
        assertTrue(LauncherManager.getInstance().getToggleItemLb().isEnabled());
    }

    @Test
    public void flashlightDrawsInTheStoredColourAndAColourTapChangesIt() {
        // Colour 2 is set before start; the page below must show red for it.
        ConfigManager.getInstance().setFlashLightColor(2);
        FaceDriver driver = FaceDriver.start(ActionTaps.at(10, 9, 20));
        ActionTaps.openLauncherPage(driver, 501);
        tap(driver, LAUNCH, LaunchSpec.LB_TAP_AREA_1);
        assertEquals(9, driver.drawMode());
        // (40, 195) is on the left edge at the vertical centre, inside the flashlight fill.
        assertEquals(FLASH.getColor(FlashSpec.COLOR_RED), driver.frame().getPixel(40, 195));

        tap(driver, FLASH, FlashSpec.COLOR_TAP_AREA);
        // One colour tap moves the stored colour from 2 to 3, which is drawn green.
        assertEquals(3, ConfigManager.getInstance().getFlashLightColor());
        assertEquals(FLASH.getColor(FlashSpec.COLOR_GREEN), driver.frame().getPixel(40, 195));

        tap(driver, LAUNCH, LaunchSpec.CLOSE_TAP_AREA);
        assertEquals(0, driver.drawMode());
        assertFalse(driver.frame().getPixel(40, 195) == FLASH.getColor(FlashSpec.COLOR_GREEN));
    }
}
