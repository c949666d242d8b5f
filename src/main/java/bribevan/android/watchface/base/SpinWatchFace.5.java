package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import com.ustwo.clockwise.WatchFaceTime;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.ItemAnimator;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class SpinWatchFace extends BaseFeaturesWatchFace {

    private int mBgColor;

    private Paint mAnimationCirclePaint;

    private Rect mHomeTouchHighlightAreaRect;
    private Rect mQAHighlightAreaRect;
    private Rect mPlaceHolder1TouchHighlightAreaRect;
    private Rect mPlaceHolder2TouchHighlightAreaRect;
    private Rect mPlaceHolder3TouchHighlightAreaRect;
    private Rect mPlaceHolder_4_2_TouchHighlightAreaRect;
    private Rect mPlaceHolder_5_10_TouchHighlightAreaRect;

    private SimpleDateFormat mDateFormat;

    private int mCurrentBrightness;

    private Bitmap mLauncherAppRunBitmap;
    private Bitmap mLauncherAppInfoBitmap;
    private Bitmap mLauncherAppUninstallBitmap;
    private TextPaint mToggleTitleTextPaint;
    private Paint mWhiteCircleFilledPaint;
    private TextPaint mLauncherDescTextPaint;
    private Rect mLauncherDescTextBounds;
    private LaunchSpec mLaunchSpec;
    private Rect mMostUsedTextBaunds;

    @Override
    protected void setMainTouchedArea() {
        super.setMainTouchedArea();

        //Set rect touch for placeholders
        PointF placeholder1Center = mNormalSpec.getP("PLACEHOLDER_ICON1_CENTER");
        // Moto 360 uses its own centre for placeholder 2.
        PointF placeholder2Center = (mIsMoto360 ? mNormalSpec.getP("PLACEHOLDER_ICON2_360_CENTER") : mNormalSpec.getP("PLACEHOLDER_ICON2_CENTER"));
        PointF placeholder3Center = mNormalSpec.getP("PLACEHOLDER_ICON3_CENTER");
        PointF placeholder_4_2_Center = mNormalSpec.getP("PLACEHOLDER_ICON4_2_CENTER");
        PointF placeholder_5_10_Center = mNormalSpec.getP("PLACEHOLDER_ICON5_10_CENTER");
        // Half of the large icon size, so each touch rect is a square of the full icon size
        // centred on its placeholder. For example, size 60 at centre (100, 80) gives Rect(70, 50,
        // 130, 110). The int casts truncate the edges.
        float placeholderIconSize = ((float) mNormalSpec.getF("PLACEHOLDER_ICON_SIZE_LARGE")) / 2;

        //1
        resetTouchAreaToHighlight();
        mPlaceHolder1TouchHighlightAreaRect = new Rect((int) (placeholder1Center.x - placeholderIconSize), (int) (placeholder1Center.y - placeholderIconSize), (int) (placeholder1Center.x + placeholderIconSize), (int) (placeholder1Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder1TouchHighlightAreaRect);

        //2
        mPlaceHolder2TouchHighlightAreaRect = new Rect((int) (placeholder2Center.x - placeholderIconSize), (int) (placeholder2Center.y - placeholderIconSize), (int) (placeholder2Center.x + placeholderIconSize), (int) (placeholder2Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder2TouchHighlightAreaRect);

        //3
        mPlaceHolder3TouchHighlightAreaRect = new Rect((int) (placeholder3Center.x - placeholderIconSize), (int) (placeholder3Center.y - placeholderIconSize), (int) (placeholder3Center.x + placeholderIconSize), (int) (placeholder3Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder3TouchHighlightAreaRect);

        //4_2
        mPlaceHolder_4_2_TouchHighlightAreaRect = new Rect((int) (placeholder_4_2_Center.x - placeholderIconSize), (int) (placeholder_4_2_Center.y - placeholderIconSize), (int) (placeholder_4_2_Center.x + placeholderIconSize), (int) (placeholder_4_2_Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder_4_2_TouchHighlightAreaRect);

        //5_10
        mPlaceHolder_5_10_TouchHighlightAreaRect = new Rect((int) (placeholder_5_10_Center.x - placeholderIconSize), (int) (placeholder_5_10_Center.y - placeholderIconSize), (int) (placeholder_5_10_Center.x + placeholderIconSize), (int) (placeholder_5_10_Center.y + placeholderIconSize));
        addTouchAreaToHighlight(mPlaceHolder_5_10_TouchHighlightAreaRect);

        //Set rect touch for Home button and QA area
        mHomeTouchHighlightAreaRect = mNormalSpec.getRect("AREA_HOME_TAP_COO");
        mQAHighlightAreaRect = mNormalSpec.getRect("AREA_QA_TAP_COO");
        addTouchAreaToHighlight(mHomeTouchHighlightAreaRect);
        // The home area is always added. The QA area is added only when the middle QA is enabled.
        if (ConfigManager.getInstance().isQaMiddleEnabled()) {
            addTouchAreaToHighlight(mQAHighlightAreaRect);
        }
    }


    private void initObjectsToAnimate(float value) {
        // Cleared first so repeated calls leave only one alpha animator in the list.
        clearAnimatorItemList();

        // The value runs from the start value 1.0 down toward 0 over 500 ms, in a single pass
        // since repeatCount is 0. Callers use it as the alpha of a background-colour overlay, so
        // content is fully covered at 1.0 and revealed as it falls.
        mColorAlfaValueAnimator = new ItemAnimator.Builder()
                .name("mColorAlfaValueAnimator")
                .duration(500L)
                .min(1.0f)
                .max(0f)
                .startVal(1.0f)
                .repeatMode(1)
                .repeatCount(0).build();

        addToAnimatorItemList(mColorAlfaValueAnimator);
    }

    @Override
    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        super.onTimeChanged(oldTime, newTime);

        // Formatters get the new zone before the text update below, so the redrawn time and date
        // use it.
        if (newTime.hasTimeZoneChanged(oldTime)) {
            TimeZone timezone = TimeZone.getTimeZone(newTime.timezone);
            mTimeFormat12.setTimeZone(timezone);
            mTimeFormat24.setTimeZone(timezone);
            mDateFormat.setTimeZone(timezone);
        }


        // The data refresh and text update run whenever any of these time units changed.
        if ((newTime.hasMinuteChanged(oldTime)) || (newTime.hasHourChanged(oldTime)) || newTime.hasDateChanged(oldTime) || newTime.hasSecondChanged(oldTime)) {
            resolveRequireWeatherInfo();
            resolveRequireFitData();
            resolveRequireBatteryPhoneData();
            updateDateAndTimeText(newTime);
        }

        // Hourly sound and vibration fire only on an hour change, and only when that option is
        // enabled.
        if (newTime.hasHourChanged(oldTime)) {
            if (ConfigManager.getInstance().isFullHourNotificationEnabled()) {
                handleHourlySoundAndVibration();
            }
        }

        updateHandPositions(newTime);
    }

    @Override
    protected void onNightOrEveningChanged(boolean isNightOrEvening) {
        Log.d("H_WF", "onNightOrEveningChanged - isNightOrEvening:" + isNightOrEvening);
        mAnimationCirclePaint.setColor(getBgColor());
        refreshCurrentWeatherBitmaps(true);
        refreshMoonPhaseBitmap(true);

    }

    @Override
    protected void onNightModeChanged(boolean bool) {
        LauncherManager.getInstance().setNightMode(bool);

        Log.d("H_WF", "onNightModeChanged - isInNightMode:" + bool);
        // Runs before reconfigureNightMode so brightness and phone state are applied after the
        // force value is reset.
        setNightModeForce(-1);
        reconfigureNightMode();
    }

    private void reconfigureNightMode() {
        // Brightness changes only when the decrease-brightness option is on. Phone state data is
        // requested in either case.
        if (ConfigManager.getInstance().getNightModeDecreaseBrightness()) {
            setNightModeBrightness(isInNightMode());
        }
        getPhoneStateData();
    }

    private void setNightModeBrightness(boolean nightMode) {
        int minLevel;
        if (nightMode) {
            minLevel = ConfigManager.getInstance().getBrightnessLevelNightModeVal();
        } else {
            minLevel = ConfigManager.getInstance().getBrightness();
        }
        Log.d("H_WF", "setNightModeBrightness -isInNightMode:" + nightMode + " - level: " + minLevel);
        setLevelBrightnessWrapper(minLevel, false);
    }

    private void setNightModeBrightnessForFlashlight(boolean fullBrightness) {
        int level;
        // Full brightness takes precedence over night mode. Otherwise the night or normal level is
        // used, as in setNightModeBrightness.
        if (fullBrightness) {
            level = ConfigManager.getInstance().getBrightnessLevelOverlay(5);
        } else if (isInNightMode()) {
            level = ConfigManager.getInstance().getBrightnessLevelNightModeVal();
        } else {
            //normal mode
            level = ConfigManager.getInstance().getBrightness();
        }
        Log.d("H_WF", "setNightModeBrightnessForFlashlight -fullBrightness:" + fullBrightness + " - level: " + level);
        setLevelBrightnessWrapper(level, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int currentDrawMode = AnimationManager.getInstance().getCurrentDrawMode();
        switch (currentDrawMode) {
            case 0:
                onDrawNormal(canvas);
                break;
            case 1:
                onDrawBattery(canvas);
                break;
            case 2:
                onDrawWeather(canvas);
                break;
            case 5:
                onDrawLauncher(canvas);
                break;
            case 6:
                onDrawMusic(canvas);
                break;
            case 8:
                onDrawToggles(canvas);
                break;
            case 9:
                onDrawFlashLight(canvas);
                break;
            case 7:
            case 10:
            case 11:
                onDrawQA(canvas);
                break;
            case 15:
                onDrawTracker(canvas);
                break;
            case 12:
                onDrawDeviceUsage(canvas);
                break;
            case 13:
                onDrawDayWeekStats(canvas);
                break;
            case 14:
                 onDrawAutoLock(canvas);
                break;
            case 1000:
                onDrawPermissionDialog(canvas);
                break;
            case 500:
                onDrawLauncherDetailApp(canvas);
                break;
            // Draw mode 3 is a transition. What gets drawn depends on the pending mode, and the
            // final-step work runs once, on the frame where isLastStepBeforeEnd() is true.
            case 3:
                //Transition in progress towards the pending draw mode
                int pendingMode = AnimationManager.getInstance().getPendingDrawMode();
                switch (pendingMode) {
                    // Returning to the normal face: animations restart on the last step, and the
                    // transition overlay is drawn over the normal face rather than replacing it.
                    case 0:
                        if (AnimationManager.getInstance().isLastStepBeforeEnd()) {
                            startAnimations();
                        }
                        onDrawNormal(canvas);
                        onDrawAnimation(canvas, false);
                        break;
                    case 1:
                    case 2:
                    case 7:
                    case 10:
                    case 11:
                    case 12:
                    case 15:
                    case 13:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 1000:
                        // Any other target: the overlay covers the frame. On the last step, pages
                        // are reset, normal-face animations pause and the alpha fade starts, so
                        // the new screen fades in from the background colour.
                        onDrawAnimation(canvas, true);
                        if (AnimationManager.getInstance().isLastStepBeforeEnd()) {
                            setPagesToStart();
                            pauseAnimations();
                            startAnimation(mColorAlfaValueAnimator);
                            // Brightness is captured and the most-used list refreshed only when
                            // the manager reports draw mode 5 at this point.
                            if (AnimationManager.getInstance().getCurrentDrawMode() == 5) {
                                mCurrentBrightness = getBrightness(ConfigManager.getInstance());
                                LauncherManager.getInstance().refreshTopMostUsed();
                            }
                        }
                        break;
                    // Nothing is drawn while moving to the app detail screen.
                    case 500:
                        break;
                }
                break;
        }
        // Touch highlights are drawn after the mode content so they sit on top of every screen.
        if (ConfigManager.getInstance().isEnabledTouchFeedback()) {
            onDrawHighlightedArea(canvas);
            onDrawTouchFeedback(canvas);
        }
    }

    private void onDrawLauncherDetailApp(Canvas canvas) {
        LauncherItem appSelected = LauncherManager.getInstance().getPendingLauncherItem();
        // With no pending item, nothing is drawn for this frame.
        if (appSelected != null) {
            float largeIconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE);

            PointF centerCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_RUN_COO);
            PointF infoCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_INFO_COO);
            PointF uninstallCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_UNINSTALL_COO);
            PointF smallAppIconCoo = mLaunchSpec.getP(LaunchSpec.ACTION_APP_ICON_COO);

            //Alpha BG layer
            onDrawLauncher(canvas);
            canvas.drawColor(mNormalSpec.getColor("COLOR_BG_APP_OVERLAY"));

            if (!TextUtils.isEmpty(appSelected.getAppName())) {
                //Respect maxLenght Title
                float maxTitleLength = mLaunchSpec.getF(LaunchSpec.ACTION_APP_TITLE_MAX_LENGTH);
                String appName = appSelected.getAppName().toUpperCase();
                // The title is uppercased and then cut to the max width with a trailing ellipsis.
                // Its measured bounds are used to centre it horizontally.
                CharSequence ellipsizedAppName = TextUtils.ellipsize(appName, mToggleTitleTextPaint, maxTitleLength, TextUtils.TruncateAt.END);
                if (!TextUtils.isEmpty(ellipsizedAppName)) {
                    mToggleTitleTextPaint.getTextBounds(ellipsizedAppName.toString(), 0, ellipsizedAppName.length(), mMostUsedTextBaunds);

                    float x_title_to_center = mWatchFaceCenter.x - (mMostUsedTextBaunds.width() / 2);
                    float y_title_to_center = mLaunchSpec.getF(LaunchSpec.ACTION_APP_TITLE_Y);
                    canvas.drawText(ellipsizedAppName.toString(), x_title_to_center, y_title_to_center, mToggleTitleTextPaint);
                }
            }


            drawLauncherActionIcon(canvas, infoCoo.x, infoCoo.y, mLauncherAppInfoBitmap, getLocalizedString(R.string.app_action_info), false, true);
            drawLauncherActionIcon(canvas, centerCoo.x, centerCoo.y, mLauncherAppRunBitmap, getLocalizedString(R.string.app_action_open), true, true);
            // Uninstall is drawn in the disabled colour for system apps.
            drawLauncherActionIcon(canvas, uninstallCoo.x, uninstallCoo.y, mLauncherAppUninstallBitmap, getLocalizedString(R.string.app_action_uninstall), false, !appSelected.isSystemApp());

            //Draw Small app icon
            Bitmap icon = appSelected.getBitmap(largeIconSize, false, getApplicationContext());
            if (icon != null) {
                drawLauncherActionIcon(canvas, smallAppIconCoo.x, smallAppIconCoo.y, icon, null, false, true);
            }

            //Close icon
            if (mCloseBitmap != null) {
                float xCoo = mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2;
                float yCoo = mLaunchSpec.getF(LaunchSpec.BOTTOM_CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2;
                canvas.drawBitmap(mCloseBitmap, xCoo, yCoo, mBitmapPaint);
            }

        }
    }

    private void drawLauncherActionIcon(Canvas canvas, float centerX, float centerY, Bitmap icon, String title, boolean big, boolean enabled) {
        // A null icon draws nothing, neither circle nor title. A null or empty title draws no
        // text.
        if (icon != null) {
            float iconHallSize = icon.getHeight() / 2;
            float circleRadius = big ? mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG) : mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE);
            float maxLenghtDesc = mLaunchSpec.getF(LaunchSpec.LB_FONT_DESC_MAX_WIDTH);
            // These paints are shared with every other call. Any colour change here must be undone
            // below, or later icons inherit the disabled colour.
            if (!enabled) {
                int disabledColor = mLaunchSpec.getColor(LaunchSpec.DISABLED_COLOR);
                mWhiteCircleFilledPaint.setColor(disabledColor);
                mLauncherDescTextPaint.setColor(disabledColor);
            }

            //Circle Outeline Background
            canvas.drawCircle(centerX, centerY, circleRadius, mWhiteCircleFilledPaint);
            //Icon
            canvas.drawBitmap(icon, centerX - (icon.getWidth() / 2), centerY - iconHallSize, mBitmapPaint);

            if (!TextUtils.isEmpty(title)) {
                CharSequence ellipsizedDesc = TextUtils.ellipsize(title.toUpperCase(), mLauncherDescTextPaint, maxLenghtDesc, TextUtils.TruncateAt.END);
                mLauncherDescTextPaint.getTextBounds(ellipsizedDesc.toString().toUpperCase(), 0, ellipsizedDesc.toString().length(), mLauncherDescTextBounds);
                float xDesc = centerX - (mLauncherDescTextBounds.width() / 2);
                // The text baseline sits below the outline circle: circle radius plus a scaled 10
                // offset from the centre.
                float yDesc = centerY + circleRadius + getOffsetValue(10.0f);
                canvas.drawText(ellipsizedDesc.toString().toUpperCase(), xDesc, yDesc, mLauncherDescTextPaint);
            }

            //Reset to original case
            if (!enabled) {
                mWhiteCircleFilledPaint.setColor(Color.WHITE);
                mLauncherDescTextPaint.setColor(Color.WHITE);
            }

        }

    }

    private void onDrawDayWeekStats(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mCloseBitmap != null) {
            //Close icon
            float xCoo = mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2;
            float yCoo = mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2;
            canvas.drawBitmap(mCloseBitmap, xCoo, yCoo, mBitmapTintedPaint);
        }

        onDrawDayWeekStatsDetail(canvas);

        // The fade overlay is drawn last so it covers the close icon and the details. It is
        // skipped once alpha reaches 0.
        float alfa = mColorAlfaValueAnimator.getAnimationValue();
        if (alfa > 0) {
            canvas.drawColor(Util.getColorWithAlpha(mBgColor, alfa));
        }
    }



}
