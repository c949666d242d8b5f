/*
 * Process-wide application object that publishes itself as a static instance, sets up the
 * preferences library on package-named default shared preferences, registers the default
 * notification channel, and hands out one shared Gson instance.
 */
package bribevan.android.watchface.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.os.Build;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

public class App extends Application {

    public static final String NOTIFICATION_CHANNEL_DEFAULT = "NOTIFICATION_CHANNEL_DEFAULT";

    private static App sInstance;

    // Gson instances are thread-safe; the push service parses on a worker thread.
    private final Gson mGson = new Gson();

    public static App getInstance() {
        // Null until onCreate has run.
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        createNotificationChannel();
    }

    public Gson getGson() {
        return mGson;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26, so below that no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_DEFAULT,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
