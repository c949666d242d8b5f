package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.wearable.complications.ComplicationData;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import com.ustwo.clockwise.WatchShape;
import bribevan.android.watchface.base.ui.MyTextRenderer;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.shared.model.LauncherItem;

public class SpinWatchFace extends BaseFeaturesWatchFace{
    private Bitmap mBgBitmap;
    private Bitmap mBgAmbientBitmap;
    private Bitmap mBgBackSqBitmap;
    private Bitmap mBgBackSqAmbientBitmap;
    private Bitmap mMidBitmap;
    private Bitmap mMidAmbientBitmap;
    private Bitmap mNightModeBitmap;

    private MyTextRenderer mTimeRenderer;
    /**
     * Five characters, so until the first update the wide TIME_RECT layout is used with no AM
     * offset.
     */
    private String mTimeText = "00:00";
    private String mSecondText = "00";
    private String mAmPmText = "AM";
    private Paint mSecondPaint;
    private Paint mAmPaint;

    private MyTextRenderer mDateRenderer;
    private String mDateText;
    private TextPaint mDateTextPaint;

    private Paint mPeekCardPaint;

    @Override
    protected void onDrawNormal(Canvas canvas) {
        super.onDrawNormal(canvas);

        boolean showHands = ConfigManager.getInstance().showHands();
        boolean showSecond = ConfigManager.getInstance().showSecondHand();

        // True for every non-interactive mode, not only ambient, so ambient hands and the dimming
        // overlay also apply in special modes.
        boolean isAmbient = !isCurrentWatchModeInterActive();

        onDrawPixelBurnInProtection(canvas);

        // Draw the background
        if(isCurrentWatchModeInterActive()){
            // Background
            if (getWatchShape() == WatchShape.SQUARE) {
                // Background
                if (mBgBackSqBitmap != null) {
                    canvas.drawBitmap(
                            mBgBackSqBitmap,
                            (getWidth() - mBgBackSqBitmap.getWidth()) / 2,
                            (getHeight() - mBgBackSqBitmap.getHeight()) / 2,
                            mBitmapPaint
                    );
                }
            }

            // Background
            if (mBgBitmap != null) {
                canvas.drawBitmap(
                        mBgBitmap,
                        (getWidth() - mBgBitmap.getWidth()) / 2,
                        (getHeight() - mBgBitmap.getHeight()) / 2,
                        mBitmapPaint
                );
            }

        } else if (isCurrentWatchModeAmbient()||isOLEDGrayScale()){
            // Background
            if (getWatchShape() == WatchShape.SQUARE) {
                // Background
                if (mBgBackSqAmbientBitmap != null) {
                    canvas.drawBitmap(
                            mBgBackSqAmbientBitmap,
                            (getWidth() - mBgBackSqAmbientBitmap.getWidth()) / 2,
                            (getHeight() - mBgBackSqAmbientBitmap.getHeight()) / 2,
                            mBitmapPaint
                    );
                }
            }

            // Background
            if (mBgAmbientBitmap != null) {
                canvas.drawBitmap(
                        mBgAmbientBitmap,
                        (getWidth() - mBgAmbientBitmap.getWidth()) / 2,
                        (getHeight() - mBgAmbientBitmap.getHeight()) / 2,
                        mBitmapPaint
                );
            }
        } else {
            // Draw black background
            canvas.drawColor(Color.BLACK);
        }

        Rect timeBound = mNormalSpec.getRect("TIME_RECT");

        float amBoundWidthOffset = 0;
        // A time text of four characters or fewer, such as "9:41", switches to TIME_RECT_AM and
        // shifts the seconds and AM/PM text left by getOffsetValue(4). Null or empty text keeps
        // TIME_RECT with no shift.
        if (!TextUtils.isEmpty(mTimeText) && mTimeText.length() <= 4) {
            amBoundWidthOffset = getOffsetValue(4);
            timeBound = mNormalSpec.getRect("TIME_RECT_AM");
        }

        drawRenderedText(
                canvas,
                mTimeText,
                mTimeRenderer,
                timeBound,
                1,
                Layout.Alignment.ALIGN_OPPOSITE,
                16,
                1);

        // Every non-empty date sets a size, from FONT_12 above 12 characters to FONT_25 at 6 or
        // fewer. For example, "Mon, 12 Sep" has 11 characters and gets FONT_14. An empty date
        // keeps the paint's previous size.
        if (!TextUtils.isEmpty(mDateText)) {
            // Shrink the date font for longer texts
            if (mDateText.length() > 12) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_12"));
            } else if (mDateText.length() > 11) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_13"));
            } else if (mDateText.length() > 10) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_14"));
            } else if (mDateText.length() > 9) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_15"));
            } else if (mDateText.length() > 8) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_18"));
            } else if (mDateText.length() > 7) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_20"));
            } else if (mDateText.length() > 6) {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_23"));
            } else {
                mDateTextPaint.setTextSize(mNormalSpec.getF("FONT_25"));
            }
        }
        drawRenderedText(
                canvas,
                mDateText,
                mDateRenderer,
                mNormalSpec.getRect("DATE_RECT"),
                1,
                Layout.Alignment.ALIGN_CENTER,
                16,
                1);

        // The last argument of each call is the complication location id. Top-mid uses 8 and
        // top-right uses 7, so the ids do not follow screen order.
        if (isCurrentWatchModeInterActiveOrAmbient() || isOLEDGrayScale()) {
            // Draw indicators top
            PointF indicatorLeftCoo = mNormalSpec.getP("PLACEHOLDER_ICON1_CENTER");
            // mIsMoto360 selects a separate center point for the middle indicator only.
            PointF indicatorMidCoo = mIsMoto360 ? mNormalSpec.getP("PLACEHOLDER_ICON2_360_CENTER") : mNormalSpec.getP("PLACEHOLDER_ICON2_CENTER");
            PointF indicatorRightCoo = mNormalSpec.getP("PLACEHOLDER_ICON3_CENTER");
            PointF indicatorTopMidCoo = mNormalSpec.getP("PLACEHOLDER_ICON4_2_CENTER");
            PointF indicatorTopRightCoo = mNormalSpec.getP("PLACEHOLDER_ICON5_10_CENTER");

            handleDrawIndicator(canvas, true, indicatorLeftCoo, LauncherManager.getInstance().getIndicatorLeft(), 0);
            handleDrawIndicator(canvas, true, indicatorMidCoo, LauncherManager.getInstance().getIndicatorMid(), 1);

            handleDrawIndicator(canvas, true, indicatorRightCoo, LauncherManager.getInstance().getIndicatorRight(), 2);

            handleDrawIndicator(canvas, true, indicatorTopMidCoo, LauncherManager.getInstance().getIndicator2(), 8);

            handleDrawIndicator(canvas, true, indicatorTopRightCoo, LauncherManager.getInstance().getIndicator10(), 7);

        }

        if (isCurrentWatchModeInterActive()) {
            PointF secTextCoo = mNormalSpec.getP("SEC_TEXT_COO");
            canvas.drawText(mSecondText, secTextCoo.x - amBoundWidthOffset, secTextCoo.y, mSecondPaint);
        }

        // AM/PM is drawn in every mode whenever the 12-hour format is active, unlike the seconds
        // text, which is drawn only when interactive.
        if (!is24HourFormat()) {
            PointF amPmTextCoo = mNormalSpec.getP("AM_PM_TEXT_COO");
            canvas.drawText(mAmPmText, amPmTextCoo.x - amBoundWidthOffset, amPmTextCoo.y - mOffsetSmall, mAmPaint);
        }

        // This records whether any hand was drawn, so the center cap is painted only over hands
        // and always after them.
        boolean drawHands = false;
        // Hour and minute hands use showHands when interactive and showHandsAmbient in every other
        // mode.
        if ((showHands && isCurrentWatchModeInterActive()) || (isAmbient && ConfigManager.getInstance().showHandsAmbient())) {
            drawHands = true;

            drawHourHand(canvas);
            drawMinuteHand(canvas);
        }
        if (isCurrentWatchModeInterActive() && showSecond) {
            drawHands = true;

            drawSecondHand(canvas);
        }

        // The cap is drawn last among the hand layers so it covers their pivot.
        if (drawHands) {
            if (isCurrentWatchModeInterActive()) {
                if (mMidBitmap != null) {
                    canvas.drawBitmap(
                            mMidBitmap,
                            mWatchFaceCenter.x - mMidBitmap.getWidth() / 2,
                            mWatchFaceCenter.y - mMidBitmap.getHeight() / 2,
                            mBitmapPaint
                    );
                }
            } else {
                if (mMidAmbientBitmap != null) {
                    canvas.drawBitmap(
                            mMidAmbientBitmap,
                            mWatchFaceCenter.x - mMidAmbientBitmap.getWidth() / 2,
                            mWatchFaceCenter.y - mMidAmbientBitmap.getHeight() / 2,
                            mBitmapPaint
                    );
                }
            }
        }

        // Draw Peek Card if needed
        if ((isCurrentWatchModeAmbient() || isCurrentWatchModeSpecial())
                && mPeekCardBounds != null
                && ConfigManager.getInstance().isShowPeekCardInAmbient()
                && !ConfigManager.getInstance().isPeekCardTranslucentAmbient()) {
            if (isCurrentWatchModeSpecial()) {
                if (isOLEDGrayScale()) {
                    mPeekCardPaint.setColor(Color.DKGRAY);
                }else {
                    mPeekCardPaint.setColor(Color.DKGRAY);
                }
            } else {
                mPeekCardPaint.setColor(Color.DKGRAY);
            }
            // The solid fill hides the face content drawn beneath the card area.
            canvas.drawRect(mPeekCardBounds, mPeekCardPaint);
        }

        // The brightness overlay is drawn after the face, hands and peek card so that it dims all
        // of them. A level of 11 means no overlay. With night-mode dimming enabled, the night
        // level alone decides, so night level 11 leaves the face undimmed even if the ambient
        // level is lower.
        if (isAmbient) {
            //Set Night Mode Bright (Ambient)
            if (isInNightMode() && ConfigManager.getInstance().getNightModeDecreaseBrightness()) {
                if (ConfigManager.getInstance().getBrightnessLevelNightModeAmbient() != 11) {
                    canvas.drawColor(ConfigManager.getInstance().getBrightnessColorAlfaForColor(Color.BLACK,ConfigManager.getInstance().getBrightnessLevelNightModeAmbient()));
                }
            } else if (ConfigManager.getInstance().getBrightnessLevelAmbient() != 11) {
                canvas.drawColor(ConfigManager.getInstance().getBrightnessColorAlfaForColor(Color.BLACK,ConfigManager.getInstance().getBrightnessLevelAmbient()));
            }
        }

        //Draw Night Mode Icon
        if (isInNightMode() && isCurrentWatchModeInterActive()) {
            if (mNightModeBitmap != null) {
                canvas.drawBitmap(
                        mNightModeBitmap,
                        getWidth() - mNormalSpec.getF("NIGHT_MODE_ICON_MARGIN") - mNightModeBitmap.getWidth() / 2,
                        mWatchFaceCenter.y - mNightModeBitmap.getHeight() / 2,
                        mBitmapTintedPaint);
            }
        }

        //Draw Auto Lock
        if (isCurrentWatchModeInterActive()) {
            onDrawAutoLockIcon(canvas, mAutoLockIconCoo);
        }

        // Drawn after the brightness overlay, so the notification indicator is not dimmed by it.
        onDrawNotificationIndicator(canvas);
    }

    /**
     * The checks run in priority order: complication provider, then the tracker or battery subtype
     * group, then the weather tap action, then a plain icon. An unknown subtype group falls
     * through to the later checks. A null item draws nothing.
     */
    private void handleDrawIndicator(Canvas canvas, boolean interactive, PointF itemCenter, LauncherItem item, int complicationLocation) {
        if (item == null) {
            return;
        }

        boolean drawnIndicator = false;

        if (item.isComplicationsProvider()) {
            drawnIndicator = drawExternalComplication(canvas, itemCenter, complicationLocation);
        } else if (item.isSubType() && !TextUtils.isEmpty(item.getSubTypeGroup())) {
            switch (item.getSubTypeGroup()) {
                case "VIEW_TRACKER":
                    drawTrackerIndicator(canvas, interactive, itemCenter, item);
                    drawnIndicator = true;
                    break;
                case "VIEW_MY_BATTERY":
                    drawBatteryIndicator(canvas, itemCenter, item);
                    drawnIndicator = true;
                    break;
            }
        }

        if (!drawnIndicator && !TextUtils.isEmpty(item.getTapAction())) {
            if (item.getTapAction().equalsIgnoreCase("VIEW_MY_WEATHER")) {
                drawWeatherIndicator(canvas, interactive, itemCenter);
                drawnIndicator = true;
            }
        }

        if (!drawnIndicator) {
            //Draw Icon
            float size = mNormalSpec.getF("ICON_INDICATOR_LARGE_SIZE");
            Bitmap bitmap = null;
            // The bitmap follows the current watch mode, not the interactive argument.
            if (isCurrentWatchModeInterActive()) {
                bitmap = item.getBitmap(size, false, getApplicationContext());
            } else {
                bitmap = item.getAmbientBitmap(size, false, getApplicationContext());
            }
            if (bitmap != null) {
                canvas.drawBitmap(
                        bitmap,
                        itemCenter.x - bitmap.getWidth() / 2,
                        itemCenter.y - bitmap.getHeight() / 2,
                        item.isInstalledWatchApp() ? mBitmapPaint : mBitmapTintedPaint
                );
            }
        }
    }

    /**
     * Only the "MY_BATTERY_4" tap action is drawn here. A null item or any other action falls back
     * to the parent implementation.
     */
    @Override
    protected void drawBatteryIndicator(Canvas canvas, PointF itemCenter, LauncherItem item, Paint paint, RectF centerRect, int complicationLocation) {
        boolean drawnIndicator = false;

        if (item != null && !TextUtils.isEmpty(item.getTapAction(false))) {
            switch (item.getTapAction(false)) {
                case "MY_BATTERY_4":
                    float mBatteryOffsetHorizontal = mNormalSpec.getF("LARGE_OFFSET_X");
                    float mOffsetVerticalText = 0;

                    int batLevelHelper = mBatteryLevel.length();
                    int batPhoneLevelHelper = mBatteryLevelPhone.length();

                    float size = getOffsetValue(4);
                    float yOffet = getOffsetValue(3);
                    float xOffet = getOffsetValue(3);

                    // A 3-character level such as "100" on either battery takes priority and gives
                    // -getOffsetValue(2). Both levels at 1 character give getOffsetValue(6).
                    // Otherwise a 2-character level on either side gives getOffsetValue(4), and
                    // anything else gives 0.
                    if ((batLevelHelper == 3) || (batPhoneLevelHelper == 3)) {
                        mOffsetVerticalText = -getOffsetValue(2);
                    } else if (batLevelHelper != 1 || batPhoneLevelHelper != 1) {
                        if ((batLevelHelper == 2) || (batPhoneLevelHelper == 2)) {
                            mOffsetVerticalText = getOffsetValue(4);
                        } else {
                            mOffsetVerticalText = 0;
                        }
                    } else {
                        mOffsetVerticalText = getOffsetValue(6);
                    }

                    float top = 0;
                    if (mDualBatteryWatchBitmap != null) {
                        // The watch bitmap sits fully above the item center with a
                        // getOffsetValue(6) gap. The phone bitmap starts getOffsetValue(4) below
                        // it.
                        top = itemCenter.y - mDualBatteryWatchBitmap.getHeight() - getOffsetValue(6);
                        canvas.drawBitmap(
                                mDualBatteryWatchBitmap,
                                itemCenter.x - mDualBatteryWatchBitmap.getWidth() / 2 - mBatteryOffsetHorizontal - xOffet,
                                top + yOffet,
                                paint
                        );
                    }
                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevel, 0, mBatteryLevel.length(), mBatteryLevelSmallBounds);
                    // Ascent is negative, so subtracting descent + ascent moves the baseline down
                    // from top by about the glyph height before the size offset is added.
                    canvas.drawText(mBatteryLevel, itemCenter.x + mOffsetVerticalText - xOffet, top - (mIndicatorPlaceholderTextPaint.descent() + mIndicatorPlaceholderTextPaint.ascent()) + size, mIndicatorPlaceholderTextPaint);

                    // Without a phone bitmap the phone level keeps the watch level's position
                    float bottom = top;
                    if (mDualBatteryPhoneBitmap != null) {
                        bottom = itemCenter.y + getOffsetValue(4);
                        canvas.drawBitmap(
                                mDualBatteryPhoneBitmap,
                                itemCenter.x - mDualBatteryPhoneBitmap.getWidth() / 2 - mBatteryOffsetHorizontal - xOffet,
                                bottom + yOffet,
                                paint
                        );
                    }
                    mIndicatorPlaceholderTextPaint.getTextBounds(mBatteryLevelPhone, 0, mBatteryLevelPhone.length(), mBatteryLevelSmallBounds);
                    canvas.drawText(mBatteryLevelPhone, itemCenter.x + mOffsetVerticalText - xOffet, bottom - (mIndicatorPlaceholderTextPaint.descent() + mIndicatorPlaceholderTextPaint.ascent()) + size, mIndicatorPlaceholderTextPaint);

                    drawnIndicator = true;
                    break;
            }
        }

        if (!drawnIndicator) {
            super.drawBatteryIndicator(canvas, itemCenter, item, paint, centerRect, complicationLocation);
        }
    }
    
    /**
     * Returns the message lines split on newlines for an active complication of type NO_DATA or
     * NOT_CONFIGURED. A null complication, an inactive one or any other type returns null.
     */
    private String[] getComplicationErrorText(ComplicationData complication) {
        long currentTime = System.currentTimeMillis();
        if (complication != null && complication.isActive(currentTime)
                && complication.getType() == ComplicationData.TYPE_NO_DATA) {
            return getLocalizedString(R.string.complication_no_data).split("\n");
        } else if (complication != null && complication.isActive(currentTime)
                && complication.getType() == ComplicationData.TYPE_NOT_CONFIGURED) {
            return getLocalizedString(R.string.complication_not_configured).split("\n");
        }

        return null;
    }
}
