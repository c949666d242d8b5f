package bribevan.android.watchface.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;


import com.google.firebase.messaging.RemoteMessage;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bribevan.android.watchface.base.activity.WearConfigActivity;
import bribevan.android.watchface.billing.PlayBilling;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {

    private static final String SPIN = "bribevan.android.watchface.spin";

    private Application mApp;
    private MyFirebaseMessagingService mService;
    private ShadowNotificationManager mNotifications;
    private String mIconUrl;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mService = Robolectric.setupService(MyFirebaseMessagingService.class);
        mNotifications = shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));
        Bitmap icon = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        File file = new File(mApp.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mIconUrl = "file://" + file.getAbsolutePath();
    }

    private void receive(String id, String packageName, boolean directMessage, String iconUrl) {
        // as Firebase delivers it: every data value a string, "from" and google.* keys left out of the data
        Bundle b = new Bundle();
        b.putString("from", "/topics/promo");
        b.putString("google.message_id", "m1");
        b.putString("id", id);
        b.putString("packageName", packageName);
        b.putString("directMessage", String.valueOf(directMessage));
        b.putString("payloadType", "promo");
        b.putString("title", "Title");
        b.putString("text", "Text");
        if (iconUrl != null) {
            b.putString("iconUrl", iconUrl);
        }
        mService.onMessageReceived(new RemoteMessage(b));
    }

    // Drives the main looper while the worker and Picasso threads run, until `count` are posted or time is up.
    private List<Notification> awaitNotifications(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end && (count == 0 || mNotifications.size() < count)) {
            // advances the clock too, so the Picasso dispatcher's delayed batch comes due
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return mNotifications.getAllNotifications();
    }

    private void install(String packageName, long firstInstallTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = firstInstallTime;
        shadowOf(mApp.getPackageManager()).installPackage(info);
    }

    @Test
    public void downloadPromoOpensStorePageWithIconFromUrl() throws Exception {
        receive("47512", "com.example.face", true, mIconUrl);

        List<Notification> posted = awaitNotifications(1, 10000);
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("NOTIFICATION_CHANNEL_DEFAULT", n.getChannelId());
        Intent action = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, action.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.face", action.getDataString());
        // the system may shrink the large icon; its colour shows it is the image at iconUrl
        Bitmap large = ((BitmapDrawable) n.getLargeIcon().loadDrawable(mApp)).getBitmap();
        assertEquals(Color.RED, large.getPixel(large.getWidth() / 2, large.getHeight() / 2));
    }

    @Test
    public void premiumPromoOpensSettingsWhenSpinInstalledAndUnpaid() throws Exception {
        install(SPIN, 1000);

        receive("47511", SPIN, false, mIconUrl);

        List<Notification> posted = awaitNotifications(1, 10000);
        assertEquals(1, posted.size());
        Intent action = shadowOf(posted.get(0).actions[0].actionIntent).getSavedIntent();
        assertEquals(WearConfigActivity.class.getName(), action.getComponent().getClassName());
        assertEquals(47511, action.getIntExtra("INTENT_EXTRA_INT", 0));
    }

    @Test
    public void nothingIsPostedForUnknownIdMissingIconPaidOrCompanionApp() throws Exception {
        receive("12345", "com.example.face", true, mIconUrl);
        receive("47512", "com.example.face", true, null);
        receive("47511", SPIN, false, mIconUrl); // spin not installed
        assertTrue(awaitNotifications(0, 1500).isEmpty());

        // spin installed but already paid: no purchase promotion
        install(SPIN, 1000);
        Field billing = PlayBilling.class.getDeclaredField("sInstance");
        billing.setAccessible(true);
        Object unpaid = billing.get(null);
        billing.set(null, new PlayBilling() {
            @Override
            public boolean isPurchased(String sku) {
                return true;
            }
        });
        try {
            receive("47511", SPIN, false, mIconUrl);
            assertTrue(awaitNotifications(0, 1500).isEmpty());
        } finally {
            billing.set(null, unpaid);
        }

        Prefs.putBoolean("PREFS_INSTALL_COMPANION_APP_IS_INSTALLED", true);
        receive("47512", "com.example.face", true, mIconUrl);
        assertTrue(awaitNotifications(0, 1500).isEmpty());
    }

    @Test
    public void broadcastPromoIsShownOnlyByTheFirstInstalledFaceOfTheFamily() throws Exception {
        install(SPIN, 2000);
        install("bribevan.android.watchface.capsule", 1000);
        receive("47512", "com.example.face", false, mIconUrl);
        assertTrue(awaitNotifications(0, 1500).isEmpty());

        install("bribevan.android.watchface.capsule", 3000);
        receive("47512", "com.example.face", false, mIconUrl);
        assertEquals(1, awaitNotifications(1, 10000).size());
    }
}
