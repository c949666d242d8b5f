package bribevan.android.watchface.base.activity;

import android.app.Activity;

import bribevan.android.watchface.billing.PlayBilling;

public class BaseWearInAppBillingActivity extends Activity {

    public static final String SKU_PREMIUM = "premium";

    /**
     * The purchase state as the billing service last reported it; readable from services too.
     */
    public static boolean isLastStatePurchased() {
        return PlayBilling.getInstance().isPurchased(SKU_PREMIUM);
    }

    protected void purchase(String sku) {
        PlayBilling.getInstance().launchPurchaseFlow(this, sku, new PlayBilling.Listener() {
            @Override
            public void onPurchaseFinished(String purchasedSku, boolean purchased) {
                // A completed purchase reloads the screen so the locked items open up.
                if (purchased && !isFinishing()) {
                    recreate();
                }
            }
        });
    }

    protected void restorePurchases() {
        if (isLastStatePurchased() && !isFinishing()) {
            recreate();
        }
    }
}
