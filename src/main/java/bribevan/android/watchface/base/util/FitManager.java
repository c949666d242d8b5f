package bribevan.android.watchface.base.util;

import android.util.Log;

import com.google.gson.JsonParseException;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.shared.model.fit.FitItem;

/**
 * Holds the last fit data the phone sent (an empty item before any arrives) and tells the
 * listener when new data arrives.
 */
public class FitManager {
    /**
     * DataMap key under which the phone sends the fit JSON.
     */
    public static final String KEY_FIT_JSON = "KEY_FIT_JSON";

    private static FitManager sInstance;

    private FitItem mLastData = new FitItem();
    private OnFitDataChangedListener mListener;

    public interface OnFitDataChangedListener {
        void onFitDataChanged(FitItem lastFitData);
    }

    public static synchronized FitManager getInstance() {
        if (sInstance == null)
            sInstance = new FitManager();
        return sInstance;
    }

    public void setListener(OnFitDataChangedListener listener) {
        mListener = listener;
    }

    public FitItem getLastData() {
        return mLastData;
    }

    /**
     * Takes the fit JSON the phone sent. JSON that does not parse is logged and dropped, keeping
     * the last data.
     */
    public void setDataFromPhone(String json) {
        FitItem item;
        try {
            item = App.getInstance().getGson().fromJson(json, FitItem.class);
        } catch (JsonParseException e) {
            Log.e("H_WF", "FitManager: bad fit data: " + e);
            return;
        }
        if (item == null)
            return;
        mLastData = item;
        if (mListener != null)
            mListener.onFitDataChanged(mLastData);
    }
}
