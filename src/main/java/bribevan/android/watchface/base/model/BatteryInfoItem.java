package bribevan.android.watchface.base.model;

import android.content.Context;
import android.os.BatteryManager;


import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.util.Util;

/**
 * The last known state of the watch battery (from the system) and of the phone battery (from the
 * phone's data). A percent of -1 means not known yet.
 */
public class BatteryInfoItem {

    public static final int UNKNOWN = -1;

    private final Context mContext;

    private int mPercent = UNKNOWN;
    private int mPlugged;
    private float mTemperature;
    private int mPhonePercent = UNKNOWN;
    private boolean mPhoneCharging;

    // Localized charger text, built on first use; resetCache() drops it after a language change.
    private String mChargerLabel;

    public BatteryInfoItem(Context context) {
        mContext = context;
    }

    public void setWatchState(int percent, int plugged, float temperature) {
        mPercent = percent;
        mPlugged = plugged;
        mTemperature = temperature;
        mChargerLabel = null;
    }

    public void setPhoneState(int percent, boolean charging) {
        mPhonePercent = percent;
        mPhoneCharging = charging;
    }

    /**
     * @return the watch battery level in percent, UNKNOWN before the first broadcast
     */
    public int getLevel() {
        return mPercent;
    }

    /**
     * @return the phone battery level in percent, UNKNOWN before the phone sent it
     */
    public int getPhoneLevel() {
        return mPhonePercent;
    }

    /**
     * @return true while the watch is on a charger
     */
    public boolean isCharging() {
        return mPlugged != 0;
    }

    public boolean isPhoneCharging() {
        return mPhoneCharging;
    }

    /**
     * @return the watch battery temperature in degrees Celsius
     */
    public float getTemperature() {
        return mTemperature;
    }

    public String getChargerLabel() {
        if (mChargerLabel == null) {
            mChargerLabel = mContext == null ? "" : Util.getLocalizedContext(mContext).getString(getChargerLabelResId());
        }
        return mChargerLabel;
    }

    private int getChargerLabelResId() {
        switch (mPlugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return R.string.battery_charger_ac;
            case BatteryManager.BATTERY_PLUGGED_USB:
                return R.string.battery_charger_usb;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return R.string.battery_charger_wireless;
            default:
                return R.string.battery_charger_none;
        }
    }

    public void resetCache() {
        mChargerLabel = null;
    }

    /**
     * @param type           icon style; this app has a single set of battery icons for every style
     * @param phone          the phone battery instead of the watch battery
     * @param ignoreCharging show the level icon even while charging
     * @return drawable id of the icon for the level and charging state
     */
    public int getIconResId(int type, boolean phone, boolean ignoreCharging) {
        int percent = phone ? mPhonePercent : mPercent;
        boolean charging = phone ? mPhoneCharging : isCharging();
        if (percent == UNKNOWN) {
            return R.drawable.ic_battery_unknown;
        }
        if (charging && !ignoreCharging) {
            return R.drawable.ic_battery_charging;
        }
        if (percent <= 15) {
            return R.drawable.ic_battery_empty;
        } else if (percent <= 40) {
            return R.drawable.ic_battery_low;
        } else if (percent <= 75) {
            return R.drawable.ic_battery_half;
        }
        return R.drawable.ic_battery_full;
    }
}
