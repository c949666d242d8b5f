/*
 * Replaces the PlayBilling singleton for tests. install saves the real instance once and sets a
 * TestBilling whose isPurchased answers with a fixed flag. restore puts the saved instance back.
 */
package bribevan.android.watchface.billing;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-only billing: swapped in for PlayBilling's private static instance by reflection. It
 * answers paid or unpaid as asked and records the purchase flows launched.
 */
public class TestBilling extends PlayBilling {
    /**
     * Only the first install saves, so a second install before restore never saves a TestBilling
     * in place of the real instance.
     */
    private static PlayBilling sSaved;

    public final List<String> launched = new ArrayList<>();
    private final boolean mPaid;

    private TestBilling(boolean paid) {
        mPaid = paid;
    }

    @Override
    public boolean isPurchased(String sku) {
        return mPaid;
    }

    @Override
    public void launchPurchaseFlow(Activity activity, String sku, Listener listener) {
        launched.add(sku);
        // After the sku is recorded, the flow still goes through PlayBilling's own launch.
        super.launchPurchaseFlow(activity, sku, listener);
    }

    private static Field instanceField() throws Exception {
        Field field = PlayBilling.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    public static TestBilling install(boolean paid) throws Exception {
        Field field = instanceField();
        if (sSaved == null) {
            sSaved = PlayBilling.getInstance();
        }
        TestBilling billing = new TestBilling(paid);
        field.set(null, billing);
        return billing;
    }

    public static void restore() throws Exception {
        if (sSaved != null) {
            instanceField().set(null, sSaved);
            // Cleared so that the next install saves the current instance again.
            sSaved = null;
        }
    }
}
