package bribevan.android.watchface.base;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationHelperActivity;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.wearable.DataMap;
import com.ustwo.clockwise.model.DataResultCallback;

import bribevan.android.watchface.base.activity.ComplicationConfigActivity;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.ui.MyTextRenderer;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.WearBatteryManager;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.ComplicationBitmapItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.PendingTouchIndicator;
import java.util.List;

public class SpinWatchFace extends BaseFeaturesWatchFace {
    private LaunchSpec mLaunchSpec;
    public PageItem mLauncherPageItem = new PageItem(501, 503);

    private MyTextRenderer mDateRenderer;

    private ComplicationBitmapItem mBottomComplicationBitmapItem;
    private ComplicationBitmapItem mLeftComplicationBitmapItem;
    private ComplicationBitmapItem mRightComplicationBitmapItem;
    private ComplicationBitmapItem mLeft10ComplicationBitmapItem;
    private ComplicationBitmapItem mRight2ComplicationBitmapItem;

    private SparseArray<ComplicationData> mActiveComplicationDataSparseArray;
    private boolean mLauncherDataChanged;

    private boolean mLeft10ComplicationEmpty;
    private boolean mLeftComplicationEmpty;
    private boolean mBottomComplicationEmpty;
    private boolean mRightComplicationEmpty;
    private boolean mRight2ComplicationEmpty;

    private void handleLauncherTap(int launcherItemIndex, boolean isMostUsedAction, Rect touchArea, int tapX, int tapY, boolean isPageChangeArea) {

        int launcherCurrentPageOffset = 0;
        // Pages below 503 keep offset 0, so the tapped area index is used as the absolute item
        // index.
        if (mLauncherPageItem.getCurrent() >= 503){
            int curPage = mLauncherPageItem.getCurrent() - mLauncherPageItem.getPageBase();
            int itemsOnPage = curPage - 3;
            // The per-page count must match the one in setMaxLaunhcerItems, or taps and page
            // limits disagree.
            int numberOfItemsOnPreviousPages = ConfigManager.getInstance().getLauncherMode() == 1 ? 6 : 4;
            // Offset is items per page (6 in launcher mode 1, else 4) times itemsOnPage. With
            // curPage 5 in mode 1 that is 6 * 2 = 12, so area index 1 maps to item 13.
            launcherCurrentPageOffset = numberOfItemsOnPreviousPages * itemsOnPage;
        }
        int absoluteItemIndex = launcherItemIndex + launcherCurrentPageOffset;


        Log.d("H_WF", "handleLauncherTap: isMostUsed" + (isMostUsedAction) + " ," +
                "tapped on area index: " + String.valueOf(launcherItemIndex) +
                " currentItemIndex:" + String.valueOf(absoluteItemIndex));


        boolean usingDetailApps = ConfigManager.getInstance().isExtendedLauncherEnabled();
        if (LauncherManager.getInstance().handleTap(absoluteItemIndex, isMostUsedAction, usingDetailApps) != null && touchArea != null) {
            int launcherSize = 0;
            // Page-change areas use the larger touch radius for the highlight; other items use
            // mTouchRadius.
            if (isPageChangeArea){
                launcherSize = (int) mLaunchSpec.getF(LaunchSpec.BIG_TOUCH_RADIUS);
            }else{
                launcherSize = mTouchRadius;
            }

            setCurrentTouchedArea(touchArea, launcherSize);
            if (usingDetailApps) {
                runLauncherDetailApp();
            }
        } else {
            checkAreaWithoutAction(tapX, tapY);
        }
    }

    private void handleToggleTap(int areaIndex, Rect touchArea, int tapX, int tapY) {
        Log.d("H_WF", "handleToggleTap: tapped on area index: " + String.valueOf(areaIndex));
        LauncherItem launcherItem = LauncherManager.getInstance().handleToggleTap(areaIndex);
        if (launcherItem != null && touchArea != null) {
            setCurrentTouchedArea(touchArea, (int) mLaunchSpec.getF(LaunchSpec.BIG_TOUCH_RADIUS));

            if (launcherItem.isView()) {
                String action = launcherItem.getTapAction();
                // Only the flashlight action opens a detail view from a toggle tap. Other view
                // actions do nothing here.
                if (action.equals("WATCH_APP_FLASHLIGHT")) {
                    runFlashLightDetail();
                }
            }
            // Return here so the fallback area check only runs when no toggle item or touch area
            // was found.
            return;
        }
        checkAreaWithoutAction(tapX, tapY);
    }

    @Override
    protected void handleIndicatorAreaTouch(PendingTouchIndicator indicator) {
        super.handleIndicatorAreaTouch(indicator);
        if (indicator != null) {
            LauncherItem launcherItem = LauncherManager.getInstance().handleIndicatorTap(indicator.getKey());
            if (launcherItem != null && indicator.getTouchArea() != null) {
                if (launcherItem.isComplicationsProvider()) {
                    // The entry is stored in onComplicationDataUpdate. A missing id, or data that
                    // arrived as null, lands in the log branch below.
                    ComplicationData complicationData = mActiveComplicationDataSparseArray.get(indicator.getComplicationsId());
                    if (complicationData != null) {
                        // A provider tap action takes precedence; the permission request runs only
                        // when there is none and the type is 9
                        // (ComplicationData.TYPE_NO_PERMISSION).
                        if (complicationData.getTapAction() != null) {
                            try {
                                complicationData.getTapAction().send();
                            } catch (PendingIntent.CanceledException e) {
                                Log.e("H_WF", "handleIndicatorAreaTouch() tap action error: " + e);
                            }
                        } else if (complicationData.getType() == 9) {
                            // provider is missing the permission, ask the user for it
                            startActivity(ComplicationHelperActivity.createPermissionRequestHelperIntent(getApplicationContext(),
                                    ConfigManager.getInstance().getWatchFaceComponent()));
                        }
                    } else {
                        Log.d("H_WF", "handleIndicatorAreaTouch() No PendingIntent for complication "
                                + indicator.getComplicationsId() + ".");
                    }
                } else {
                    handleViewTap(launcherItem);
                }
            }
        }
    }

    @Override
    protected void handleShortcutAreaTouch(PendingTouchIndicator indicator) {
        super.handleShortcutAreaTouch(indicator);
        if (indicator != null) {
            LauncherItem launcherItem = LauncherManager.getInstance().handleShortcutTap(indicator.getKey());
            if (launcherItem != null && indicator.getTouchArea() != null) {
                handleViewTap(launcherItem);
            }
        }
    }

    @Override
    protected void handleViewTap(LauncherItem launcherItem) {
        super.handleViewTap(launcherItem);
        // Non-view items and unknown actions are ignored after the superclass handling.
        if (launcherItem.isView()) {
            String action = launcherItem.getTapAction();
            switch (action) {
                case "VIEW_MY_DAY_WEEK_STATS":
                    runDayWeekStatsDetail();
                    break;
                case "WATCH_APP_FLASHLIGHT":
                    runFlashLightDetail();
                    break;
                case "VIEW_MY_WEATHER":
                    runWeatherDetail();
                    break;
                case "VIEW_MY_TOGGLES":
                    runToggleDetail();
                    break;
                case "VIEW_MY_DEVICE_USAGE":
                    runDeviceUsageDetail();
                    break;
                case "VIEW_MY_MUSIC_CONTROL":
                    runMusicDetail();
                    break;
                case "VIEW_MY_BATTERY":
                    runBatteryDetail();
                    break;
                default:
                    break;
            }
        }
    }

    private void handleQATap(int indexOfTappedArea, Rect touchArea, int tapX, int tapY) {
        Log.d("H_WF", "handleQATap: tapped on area index: " + String.valueOf(indexOfTappedArea));

        LauncherItem launcherItem = LauncherManager.getInstance().handleQATap(indexOfTappedArea, geCurrentQaPanelType());
        if (launcherItem != null && touchArea != null) {
            setCurrentTouchedArea(touchArea, (int) mLaunchSpec.getF(LaunchSpec.BIG_TOUCH_RADIUS));

            handleViewTap(launcherItem);
            return;
        }
        checkAreaWithoutAction(tapX, tapY);
    }

    @Override
    public void onDataChanged(List<LauncherItem> supportedActionsIndicatorData) {
        // The passed list is ignored; only the flag is raised.
        mLauncherDataChanged = true;
    }


    @Override
    public void onLauncherCommand(String path, String value) {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        putMessage(path, String.valueOf(value).getBytes(), new DataResultCallback() {
            @Override
            public void onResult(boolean isOk) {
                Log.d("H_WF", "onLauncherCommand SendMessageResult onResult callback isOk:" + isOk);
            }
        });
    }


    @Override
    public void onWatchPackagesChanged() {
        super.onWatchPackagesChanged();
        // Page limits depend on the installed package count, so recompute them whenever packages
        // change.
        setMaxLaunhcerItems();

        checkInBrightnessControlAppInstalled(ConfigManager.getInstance());
    }

    private void setMaxLaunhcerItems(){

        if (LauncherManager.getInstance().getAllData()!= null) {

            int launcherItemsTotal = LauncherManager.getInstance().getAllData().size();
            int itemsPerPage = ConfigManager.getInstance().getLauncherMode() == 1 ? 6 : 4;

            int metaItems = 1;
            // One page for the base, plus one more when the last page is partly filled.
            metaItems += launcherItemsTotal % itemsPerPage == 0 ? 0 : 1; //add 1 if last page is not full of items

            // Math.ceil gets an already truncated int quotient here, so this adds the number of
            // full pages: 10 items at 4 per page give 1 + 1 + 2 = 4, so max becomes 505.
            metaItems = metaItems + (int) Math.ceil(launcherItemsTotal / itemsPerPage);

            mLauncherPageItem.setMax(501 + metaItems);

        }
    }


    @Override
    public void onToggleClicked(final String key, boolean isEnabled, boolean runAction) {
        if (key.equals("TOGGLE_ACTION_WEAR_NIGHT_MODE")) {
            Log.d("H_WF", "onToggleClicked  - TOGGLE_ACTION_WEAR_NIGHT_MODE");
            setNightModeForce(isEnabled ? 1 : 0);
            if (ConfigManager.getInstance().getNightModeDecreaseBrightness()){
                setNightModeBrightness(isEnabled);
            }
        }
    }

    @Override
    protected void resyncConfigData() {
        super.resyncConfigData();

        requestWeatherData();
    }

    @Override
    protected void onHandleGetWatchPackages() {
        super.onHandleGetWatchPackages();
        Log.d("H_WF", "onHandleGetWatchPackages");
        float iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
        sendPackagesDataToPhone(LauncherManager.getInstance().getQAData(), iconSize);

    }

    @Override
    protected void onHandleToggleInfo(DataMap dataMap) {
        super.onHandleToggleInfo(dataMap);
        LauncherManager.getInstance().setPhoneStateDataFromPhone(dataMap);
        // Night mode is pushed after the phone state so the launcher sees both together.
        LauncherManager.getInstance().setNightMode(isInNightMode());
    }

    public boolean isColorDark(int color) {
        // Perceived darkness from the 0.299/0.587/0.114 luminance weights. Pure blue gives 1 -
        // 0.114 = 0.886, which is dark. Mid gray 128 gives about 0.498, which is not. White gives
        // 0.
        return 1.0d - ((((Color.red(color) * 0.299d) + (Color.green(color) * 0.587d)) + (Color.blue(color) * 0.114d)) / 255.0d) >= 0.65d;
    }

    private void initializeComplication() {
        Log.d("H_WF", "initializeComplications()");

        // Must run before the first complication update, because onComplicationDataUpdate writes
        // into this array without a null check.
        mActiveComplicationDataSparseArray = new SparseArray<>(ComplicationConfigActivity.COMPLICATION_IDS.length);
        mWatchFaceEngine.setActiveComplications(ComplicationConfigActivity.COMPLICATION_IDS);
    }

    @Override
    public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData complicationData) {
        Log.d("H_WF", "onComplicationDataUpdate() id: " + watchFaceComplicationId);

        // Stored before the null check, so a null update also overwrites the previous data for
        // this id and later taps find nothing to send.
        mActiveComplicationDataSparseArray.put(watchFaceComplicationId, complicationData);
        Drawable complicationDrawable = null;
        Drawable complicationDrawableBurnIn = null;

        // Null data leaves the slot's drawables and empty flag as they were, but the redraw still
        // happens.
        if (complicationData != null) {
            // At most one drawable is set. The normal icon wins, the burn-in icon is used only
            // without it, and the small image only without both. Each slot therefore has its other
            // drawable cleared to null.
            if (complicationData.getIcon() != null) {
                complicationDrawable = complicationData.getIcon().loadDrawable(getApplicationContext());
            } else if (complicationData.getBurnInProtectionIcon() != null) {
                complicationDrawableBurnIn = complicationData.getBurnInProtectionIcon().loadDrawable(getApplicationContext());
            } else if (complicationData.getSmallImage() != null) {
                complicationDrawable = complicationData.getSmallImage().loadDrawable(getApplicationContext());
            }
            // Ids without a case here are only stored for tap handling and get no bitmap item.
            switch (watchFaceComplicationId) {
                case 0: // left
                    // Type 2 is ComplicationData.TYPE_EMPTY.
                    mLeftComplicationEmpty = (complicationData.getType() == 2)?true:false;
                    mLeftComplicationBitmapItem.setDrawable(complicationDrawable);
                    mLeftComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 2: // right
                    mRightComplicationEmpty = (complicationData.getType() == 2)?true:false;
                    mRightComplicationBitmapItem.setDrawable(complicationDrawable);
                    mRightComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 1: // bottom
                    mBottomComplicationEmpty = (complicationData.getType() == 2)?true:false;
                    mBottomComplicationBitmapItem.setDrawable(complicationDrawable);
                    mBottomComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 7: // left 10
                    mLeft10ComplicationEmpty = (complicationData.getType() == 2)?true:false;
                    mLeft10ComplicationBitmapItem.setDrawable(complicationDrawable);
                    mLeft10ComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
                case 8: // right 2
                    mRight2ComplicationEmpty = (complicationData.getType() == 2)?true:false;
                    mRight2ComplicationBitmapItem.setDrawable(complicationDrawable);
                    mRight2ComplicationBitmapItem.setBurnInDrawable(complicationDrawableBurnIn);
                    break;
            }
        }

        invalidate();
    }

    @Override
    protected void onEngineCreated() {
        super.onEngineCreated();
        initializeComplication();

    }

    @Override
    protected void onSoundVibrationTestRequestReceived() {
        super.onSoundVibrationTestRequestReceived();
        handleHourlySoundAndVibration();
    }

    private void handleHourlySoundAndVibration(){

        boolean isOnCharger = WearBatteryManager.getInstance().getLastBatteryInfo().isCharging();

        boolean hasInterruptionFilter = false;
        int interruptionFilter = 0;
        try {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                interruptionFilter = notificationManager.getCurrentInterruptionFilter();
                // Priority-only, none and alarms-only filters count as do-not-disturb; ALL and
                // UNKNOWN do not.
                if (interruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
                        || interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE
                        || interruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                    hasInterruptionFilter = true;
                }
            }
        } catch (Exception e) {
            Log.e("H_WF", "handleHourlySoundAndVibration() error when obtaining interruptionFilter e:" + e.getMessage());
            interruptionFilter = 0;
            hasInterruptionFilter = false;
        }

        // Each of night mode, do-not-disturb and charging can suppress the sound by itself when
        // its own option is off. Only the first matching condition is logged implicitly, but any
        // one is enough.
        boolean playSound = ConfigManager.getInstance().isFullHourSoundEnabled();
        if (playSound) {
            if (isInNightMode() && !ConfigManager.getInstance().isFullHourSoundNmEnabled()) {
                playSound = false;
            } else if (hasInterruptionFilter && !ConfigManager.getInstance().isFullHourSoundDndEnabled()) {
                playSound = false;
            } else if (isOnCharger && !ConfigManager.getInstance().isFullHourSoundChargerEnabled()) {
                playSound = false;
            }
        }

        // Vibration uses the same three checks with its own independent options.
        boolean vibrate = ConfigManager.getInstance().isFullHourVibrationEnabled();
        if (vibrate) {
            if (isInNightMode() && !ConfigManager.getInstance().isFullHourVibrationNmEnabled()) {
                vibrate = false;
            } else if (hasInterruptionFilter && !ConfigManager.getInstance().isFullHourVibrationDndEnabled()) {
                vibrate = false;
            } else if (isOnCharger && !ConfigManager.getInstance().isFullHourVibrationChargerEnabled()) {
                vibrate = false;
            }
        }

        Log.d("H_WF", "handleHourlySoundAndVibration() isOnCharger:" + isOnCharger + " hasInterruptionFilter:" + hasInterruptionFilter + " interruptionFilter is: " + interruptionFilter + " isInNightMode(): " + isInNightMode() + ", run hourlySoundVibrate( playSound(" +  playSound + "), vibrate(" + vibrate + "))");

        hourlySoundVibrate(playSound, vibrate);

    }

    @Override
    protected void onLanguageChanged() {
        super.onLanguageChanged();
        // The cached battery info is reset before launcher data is rebuilt, so the language change
        // applies to both.
        WearBatteryManager.getInstance().getLastBatteryInfo().resetCache();
        this.refreshLauncherData();
        DeviceManager.getInstance().refreshLanguage();

    }

    @Override
    protected void refreshLauncherData() {
        super.refreshLauncherData();

        Log.d("H_WF", "LM XXX refreshLauncherData");
        LauncherManager.getInstance().setShortcutData(Const.getDefaultActionList("ic_w_w_", getApplicationContext()));
        LauncherManager.getInstance().setIndicatorData(Const.getIndicatorActionList("ic_w_", getApplicationContext()));
        LauncherManager.getInstance().setQAData(Const.getQAActionList("ic_g_", getApplicationContext()));
        LauncherManager.getInstance().setTogglesData("ic_w_toggle_","ic_g_toggle_");

        LauncherManager.getInstance().setLauncherBarData(Const.getQAActionList("ic_w_", getApplicationContext()));

    }

    @Override
    public void requestTextRendererLayoutUpdate() {
        mDateRenderer.requestUpdateLayout();
    }

    @Override
    protected int getBaseTextColor() {
        // -1 is 0xFFFFFFFF, opaque white as an Android color int.
        return -1;
    }

    @Override
    protected long getInteractiveModeUpdateRate() {
        return 33L;
    }


}
