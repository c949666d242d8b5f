/*
 * Robolectric test of the two battery pages behind the middle indicator. Watch battery data comes
 * from sticky ACTION_BATTERY_CHANGED broadcasts and phone battery data comes from a DataMap sent
 * on PATH_PHONE_BATTERY. The test follows page numbers, draw mode, visible texts and rendered
 * frames through opening, paging and closing.
 */
package bribevan.android.watchface.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import bribevan.android.watchface.base.util.WearBatteryManager;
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
public class BatteryPagesTest {

    /**
     * The scale is 200, so level 30 shows 15% and level 180 shows 90%. idle(40) gives the face
     * time to handle the broadcast before the next assertion.
     */
    private static void systemSendsBattery(FaceDriver driver, int level, int plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        driver.idle(40);
    }

    @Test
    public void watchBatteryFromTheSystemAndPhoneBatteryFromThePhone() {
        FaceDriver driver = FaceDriver.start(1781519400000L);
        systemSendsBattery(driver, 30, 0);

        // the middle indicator opens the battery pages by default, and asks the phone for its battery
        tap(driver, area(driver, "mMidIndicatorArea"));
        // drawMode 1 means a page is open and 0 means the plain face is back.
        assertEquals(1, driver.drawMode());
        assertEquals(101, page(driver, "mBatteryPageItem"));
        assertEquals(Const.PATH_REQUEST_PHONE_BATTERY, Phone.getInstance().getLastMessage().path);
        List<String> watch = texts(driver);
        assertTrue(watch.toString(), watch.containsAll(List.of("15%", RuntimeEnvironment.getApplication().getString(R.string.battery_charger_none))));
        // This frame is kept so it can be compared with the charging frame, which must render
        // differently.
        Bitmap low = PageProbe.frame(driver, "battery-101-low");
        PageProbe.tapClose(driver);
        assertEquals(0, driver.drawMode());

        systemSendsBattery(driver, 180, BatteryManager.BATTERY_PLUGGED_USB);
        tap(driver, area(driver, "mMidIndicatorArea"));
        assertTrue(texts(driver).containsAll(List.of("90%", RuntimeEnvironment.getApplication().getString(R.string.battery_charger_usb))));
        assertFalse(PageProbe.sameFrame(low, PageProbe.frame(driver, "battery-101-charging")));

        // Page 102 shows the phone's battery, and it shows the no-phone text until the phone sends
        // data.
        tap(driver, area(driver, "mNextDetailItemArea"));
        assertEquals(102, page(driver, "mBatteryPageItem"));
        assertTrue(texts(driver).contains(RuntimeEnvironment.getApplication().getString(R.string.battery_no_phone)));
        DataMap phone = new DataMap();
        phone.putInt(WearBatteryManager.KEY_PHONE_BATTERY_LEVEL, 35);
        phone.putBoolean(WearBatteryManager.KEY_PHONE_BATTERY_CHARGING, false);
        // A phone level of 35 that is not charging shows 35% with the phone label.
        driver.phoneSends(Const.PATH_PHONE_BATTERY, phone);
        List<String> phoneTexts = texts(driver);
        assertTrue(phoneTexts.toString(), phoneTexts.containsAll(List.of("35%", RuntimeEnvironment.getApplication().getString(R.string.battery_phone))));
        PageProbe.frame(driver, "battery-102");

        // Going back to 101 shows the 90% from the last broadcast, so the watch value survives the
        // page change.
        tap(driver, area(driver, "mPrevDetailItemArea"));
        assertEquals(101, page(driver, "mBatteryPageItem"));
        assertTrue(texts(driver).contains("90%"));
        PageProbe.tapClose(driver);
        assertEquals(0, driver.drawMode());
    }
}
