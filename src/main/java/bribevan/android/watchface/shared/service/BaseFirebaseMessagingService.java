package bribevan.android.watchface.shared.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class BaseFirebaseMessagingService extends FirebaseMessagingService {

    // Every watch face of the family shares this package prefix and receives the same promotions.
    private static final String FAMILY_PACKAGE_PREFIX = "bribevan.android.watchface.";

    protected boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A promotion that is not addressed to one app reaches every installed watch face of the family;
     * only one of them should show it. The one with the best weight is the one installed first
     * (ties go to the lower package name), so each app decides the same way on its own.
     */
    protected boolean canShowNotificationHasBestWeight(String ownPackageName) {
        PackageManager pm = getPackageManager();
        long ownInstallTime = getFirstInstallTime(ownPackageName);
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            String name = info.packageName;
            if (!name.startsWith(FAMILY_PACKAGE_PREFIX) || name.equalsIgnoreCase(ownPackageName)
                    || name.equals(getPackageName())) {
                continue;
            }
            if (info.firstInstallTime < ownInstallTime
                    || (info.firstInstallTime == ownInstallTime && name.compareTo(ownPackageName) < 0)) {
                Log.d("H_WF", "canShowNotificationHasBestWeight() " + name + " weighs more than " + ownPackageName);
                return false;
            }
        }
        return true;
    }

    // This app may run under another package name than the one it weighs for; it then counts as itself.
    private long getFirstInstallTime(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            return pm.getPackageInfo(packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                return pm.getPackageInfo(getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e2) {
                return 0;
            }
        }
    }
}
