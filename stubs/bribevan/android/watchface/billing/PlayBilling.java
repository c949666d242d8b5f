// Stand-in for Google Play billing (a host, not available here). It always answers "not purchased";
// only tests may replace the instance (by reflection on sInstance) with one that answers otherwise.
package bribevan.android.watchface.billing;

import android.app.Activity;

public class PlayBilling {

    private static PlayBilling sInstance;

    protected PlayBilling() {
    }

    public static synchronized PlayBilling getInstance() {
        if (sInstance == null) {
            sInstance = new PlayBilling();
        }
        return sInstance;
    }

    public boolean isPurchased(String sku) {
        return false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, Listener listener) {
        listener.onPurchaseFinished(sku, isPurchased(sku));
    }

    public interface Listener {
        void onPurchaseFinished(String sku, boolean purchased);
    }
}
