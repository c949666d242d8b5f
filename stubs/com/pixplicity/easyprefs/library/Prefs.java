// Stand-in for EasyPrefs (com.pixplicity.easyprefs:library), which no registry here serves:
// static access to one SharedPreferences file, set up once through Prefs.Builder.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class Prefs {

    private static final String DEFAULT_SUFFIX = "_preferences";

    private static SharedPreferences mPrefs;

    private Prefs() {
    }

    private static void initPrefs(Context context, String prefsName, int mode) {
        mPrefs = context.getSharedPreferences(prefsName, mode);
    }

    public static SharedPreferences getPreferences() {
        if (mPrefs == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.build() in the Application class onCreate.");
        }
        return mPrefs;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Floats can be written here, but this stub has no getFloat to read them back, unlike
     * EasyPrefs, whose Prefs class has getFloat(key, defValue).
     */
    public static void putFloat(String key, float value) {
        getPreferences().edit().putFloat(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public static final class Builder {

        private String mKey;
        private Context mContext;
        private int mMode = -1;
        private boolean mUseDefault = false;

        public Builder setPrefsName(String prefsName) {
            mKey = prefsName;
            return this;
        }

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMode(int mode) {
            if (mode == ContextWrapper.MODE_PRIVATE || mode == ContextWrapper.MODE_APPEND) {
                mMode = mode;
            } else {
                throw new RuntimeException("The mode in the SharedPreference can only be set to too ContextWrapper.MODE_PRIVATE or ContextWrapper.MODE_APPEND");
            }
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean defaultSharedPreference) {
            mUseDefault = defaultSharedPreference;
            return this;
        }

        public void build() {
            if (mContext == null) {
                throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
            }
            if (TextUtils.isEmpty(mKey)) {
                mKey = mContext.getPackageName();
            }
            if (mUseDefault) {
                mKey = mContext.getPackageName() + DEFAULT_SUFFIX;
            }
            if (mMode == -1) {
                mMode = ContextWrapper.MODE_PRIVATE;
            }
            initPrefs(mContext, mKey, mMode);
        }
    }
}
