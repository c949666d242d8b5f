package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import bribevan.android.watchface.base.model.DeviceInfoItem;
import bribevan.android.watchface.base.spec.DUSpec;
import bribevan.android.watchface.base.spec.FeatureSpec;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.ToggleSpec;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.base.util.DeviceManager;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.TrackerManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.shared.model.LauncherItem;
import java.util.List;

/**
 * Adds the tracker detail, tracker indicator, device usage, toggle, quick-access and music panel
 * drawing to the base features watch face. Each full panel follows the same sequence: background,
 * content, then a fade overlay.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {

    private TextPaint mToggleTitleTextPaint;
    private TextPaint mDeviceUsageTextPaint;
    private Paint mDeviceUsageInfoPaint;
    private Paint mDeviceUsageInfoBoldPaint;

    private Paint mWhiteCircleOutlinePaint;

    private Paint mQaFilledPaint;

    private int mBgColor;
    private Bitmap mRamBitmap;
    private Bitmap mCpuBitmap;
    private Bitmap mStorageBitmap;

    private LaunchSpec mLaunchSpec;
    private ToggleSpec mToggleSpec;
    private DUSpec mDUSpec;

    /**
     * These are scratch rectangles that receive getTextBounds output. Every measure overwrites
     * them, so they hold no state between draws.
     */
    private Rect mTemeratureSmallBounds;
    private Rect mMostUsedTextBaunds;
    private Rect mDeviceUsageTextBounds;

    @Override
    protected void onDrawTrackerDetail2(Canvas canvas) {
        super.onDrawTrackerDetail2(canvas);

        float col1X = mFSpec.getF(FeatureSpec.TRACKER2_X1);
        float col2X = mFSpec.getF(FeatureSpec.TRACKER2_X2);
        float row1Y = mFSpec.getF(FeatureSpec.TRACKER1_TITLE_Y);
        float row2_1Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER1_Y);
        float row2_2Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER2_Y);
        float row2_3Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER3_Y);
        float row2_4Y = mFSpec.getF(FeatureSpec.TRACKER2_COUNTER4_Y);
        int title1Id = TrackerManager.getInstance().getTitleId();
        String title = "";
        // A title id of 0 or less means there is no title. The empty string keeps getTextBounds
        // and drawText working on a non-null value.
        if (title1Id > 0) {
            title = getLocalizedString(title1Id).toUpperCase();
        }

        int title2Id = TrackerManager.getInstance().getStsTitleId(1);
        String stsTitle1 = "";
        if (title2Id > 0) {
            stsTitle1 = getLocalizedString(title2Id).toUpperCase();
        }

        int title3Id = TrackerManager.getInstance().getStsTitleId(7);
        String stsTitle7 = "";
        if (title3Id > 0) {
            stsTitle7 = getLocalizedString(title3Id).toUpperCase();
        }

        int title4Id = TrackerManager.getInstance().getStsTitleId(30);
        String stsTitle30 = "";
        if (title4Id > 0) {
            stsTitle30 = getLocalizedString(title4Id).toUpperCase();
        }

        int title5Id = TrackerManager.getInstance().getStsTitleId(365);
        String stsTitle365 = "";
        if (title5Id > 0) {
            stsTitle365 = getLocalizedString(title5Id).toUpperCase();
        }

        int count1 = TrackerManager.getInstance().getDayCount();
        int count2 = TrackerManager.getInstance().getWeekCount();
        int count3 = TrackerManager.getInstance().getMonthCount();
        int count4 = TrackerManager.getInstance().getYearCount();

        // The placeholder names lag one period behind their counts: stsPlaceholder1 holds the week
        // count and is drawn beside stsTitle7, so each row still pairs a count with its own
        // period's title.
        String placeholder = TrackerManager.getInstance().getValue(count1);
        String stsPlaceholder1 = TrackerManager.getInstance().getValue(count2);
        String stsPlaceholder7 = TrackerManager.getInstance().getValue(count3);
        String stsPlaceholder30 = TrackerManager.getInstance().getValue(count4);

        mBatteryH1Paint.getTextBounds(title, 0, title.length(), mBatteryTextBounds);
        // Adding the bounds height makes row1Y the top of the text, not its baseline. The half
        // width uses integer division, so a width of 101 centers with 50.
        canvas.drawText(title, mWatchFaceCenter.x - (mBatteryTextBounds.width() / 2), row1Y + mBatteryTextBounds.height(), mBatteryH1Paint);

        // Only the title is drawn for users without premium. The counters and period titles are
        // replaced by the unlock prompt.
        if ((ConfigManager.getInstance().isPremiumUnlockedOrPaid())) {
            // Counts are right-aligned to col1X and titles left-aligned at col2X. Adding half the
            // text height centers each line on its row Y. mBatteryTextBounds is shared scratch, so
            // each measure must come right before its own draw.
            mTracker2CountPaint.getTextBounds(placeholder, 0, placeholder.length(), mBatteryTextBounds);
            canvas.drawText(placeholder, col1X - mBatteryTextBounds.width(), row2_1Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle1, 0, stsTitle1.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle1, col2X, row2_1Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

            mTracker2CountPaint.getTextBounds(stsPlaceholder1, 0, stsPlaceholder1.length(), mBatteryTextBounds);
            canvas.drawText(stsPlaceholder1, col1X - mBatteryTextBounds.width(), row2_2Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle7, 0, stsTitle7.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle7, col2X, row2_2Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

            mTracker2CountPaint.getTextBounds(stsPlaceholder7, 0, stsPlaceholder7.length(), mBatteryTextBounds);
            canvas.drawText(stsPlaceholder7, col1X - mBatteryTextBounds.width(), row2_3Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle30, 0, stsTitle30.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle30, col2X, row2_3Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

            mTracker2CountPaint.getTextBounds(stsPlaceholder30, 0, stsPlaceholder30.length(), mBatteryTextBounds);
            canvas.drawText(stsPlaceholder30, col1X - mBatteryTextBounds.width(), row2_4Y + mBatteryTextBounds.height() / 2, mTracker2CountPaint);

            mTracker2TitlePaint.getTextBounds(stsTitle365, 0, stsTitle365.length(), mBatteryTextBounds);
            canvas.drawText(stsTitle365, col2X, row2_4Y + (1 * mBatteryTextBounds.height() / 2), mTracker2TitlePaint);

        } else {
            drawNeedToUnlockPremium(canvas);

        }

    }

    @Override
    protected void drawTrackerIndicator(Canvas canvas, boolean big, PointF pos, LauncherItem trackerItem) {
        super.drawTrackerIndicator(canvas, big, pos, trackerItem);
        float row1Y = mFSpec.getF(FeatureSpec.TRACKER_INDICATOR_COUNTER_Y);
        // The big-icon shift moves both the icon and its counter text down by the same offset.
        float biggerIconShiftY = getOffsetValue(big ? 5.0F : 0.0F);
        float iconSize = mFSpec.getF(big ? FeatureSpec.TRACKER1_INDICATOR_ICON_SIZE_BIG : FeatureSpec.TRACKER1_INDICATOR_ICON_SIZE_SMALL);
        int value = 0;
        Bitmap bitmap = null;
        // Without a tracker item, no icon is drawn, but the text for a count of 0 still is if
        // getValue gives non-empty text.
        if (trackerItem != null) {
            value = TrackerManager.getInstance().getCountFor(1, trackerItem.getIndex());
            bitmap = trackerItem.getBitmap(iconSize, big, getApplicationContext());
        }

        if (bitmap != null) {
            // The icon is horizontally centered on pos.x, and its bottom edge sits at pos.y plus
            // the shift.
            canvas.drawBitmap(bitmap, pos.x - bitmap.getWidth() / 2, pos.y - bitmap.getHeight() + biggerIconShiftY, mBitmapAccentTintedPaint);
        }

        String placeholderText = TrackerManager.getInstance().getValue(value);
        if (!TextUtils.isEmpty(placeholderText)) {
            mIndicatorPlaceholderTextPaint.getTextBounds(placeholderText, 0, placeholderText.length(), mTemeratureSmallBounds);
            // The text is centered on pos.x, then nudged left by mOffsetSmallest.
            canvas.drawText(placeholderText, pos.x - (mTemeratureSmallBounds.width() / 2) - mOffsetSmallest, pos.y + row1Y + biggerIconShiftY, mIndicatorPlaceholderTextPaint);
        }

    }


    private void onDrawDeviceUsage(Canvas canvas) {
        // Each panel paints the full background first, then the close icon centered at
        // CLOSE_ICON_Y, then its details.
        canvas.drawColor(mBgColor);
        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - (mCloseBitmap.getWidth() / 2), mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - (mCloseBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        onDrawDeviceUsageDetail(canvas);


        float alphaValue = mColorAlfaValueAnimator.getAnimationValue();
        if (alphaValue > 0) {
            // The background-colored overlay is drawn last so it covers the icons and text. A
            // higher animator value hides more of the panel, and at 0 the panel shows fully.
            canvas.drawColor(Util.getColorWithAlpha(mBgColor, (alphaValue)));
        }

    }

    private void onDrawDeviceUsageDetail(Canvas canvas) {
        float col1X = mDUSpec.getF(DUSpec.COL1_X);
        float col2X = mDUSpec.getF(DUSpec.COL2_X);
        float col3X = mDUSpec.getF(DUSpec.COL3_X);
        float row1Y = mDUSpec.getF(DUSpec.ROW_1_Y);
        float row1_1Y = mDUSpec.getF(DUSpec.ROW_1_1_Y);
        float row1_2Y = mDUSpec.getF(DUSpec.ROW_1_2_Y);
        float row2Y = mDUSpec.getF(DUSpec.ROW_2_Y);
        float row2_1Y = mDUSpec.getF(DUSpec.ROW_2_OVERALL_Y);
        float row3Y = mDUSpec.getF(DUSpec.ROW_3_Y);
        float row3_1Y = mDUSpec.getF(DUSpec.ROW_3_1_Y);
        float row3_2Y = mDUSpec.getF(DUSpec.ROW_3_2_Y);

        // This relies on getLastDeviceInfo returning an item whose processor and RAM items are
        // present, since they are read without checks.
        DeviceInfoItem dItem = DeviceManager.getInstance().getLastDeviceInfo();
        String procCPUKey = dItem.getCpuOverallLabel();
        String procCPUValue = dItem.getProcessorItem().getCpuOverAll() + "%";
        String memRamTotalKey = dItem.getRamTotalLabel();
        String memRamFreeKey = dItem.getRamFreeLabel();
        String memRamTotalValue = dItem.getRamItem().getTotal() + " " + dItem.getUnitLabel();
        String memRamFreeValue = dItem.getRamItem().getFree() + " " + dItem.getUnitLabel();

        String memStoTotalKey = dItem.getStorageTotalLabel();
        String memStoFreeKey = dItem.getStorageFreeLabel();
        String memStoTotalValue = DeviceManager.getInstance().getStorageTotalSize();
        String memStoFreeValue = DeviceManager.getInstance().getStorageAvailableFreeSize();

        float mMaxWith1 = mDUSpec.getF(DUSpec.MAX_KEY_LENGTH);

        CharSequence memRamTotalKeyEl = TextUtils.ellipsize(memRamTotalKey, mDeviceUsageTextPaint, mMaxWith1, TextUtils.TruncateAt.END);
        CharSequence memRamFreeKeyEl = TextUtils.ellipsize(memRamFreeKey, mDeviceUsageTextPaint, mMaxWith1, TextUtils.TruncateAt.END);
        CharSequence memStoTotalKeyEl = TextUtils.ellipsize(memStoTotalKey, mDeviceUsageTextPaint, mMaxWith1, TextUtils.TruncateAt.END);
        CharSequence memStoFreeKeyEl = TextUtils.ellipsize(memStoFreeKey, mDeviceUsageTextPaint, mMaxWith1, TextUtils.TruncateAt.END);
        CharSequence procCPUKeyEl = TextUtils.ellipsize(procCPUKey, mDeviceUsageTextPaint, mMaxWith1, TextUtils.TruncateAt.END);
        memRamTotalKey = memRamTotalKeyEl.toString();
        memRamFreeKey = memRamFreeKeyEl.toString();
        memStoTotalKey = memStoTotalKeyEl.toString();
        memStoFreeKey = memStoFreeKeyEl.toString();
        procCPUKey = procCPUKeyEl.toString();
        // If any one key was shortened, every row shifts right by ELLIPSIZED_OFFSET_X. This keeps
        // all key and value columns lined up with each other.
        boolean isEllipsized = isEllipsized(memRamTotalKey) || isEllipsized(memRamFreeKey) ||
                isEllipsized(memStoTotalKey) || isEllipsized(memStoFreeKey) ||
                isEllipsized(procCPUKey);

        float offx = 0;
        if (isEllipsized) {
            float offsetCons = mDUSpec.getF(DUSpec.ELLIPSIZED_OFFSET_X);
            offx = offsetCons;
        }


        //draw ram info
        if (mRamBitmap != null) {
            canvas.drawBitmap(mRamBitmap, col1X - (mRamBitmap.getWidth() / 2), row1Y - (mRamBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        if (!TextUtils.isEmpty(memRamTotalKey)) {
            // The colon is added after ellipsizing, so it is not counted in MAX_KEY_LENGTH. A key
            // that already holds a colon anywhere gets none added.
            if (!memRamTotalKey.contains(":")) {
                memRamTotalKey += ":";
            }
            // Keys are right-aligned to col2X and values left-aligned at col3X, with both moved by
            // the same offx.
            mDeviceUsageInfoPaint.getTextBounds(memRamTotalKey.toUpperCase(), 0, memRamTotalKey.length(), mDeviceUsageTextBounds);
            canvas.drawText(memRamTotalKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row1_1Y, mDeviceUsageInfoPaint);
            canvas.drawText(memRamTotalValue, col3X + offx, row1_1Y, mDeviceUsageInfoBoldPaint);

        }
        if (!TextUtils.isEmpty(memRamFreeKey)) {
            if (!memRamFreeKey.contains(":")) {
                memRamFreeKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(memRamFreeKey.toUpperCase(), 0, memRamFreeKey.length(), mDeviceUsageTextBounds);
            canvas.drawText(memRamFreeKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row1_2Y, mDeviceUsageInfoPaint);
            canvas.drawText(memRamFreeValue, col3X + offx, row1_2Y, mDeviceUsageInfoBoldPaint);
        }


        //draw cpu info
        if (mCpuBitmap != null) {
            canvas.drawBitmap(mCpuBitmap, col1X - (mCpuBitmap.getWidth() / 2), row2Y - (mCpuBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        if (!TextUtils.isEmpty(procCPUKey)) {
            if (!procCPUKey.contains(":")) {
                procCPUKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(procCPUKey.toUpperCase(), 0, procCPUKey.length(), mDeviceUsageTextBounds);
            canvas.drawText(procCPUKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row2_1Y, mDeviceUsageInfoPaint);
            canvas.drawText(procCPUValue, col3X + offx, row2_1Y, mDeviceUsageInfoBoldPaint);

        }


        //draw storage info
        if (mStorageBitmap != null) {
            canvas.drawBitmap(mStorageBitmap, col1X - (mStorageBitmap.getWidth() / 2), row3Y - (mStorageBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        if (!TextUtils.isEmpty(memStoTotalKey)) {
            if (!memStoTotalKey.contains(":")) {
                memStoTotalKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(memStoTotalKey.toUpperCase(), 0, memStoTotalKey.length(), mDeviceUsageTextBounds);
            canvas.drawText(memStoTotalKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row3_1Y, mDeviceUsageInfoPaint);
            canvas.drawText(memStoTotalValue, col3X + offx, row3_1Y, mDeviceUsageInfoBoldPaint);
        }

        if (!TextUtils.isEmpty(memStoFreeKey)) {
            if (!memStoFreeKey.contains(":")) {
                memStoFreeKey += ":";
            }
            mDeviceUsageInfoPaint.getTextBounds(memStoFreeKey.toUpperCase(), 0, memStoFreeKey.length(), mDeviceUsageTextBounds);
            canvas.drawText(memStoFreeKey.toUpperCase(), col2X - mDeviceUsageTextBounds.width() + offx, row3_2Y, mDeviceUsageInfoPaint);
            canvas.drawText(memStoFreeValue, col3X + offx, row3_2Y, mDeviceUsageInfoBoldPaint);
        }

    }


    private void onDrawToggles(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - (mCloseBitmap.getWidth() / 2), mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - (mCloseBitmap.getHeight() / 2), mBitmapTintedPaint);
        }
        onDrawToggleDetail(canvas);
        float alphaValue = mColorAlfaValueAnimator.getAnimationValue();
        if (alphaValue > 0) {
            canvas.drawColor(Util.getColorWithAlpha(mBgColor, (alphaValue)));
        }

    }

    private void onDrawToggleDetail(Canvas canvas) {
        float col1X = mToggleSpec.getF(ToggleSpec.COL1_X);
        float col2X = mToggleSpec.getF(ToggleSpec.COL2_X);
        float col3X = mToggleSpec.getF(ToggleSpec.COL3_X);
        mToggleSpec.getF(ToggleSpec.ROW1_Y);
        float row2Y = mToggleSpec.getF(ToggleSpec.ROW2_Y);
        float row3Y = mToggleSpec.getF(ToggleSpec.ROW3_Y);
        float mMaxWith = mToggleSpec.getF(ToggleSpec.TOGGLE_MAX_LENGHT);
        // The toggle title is cut to TOGGLE_MAX_LENGHT with an ellipsis and centered horizontally.
        // H1_Y is used as its baseline.
        CharSequence mostActualUsedKey = TextUtils.ellipsize(getLocalizedString(R.string.toggle_title), mToggleTitleTextPaint, mMaxWith, TextUtils.TruncateAt.END);
        mToggleTitleTextPaint.getTextBounds(mostActualUsedKey.toString(), 0, mostActualUsedKey.length(), mMostUsedTextBaunds);
        canvas.drawText(mostActualUsedKey.toString(), mWatchFaceCenter.x - (mMostUsedTextBaunds.width() / 2), mToggleSpec.getF(ToggleSpec.H1_Y), mToggleTitleTextPaint);

        //draw center Toggle
        drawToggleIcon(canvas, col2X, row2Y, LauncherManager.getInstance().getToggleItemCenter());
        drawToggleIcon(canvas, col1X, row3Y, LauncherManager.getInstance().getToggleItemLb());
        drawToggleIcon(canvas, col3X, row3Y, LauncherManager.getInstance().getToggleItemRb());
    }

    private void drawToggleIcon(Canvas canvas, float col, float row, LauncherItem launcherItem) {
        Bitmap bm = null;
        float iconSize = mToggleSpec.getF(ToggleSpec.ICON_SIZE);
        if (launcherItem != null) {
            bm = launcherItem.getBitmap(iconSize, true, this.getApplicationContext());
            if (bm != null) {
                float outlineSize = mToggleSpec.getF(ToggleSpec.ICON_OUTLINE_SIZE);
                // Half the height is taken in integer math before widening to float, so an odd
                // height rounds down. For example, a height of 45 gives an offset of 22.
                float bmOffset = bm.getHeight() / 2;
                float maxWith = mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);
                canvas.drawBitmap(bm, col - (bm.getWidth() / 2), row - (bmOffset), mBitmapTintedPaint);

                drawLauncherIconText(canvas, col, row, launcherItem, outlineSize, maxWith);

                // The outline circle is drawn after the icon and label, so it sits on top of them.
                // Nothing is drawn when the item or its bitmap is null.
                canvas.drawCircle(col, row, outlineSize, mWhiteCircleOutlinePaint);
            }
        }


    }

    private void onDrawQA(Canvas canvas) {
        canvas.drawColor(getBgColor());
        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - (mCloseBitmap.getWidth() / 2), mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - (mCloseBitmap.getHeight() / 2), mBitmapTintedPaint);
        }

        onDrawQADetail(canvas);

        float value = mColorAlfaValueAnimator.getAnimationValue();
        if (value > 0) {
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), (value)));
        }

    }

    private int getBgColor() {
        return mBgColor;
    }

    private void onDrawQADetail(Canvas canvas) {
        float iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
        float col1X = mLaunchSpec.getF(LaunchSpec.COL1_X_BIG);
        float col2X = mLaunchSpec.getF(LaunchSpec.COL2_X_BIG);
        float row1Y = mLaunchSpec.getF(LaunchSpec.ROW1_Y_BIG);
        float row2Y = mLaunchSpec.getF(LaunchSpec.ROW2_Y_BIG);

        List<LauncherItem> list = LauncherManager.getInstance().getQaShortcutList(geCurrentQaPanelType());
        Bitmap bm;
        if (list != null) {
            // At most four shortcuts are shown, and extra list entries are ignored. Slot 0 is
            // top-left, 1 top-right, 2 bottom-left and 3 bottom-right. A null list, a short list
            // or a null entry leaves its slot empty.
            for (int i = 0; i < 4; i++) {
                if (i < list.size()) {
                    LauncherItem item = list.get(i);
                    if (item != null) {
                        bm = item.getBitmap(iconSize, true, this.getApplicationContext());
                        float col = 0;
                        float row = 0;
                        switch (i) {
                            case 0:
                                row = row1Y;
                                col = col1X;
                                break;
                            case 1:
                                row = row1Y;
                                col = col2X;
                                break;
                            case 2:
                                row = row2Y;
                                col = col1X;
                                break;
                            case 3:
                                row = row2Y;
                                col = col2X;
                                break;

                        }
                        drawQAIcon(bm, canvas, col, row, item);
                    }
                }
            }
        }
    }

    /**
     * Maps the animation draw mode to a shortcut panel type: mode 10 gives 2, mode 11 gives 3, and
     * any other mode gives 1.
     */
    private int geCurrentQaPanelType() {
        int panelMode = 1;
        int value = AnimationManager.getInstance().getCurrentDrawMode();
        switch (value) {
            case 10:
                panelMode = 2;
                break;
            case 11:
                panelMode = 3;
        }
        return panelMode;
    }

    private void drawQAIcon(Bitmap bitmap, Canvas canvas, float col, float row, LauncherItem item) {
        if (bitmap != null) {
            float bmOffset = bitmap.getHeight() / 2;
            float outlineSize = mLaunchSpec.getF(LaunchSpec.ICON_OUTLINE_SIZE_BIG);
            float maxWith = mLaunchSpec.getF(LaunchSpec.FONT_DESC_MAX_WIDTH_BIG);
            // The filled circle goes down first as a backdrop under the icon. Nothing at all is
            // drawn for an item whose bitmap is null, not even the circle or the label.
            canvas.drawCircle(col, row, outlineSize, mQaFilledPaint);
            // Installed watch apps are drawn with the plain bitmap paint so they keep their own
            // colors. All other icons take the tinted paint.
            Paint p = item.isInstalledWatchApp() ? mBitmapPaint : mBitmapTintedPaint;
            canvas.drawBitmap(bitmap, col - (bitmap.getWidth() / 2), row - (bmOffset), p);
            drawLauncherIconText(canvas, col, row, item, outlineSize, maxWith);
        }
    }


    /**
     * Unlike the other panels, the music panel draws no close icon, but it still ends with the
     * same fade overlay.
     */
    private void onDrawMusic(Canvas canvas) {
        canvas.drawColor(getBgColor());
        onDrawMusicDetail(canvas);
        float value=mColorAlfaValueAnimator.getAnimationValue();
        if (value > 0) {
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), (value)));
        }

    }

}
