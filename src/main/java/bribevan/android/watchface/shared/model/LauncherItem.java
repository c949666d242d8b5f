package bribevan.android.watchface.shared.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * One entry the face can show and tap: an installed watch app, or an action (a watch intent, a
 * command for the phone, a toggle, an in-face view or an external complication slot).
 */
public class LauncherItem {
    public static final int TYPE_APP = 1;
    public static final int TYPE_WATCH_ACTION = 2;
    public static final int TYPE_PHONE_ACTION = 3;
    public static final int TYPE_TOGGLE = 4;
    public static final int TYPE_VIEW = 5;
    public static final int TYPE_COMPLICATION = 6;

    private final int mType;
    private final String mTapAction;
    private String mAppName;
    private int mTitleId;

    // installed app
    private String mPackageName;
    private String mActivityName;
    private boolean mSystemApp;

    // actions
    private int mIconResId;
    private int mEnabledIconResId;
    private Intent mIntent;
    private String mPhonePath;
    private String mSubTypeGroup;
    private int mIndex;
    private boolean mEnabled;

    // One cached bitmap per role, so an item shown both big (launcher) and small (indicator)
    // does not rebuild its bitmap on every frame.
    private Bitmap mBigBitmap;
    private Bitmap mSmallBitmap;
    private Bitmap mBigAmbientBitmap;
    private Bitmap mSmallAmbientBitmap;

    /** An installed watch app; its tap action is "package/activity". */
    public LauncherItem(String appName, String packageName, String activityName, boolean systemApp) {
        mType = TYPE_APP;
        mTapAction = packageName + "/" + activityName;
        mAppName = appName;
        mPackageName = packageName;
        mActivityName = activityName;
        mSystemApp = systemApp;
    }

    /** An action under its key, e.g. "VIEW_MY_WEATHER", with its label and icon resources. */
    public LauncherItem(int type, String tapAction, String appName, int titleId, int iconResId) {
        mType = type;
        mTapAction = tapAction;
        mAppName = appName;
        mTitleId = titleId;
        mIconResId = iconResId;
    }

    /** The action key, or "package/activity" for an app: what the settings store for a slot. */
    public String getKey() {
        return mTapAction;
    }

    public String getAppName() {
        return mAppName;
    }

    /** The name in the context's language (an app keeps its label). */
    public String getTitle(Context context) {
        return mTitleId != 0 ? context.getString(mTitleId) : mAppName;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public boolean isSystemApp() {
        return mSystemApp;
    }

    public boolean isInstalledWatchApp() {
        return mType == TYPE_APP;
    }

    public boolean isView() {
        return mType == TYPE_VIEW;
    }

    public boolean isComplicationsProvider() {
        return mType == TYPE_COMPLICATION;
    }

    public boolean isPhoneAction() {
        return mPhonePath != null;
    }

    public boolean isToggle() {
        return mType == TYPE_TOGGLE;
    }

    public boolean isSubType() {
        return mSubTypeGroup != null;
    }

    public String getSubTypeGroup() {
        return mSubTypeGroup;
    }

    public void setSubType(String subTypeGroup, int index) {
        mSubTypeGroup = subTypeGroup;
        mIndex = index;
    }

    /** The tracker index of a tracker entry, 0 for anything else. */
    public int getIndex() {
        return mIndex;
    }

    /** The view to open: the group action for a subtype entry (e.g. "VIEW_MY_BATTERY"). */
    public String getTapAction() {
        return getTapAction(true);
    }

    /** With false, a subtype entry gives its own action (e.g. "MY_BATTERY_4") instead of its group's. */
    public String getTapAction(boolean useSubTypeGroup) {
        if (useSubTypeGroup && isSubType()) {
            return mSubTypeGroup;
        }
        return mTapAction;
    }

    /** The intent that starts an installed app or a watch action, null for other entries. */
    public Intent getIntent() {
        if (mType == TYPE_APP) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(mPackageName, mActivityName));
            return intent;
        }
        return mIntent == null ? null : new Intent(mIntent);
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    /** The phone path the command of a phone action (or phone toggle) is sent on. */
    public String getPhonePath() {
        return mPhonePath;
    }

    public void setPhonePath(String phonePath) {
        mPhonePath = phonePath;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** A toggle shows its second icon while enabled. */
    public void setEnabled(boolean enabled) {
        if (mEnabled != enabled) {
            mEnabled = enabled;
            resetBitmap();
        }
    }

    public void setEnabledIconResId(int enabledIconResId) {
        mEnabledIconResId = enabledIconResId;
    }

    public Bitmap getBitmap(float size, boolean big, Context context) {
        int px = Math.max(1, Math.round(size));
        if (big) {
            if (mBigBitmap == null || mBigBitmap.getWidth() != px) {
                mBigBitmap = render(context, px);
            }
            return mBigBitmap;
        }
        if (mSmallBitmap == null || mSmallBitmap.getWidth() != px) {
            mSmallBitmap = render(context, px);
        }
        return mSmallBitmap;
    }

    /** The icon in grey tones, for ambient mode. */
    public Bitmap getAmbientBitmap(float size, boolean big, Context context) {
        int px = Math.max(1, Math.round(size));
        Bitmap cached = big ? mBigAmbientBitmap : mSmallAmbientBitmap;
        if (cached == null || cached.getWidth() != px) {
            Bitmap source = getBitmap(size, big, context);
            cached = source == null ? null : toGrey(source);
            if (big) {
                mBigAmbientBitmap = cached;
            } else {
                mSmallAmbientBitmap = cached;
            }
        }
        return cached;
    }

    public void resetBitmap() {
        mBigBitmap = null;
        mSmallBitmap = null;
        mBigAmbientBitmap = null;
        mSmallAmbientBitmap = null;
    }

    private Bitmap render(Context context, int px) {
        Drawable drawable = loadDrawable(context);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, px, px);
        drawable.draw(canvas);
        return bitmap;
    }

    private Drawable loadDrawable(Context context) {
        if (context == null) {
            return null;
        }
        if (mType == TYPE_APP) {
            try {
                return context.getPackageManager().getActivityIcon(new ComponentName(mPackageName, mActivityName));
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("H_WF", "LauncherItem icon not found: " + mTapAction);
                return null;
            }
        }
        int resId = mEnabled && mEnabledIconResId != 0 ? mEnabledIconResId : mIconResId;
        return resId == 0 ? null : context.getDrawable(resId);
    }

    private static Bitmap toGrey(Bitmap source) {
        Bitmap grey = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(source, 0, 0, paint);
        return grey;
    }
}
