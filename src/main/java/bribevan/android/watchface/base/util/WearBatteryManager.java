package bribevan.android.watchface.base.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;

import bribevan.android.watchface.base.model.BatteryInfoItem;

/**
 * Keeps the watch battery state from the system's sticky battery broadcast and the phone battery
 * state from the data the phone sends.
 */
public class WearBatteryManager {

    /** Phone DataMap key: phone battery percent, int 0..100. */
    public static final String KEY_PHONE_BATTERY_LEVEL = "KEY_PHONE_BATTERY_LEVEL";
    /** Phone DataMap key: phone on a charger, boolean. */
    public static final String KEY_PHONE_BATTERY_CHARGING = "KEY_PHONE_BATTERY_CHARGING";

    private static WearBatteryManager sInstance;

    private Context mContext;
    private BatteryInfoItem mLastBatteryInfo = new BatteryInfoItem(null);
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryChanged(intent);
        }
    };

    public static WearBatteryManager getInstance() {
        if (sInstance == null) {
            sInstance = new WearBatteryManager();
        }
        return sInstance;
    }

    /**
     * Starts following the watch battery. The broadcast is sticky, so the current state is read at
     * once.
     */
    public void setContext(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (mReceiverRegistered && appContext == mContext) {
            return;
        }
        unregister();
        mContext = appContext;
        BatteryInfoItem item = new BatteryInfoItem(mContext);
        item.setPhoneState(mLastBatteryInfo.getPhoneLevel(), mLastBatteryInfo.isPhoneCharging());
        mLastBatteryInfo = item;
        Intent sticky = mContext.registerReceiver(mBatteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        mReceiverRegistered = true;
        if (sticky != null) {
            onBatteryChanged(sticky);
        }
    }

    public BatteryInfoItem getLastBatteryInfo() {
        return mLastBatteryInfo;
    }

    /**
     * Phone battery from the phone's data: {@link #KEY_PHONE_BATTERY_LEVEL} (int percent) and
     * {@link #KEY_PHONE_BATTERY_CHARGING} (boolean). A map without the level leaves the state.
     */
    public void setPhoneBatteryFromPhone(DataMap map) {
        if (map == null || !map.containsKey(KEY_PHONE_BATTERY_LEVEL)) {
            return;
        }
        int percent = Math.max(0, Math.min(100, map.getInt(KEY_PHONE_BATTERY_LEVEL)));
        mLastBatteryInfo.setPhoneState(percent, map.getBoolean(KEY_PHONE_BATTERY_CHARGING, false));
    }

    private void onBatteryChanged(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return;
        }
        int percent = Math.round(level * 100f / scale);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        mLastBatteryInfo.setWatchState(percent, plugged, temperature);
        Log.d("H_WF", "WearBatteryManager watch battery: " + percent + "% plugged: " + plugged);
    }

    private void unregister() {
        if (mReceiverRegistered && mContext != null) {
            mContext.unregisterReceiver(mBatteryReceiver);
        }
        mReceiverRegistered = false;
    }

    public void onDestroy() {
        unregister();
    }
}
