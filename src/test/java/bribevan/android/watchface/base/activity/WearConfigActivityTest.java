/*
 * Checks the main settings screen's rows: which screens they open, what the colour picker's answer
 * changes, which store pages they view, and which requests they send to the phone. It also checks
 * how the purchase rows and the purchase-on-open extra go through the test billing double. Each
 * test starts the activity through ConfigScreens and reads started intents from its Robolectric
 * shadow, and the billing double a test installs is put back after it.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.config.ColorConfigListActivity;
import bribevan.android.watchface.base.activity.config.ambient.AmbientConfigActivity;
import bribevan.android.watchface.base.activity.config.hand.HandConfigActivity;
import bribevan.android.watchface.billing.TestBilling;
import bribevan.android.watchface.companion.Phone;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WearConfigActivityTest {

    /**
     * Puts the billing double back after each test, so a paid or unpaid state set by one test does
     * not leak into the next.
     */
    @After
    public void tearDown() throws Exception {
        TestBilling.restore();
    }

    private static WearConfigActivity start(Integer id) {
        return ConfigScreens.start(WearConfigActivity.class, id, null);
    }

    /**
     * Returns null when the tap started no activity, which the phone-row test relies on.
     */
    private static Intent tap(WearConfigActivity activity, int id) {
        ConfigScreens.click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenRows_openHandAmbientAndTheColorPickerWhoseResultIsTheAccentColor() {
        WearConfigActivity activity = start(null);
        assertEquals(HandConfigActivity.class.getName(), tap(activity, R.id.handsConfig).getComponent().getClassName());
        assertEquals(AmbientConfigActivity.class.getName(),
                tap(activity, R.id.ambientConfig).getComponent().getClassName());

        // Both rows must open the same picker with the same extras and feed the same setting.
        for (int row : new int[] {R.id.colorConfig, R.id.freeColorConfig}) {
            ConfigScreens.click(activity.findViewById(row));
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ColorConfigListActivity.class.getName(), started.intent.getComponent().getClassName());
            // The picker must receive id 5 and context id 14, the same pair
            // ColorConfigListActivityTest starts its spin palette with.
            assertEquals(5, started.intent.getIntExtra(BaseWearConfigActivity.INTENT_EXTRA_INT, -1));
            assertEquals(14, started.intent.getIntExtra(BaseWearConfigActivity.INTENT_EXTRA_CONTEXT_ID, -1));
            // OR-ing with 0xFF000000 sets the top byte, giving an opaque colour that differs per
            // row id, so the second pass proves its own result was stored rather than the first's.
            int color = 0xFF000000 | row;
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putExtra(BaseWearConfigActivity.INTENT_EXTRA_INT, color));
            assertEquals(color, ConfigManager.getInstance().getAccentColor());
        }
    }

    @Test
    public void storeRows_startViewIntentsForTheirStorePages() {
        WearConfigActivity activity = start(null);
        Intent rate = tap(activity, R.id.rateAppConfig);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        assertEquals("market://details?id=bribevan.android.watchface.winter",
                tap(activity, R.id.winterConfig).getDataString());
    }

    @Test
    public void phoneRows_sendTheirRequestToThePhone() {
        WearConfigActivity activity = start(null);
        int[] rows = {R.id.settingsPhoneConfig, R.id.remote_open_button, R.id.remotePremiumButton,
                R.id.nightModeConfig, R.id.weatherConfig, R.id.copyrightConfig};
        // Clearing first makes message i the one sent by the i-th tap.
        Phone.getInstance().clear();
        for (int row : rows) {
            // None of these rows may start an activity on the watch.
            assertEquals(null, tap(activity, row));
        }
        String[] sent = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            Phone.Message message = Phone.getInstance().getMessages().get(i);
            assertEquals(BaseWearConfigActivity.PATH_OPEN_SETTING, message.path);
            sent[i] = message.text();
        }
        assertEquals(Arrays.asList("PHONE_SETTINGS", "PHONE_APP", "PHONE_PREMIUM", "NIGHT_MODE", "WEATHER",
                "COPYRIGHT"), Arrays.asList(sent));
    }

    @Test
    public void purchaseExtraAndRows_goThroughBilling_andEndUnpaid() throws Exception {
        // An unpaid double, so no purchase completes and the screen must end in its unpaid state.
        TestBilling billing = TestBilling.install(false);
        WearConfigActivity activity = start(WearConfigActivity.ID_PURCHASE_PREMIUM);
        // The premium purchase starts during setup, before any tap.
        assertEquals(Arrays.asList(BaseWearInAppBillingActivity.SKU_PREMIUM), billing.launched);

        tap(activity, R.id.liveEditConfig);
        tap(activity, R.id.donationConfig);
        tap(activity, R.id.restoreInappConfig);
        // The start plus three taps give only three launches, so one of the taps launches nothing;
        // the donation item is launched last.
        assertEquals(Arrays.asList(BaseWearInAppBillingActivity.SKU_PREMIUM, BaseWearInAppBillingActivity.SKU_PREMIUM,
                WearConfigActivity.SKU_DONATION), billing.launched);
        assertFalse(BaseWearInAppBillingActivity.isLastStatePurchased());
        String unpaid = activity.getString(R.string.config_premium_not_purchased);
        // With no purchase, the information text, the restore row's value and the live-edit row's
        // value all show their unpaid strings, and the screen stays open.
        assertEquals(unpaid, activity.mInformationTextView.getText().toString());
        assertEquals(unpaid, activity.mRestoreInAppConfig.getValue().toString());
        assertEquals(activity.getString(R.string.config_live_edit_locked),
                activity.mLiveEditConfig.getValue().toString());
        assertFalse(activity.isFinishing());

        // Without the extra no purchase starts.
        TestBilling quiet = TestBilling.install(false);
        start(null);
        assertEquals(0, quiet.launched.size());
    }
}
