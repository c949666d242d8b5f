package bribevan.android.watchface.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonParseException;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.shared.model.weather.GenericWeatherItem;

/**
 * Holds the last weather the phone sent (an empty item before any arrives) and tells the
 * listener when new weather arrives. Once it has a context the last weather JSON is kept in
 * SharedPreferences, so a restarted face shows it before the phone sends again.
 */
public class WeatherManager {
    /**
     * DataMap key under which the phone sends the weather JSON.
     */
    public static final String KEY_WEATHER_JSON = "KEY_WEATHER_JSON";

    private static final String PREFS_NAME = "weather";

    private static WeatherManager sInstance;

    private GenericWeatherItem mLastData = new GenericWeatherItem();
    private String mLastJson;
    private Context mContext;
    private OnWeatherChangedListener mListener;

    public interface OnWeatherChangedListener {
        void onWeatherChanged(GenericWeatherItem newWeather);
    }

    public static synchronized WeatherManager getInstance() {
        if (sInstance == null)
            sInstance = new WeatherManager();
        return sInstance;
    }

    public void setListener(OnWeatherChangedListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the application context. Saves the weather that arrived before, or, when none has,
     * restores the saved weather (without telling the listener).
     */
    public void setContext(Context context) {
        mContext = context.getApplicationContext();
        if (mLastJson != null) {
            save(mLastJson);
            return;
        }
        String saved = prefs().getString(KEY_WEATHER_JSON, null);
        GenericWeatherItem item = parse(saved);
        if (item != null) {
            mLastData = item;
            mLastJson = saved;
        }
    }

    public GenericWeatherItem getLastData() {
        return mLastData;
    }

    /**
     * Takes the weather JSON the phone sent. JSON that does not parse is logged and dropped,
     * keeping the last weather.
     */
    public void setWeatherFromPhone(String json) {
        GenericWeatherItem item = parse(json);
        if (item == null)
            return;
        mLastData = item;
        mLastJson = json;
        if (mContext != null)
            save(json);
        if (mListener != null)
            mListener.onWeatherChanged(mLastData);
    }

    private GenericWeatherItem parse(String json) {
        if (json == null)
            return null;
        try {
            return App.getInstance().getGson().fromJson(json, GenericWeatherItem.class);
        } catch (JsonParseException e) {
            Log.e("H_WF", "WeatherManager: bad weather data: " + e);
            return null;
        }
    }

    private void save(String json) {
        prefs().edit().putString(KEY_WEATHER_JSON, json).apply();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
