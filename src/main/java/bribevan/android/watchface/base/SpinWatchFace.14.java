package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationText;
import android.util.Log;
import android.util.SparseArray;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;
import com.ustwo.clockwise.util.TimeUtil;

import bribevan.android.watchface.base.activity.ComplicationConfigActivity;
import bribevan.android.watchface.base.util.AnimationManager;
import bribevan.android.watchface.shared.model.ComplicationBitmapItem;

public class SpinWatchFace extends BaseFeaturesWatchFace
{
    private SparseArray<ComplicationData> mActiveComplicationDataSparseArray;

    private float mCurrentSecondValue;

    private float mCurrentDegreesHour;
    private float mCurrentDegreesMinute;
    private float mCurrentDegreesSecond;


    private Bitmap mCurrentWeatherBitmap;
    private boolean mUseCelsiusUnits;
    private Rect mTemeratureSmallBounds;

    private ComplicationBitmapItem mLeftComplicationBitmapItem;
    private ComplicationBitmapItem mRightComplicationBitmapItem;
    private ComplicationBitmapItem mBottomComplicationBitmapItem;
    private ComplicationBitmapItem mLeft10ComplicationBitmapItem;
    private ComplicationBitmapItem mRight2ComplicationBitmapItem;

    private Paint mRangeValueCirclePaint;

    /**
     * Draws the complication whose id matches complicationId, centred on touchPoint, and reports
     * whether the slot counts as drawn. An id not listed in COMPLICATION_IDS skips the loop and
     * returns false. Every path through the loop body breaks, so at most one id is handled.
     */
    private boolean drawExternalComplication(Canvas canvas, PointF touchPoint, int complicationId) {

        boolean shouldDraw = false;

        // Original text size, restored before returning
        float placeholderTextSize = mIndicatorPlaceholderTextPaint.getTextSize();

        float mSmallComplicationIconSize = (float) mNormalSpec.getF("ICON_INDICATOR_LARGE_SIZE");
        float mSmallComplicationAmbientIconSize = mNormalSpec.getF("ICON_INDICATOR_LARGE_SIZE_SMALL");

        for (int i = 0; i < ComplicationConfigActivity.COMPLICATION_IDS.length; i++) {
            if (ComplicationConfigActivity.COMPLICATION_IDS[i] != complicationId)
                continue;

            shouldDraw = true;

            ComplicationBitmapItem complicationBitmapItem = null;

            if (complicationId == 0) {
                complicationBitmapItem = mLeftComplicationBitmapItem;
            } else if (complicationId == 1) {
                complicationBitmapItem = mBottomComplicationBitmapItem;
            } else if (complicationId == 2) {
                complicationBitmapItem = mRightComplicationBitmapItem;
            } else if (complicationId == 7) {
                complicationBitmapItem = mLeft10ComplicationBitmapItem;
            } else if (complicationId == 8) {
                complicationBitmapItem = mRight2ComplicationBitmapItem;
            }

            ComplicationData complicationData = mActiveComplicationDataSparseArray.get(ComplicationConfigActivity.COMPLICATION_IDS[i]);
            long currentTime = System.currentTimeMillis();

            // With no data stored for this id, shouldDraw stays true; a two-line placeholder is
            // drawn only when no-data rendering is enabled.
            if (complicationData == null) {

                final ConfigManager cfg = ConfigManager.getInstance();

                if (cfg.isNoDataRenderEnabled()) {

                    final String text = getLocalizedString(R.string.complication_no_data);
                    // The localized text is split on a newline: the first line is the title and
                    // the second the message. Any further lines are ignored. String.split always
                    // yields at least one element, so title is never null below.
                    final String[] textArray = text.split("\n");

                    CharSequence title = null;
                    CharSequence message = null;

                    if (textArray != null && textArray.length > 0) {
                        title = textArray[0];
                        if (textArray.length > 1) {
                            message = textArray[1];
                        }
                    }

                    final double titleWidth = title != null ? mIndicatorPlaceholderTextPaint.measureText(title, 0, title.length()) : 0;
                    final double messageWidth = message != null ? mIndicatorPlaceholderTextPaint.measureText(message, 0, message.length()) : 0;

                    final float titleDescent = mIndicatorPlaceholderTextPaint.descent();
                    final float titleAscent = mIndicatorPlaceholderTextPaint.ascent();

                    int xShift = 0;
                    int yTitleShift = 0;

                    // ascent is negative, so descent + ascent is negative. Example: ascent -20,
                    // descent 5 gives -15. With an offset p and a message, the title baseline sits
                    // 15 - p above centre and the message 15 + p below. Without a message, the
                    // title baseline drops to 15 - p below centre, which roughly centres the
                    // single line.
                    float xy = titleDescent + titleAscent;
                    float xy_plus = getOffsetValue(3);

                    if (messageWidth > 0) {
                        yTitleShift = (int) (0 - (xy + xy_plus));
                        xShift = (int) (0 - (xy - xy_plus));
                    } else {
                        xy_plus = getOffsetValue(6);
                        yTitleShift = (int) (0 + (xy + xy_plus));
                    }

                    canvas.drawText(title.toString(), touchPoint.x - (int) (titleWidth / 2),
                            touchPoint.y - yTitleShift,
                            mIndicatorPlaceholderTextPaint);

                    if (messageWidth > 0) {
                        canvas.drawText(message.toString(), touchPoint.x - (int) (messageWidth / 2),
                                touchPoint.y + xShift,
                                mIndicatorPlaceholderTextPaint);
                    }
                }

                break;
            }

            // Check if the data is valid for display.
            if (complicationData.isActive(currentTime)) {
                // TYPE_EMPTY draws nothing but still reports true.
                if (complicationData.getType() == ComplicationData.TYPE_EMPTY) {
                    break;
                } else if (complicationData.getType() == ComplicationData.TYPE_SHORT_TEXT ||
                        complicationData.getType() == ComplicationData.TYPE_NO_PERMISSION ||
                        complicationData.getType() == ComplicationData.TYPE_NO_DATA ||
                        complicationData.getType() == ComplicationData.TYPE_NOT_CONFIGURED) {

                    // NO_DATA follows the same config switch as a missing data entry.
                    if (complicationData.getType() == ComplicationData.TYPE_NO_DATA) {
                        if (!ConfigManager.getInstance().isNoDataRenderEnabled())
                            break;
                    }


                    // region error
                    final String[] error = getComplicationErrorText(complicationData);

                    CharSequence title = null;
                    CharSequence message = null;

                    float titleTextSize = placeholderTextSize;
                    float messageTextSize = placeholderTextSize;

                    // Error text from the provider state takes precedence over the short text and
                    // short title.
                    if (error != null && error.length > 0) {
                        title = error[0];
                        if (error.length > 1) {
                            message = error[1];
                        }
                    } else {
                        ComplicationText complicationText = complicationData.getShortText();
                        ComplicationText complicationTitle = complicationData.getShortTitle();

                        title = complicationText.getText(getApplicationContext(), currentTime);

                        if (title != null) {
                            title = truncateComplicationText(title);

                            // Truncated text is at most 10 characters; 6 or more switches to the
                            // smaller font so the text fits the slot.
                            if (title.length() >= 6)
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                            else
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                        }

                        if (complicationTitle != null) {
                            message = complicationTitle.getText(getApplicationContext(), currentTime);

                            if (message != null) {
                                message = truncateComplicationText(message);

                                if (message.length() >= 6)
                                    messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                                else
                                    messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                            }
                        }
                    }

                    // Title and message may use different sizes. The shared paint must be set to
                    // the matching size before each measure or metric read, and again before each
                    // draw.
                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);

                    final double tw = mIndicatorPlaceholderTextPaint.measureText(title, 0, title.length());

                    double mw = 0;

                    if (message != null) {
                        mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);

                        mw = mIndicatorPlaceholderTextPaint.measureText(message, 0, message.length());
                    }

                    // endregion error

                    // region icon

                    Bitmap bmp = null;

                    if (complicationData.getIcon() != null) {
                        // The icon comes from the cached bitmap item for this slot at the ambient
                        // icon size, not from getIcon() directly. A missing icon leaves bmp null
                        // and selects the text-only layout.
                        bmp = getComplicationBitmap(complicationBitmapItem, mSmallComplicationAmbientIconSize, true);
                    }

                    // endregion icon

                    // region

                    int yTitleShift = 0;
                    int yShift = 0;
                    float yShiftTitle;
                    float yShiftUp;

                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);
                    float tDescent = mIndicatorPlaceholderTextPaint.descent();
                    float tAscent = mIndicatorPlaceholderTextPaint.ascent();
                    float txy = tDescent + tAscent;

                    mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);
                    tDescent = mIndicatorPlaceholderTextPaint.descent();
                    tAscent = mIndicatorPlaceholderTextPaint.ascent();
                    float mxy = tDescent + tAscent;

                    float xy_plus;

                    // Without an icon, title and message straddle the centre. With an icon, the
                    // text moves down and the icon is lifted by yShift. When a message exists,
                    // title and message are pushed further apart by yShiftUp and yShiftTitle.
                    if (bmp == null) {
                        xy_plus = getOffsetValue(3);

                        if (mw > 0) {
                            yTitleShift = (int) (0 - (txy + xy_plus));
                            yShift = (int) (0 - (mxy - xy_plus));
                            yShiftTitle = 0;
                            yShiftUp = 0;
                        } else {
                            xy_plus = getOffsetValue(6);
                            yTitleShift = (int) (0 + (txy + xy_plus));
                            yShiftTitle = 0.0f;
                            yShiftUp = 0.0f;
                        }
                    } else {

                        xy_plus = getOffsetValue(6);
                        yTitleShift = (int) ((txy - xy_plus + 0));
                        yShift = (int) (0 - (mxy - getOffsetValue(4)));


                        if (mw > 0) {
                            yShiftTitle = getOffsetValue(12);
                            yShiftUp = getOffsetValue(2);
                        } else {
                            yShiftTitle = 0.0f;
                            yShiftUp = 0.0f;
                        }

                    }
                    // endregion

                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);
                    canvas.drawText(title.toString(), touchPoint.x - (int) (tw / 2),
                            touchPoint.y - yTitleShift - yShiftUp,
                            mIndicatorPlaceholderTextPaint);

                    if (mw > 0) {
                        mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);
                        canvas.drawText(message.toString(), touchPoint.x - (int) (mw / 2),
                                touchPoint.y + yShift + yShiftTitle,
                                mIndicatorPlaceholderTextPaint);
                    }

                    // region draw icon
                    if (bmp != null) {
                        // The icon is tinted and moved up by yShift so it sits above the text
                        // block.
                        canvas.drawBitmap(bmp,
                                touchPoint.x - (bmp.getWidth() / 2),
                                touchPoint.y - (bmp.getHeight() / 2) - yShift,
                                mBitmapTintedPaint);
                    }
                    // endregion

                    break;

                } else if (complicationData.getType() == ComplicationData.TYPE_ICON) {

                    if (complicationData.getIcon() != null) {
                        Bitmap bmp = getComplicationBitmap(complicationBitmapItem,
                                mSmallComplicationIconSize + getOffsetValue(7), true);

                        // When no bitmap is available, this type reports true only in burn-in
                        // modes.
                        shouldDraw = isCurrentWatchModeBurnInOrLowBitBurnIn() && bmp == null;

                        if (bmp == null)
                            break;

                        canvas.drawBitmap(bmp, touchPoint.x - (bmp.getWidth() / 2), touchPoint.y - (bmp.getHeight() / 2), mBitmapPaint);
                        shouldDraw = true;
                        break;
                    }

                } else if (complicationData.getType() == ComplicationData.TYPE_SMALL_IMAGE) {

                    if (complicationData.getSmallImage() != null) {

                        // IMAGE_STYLE_ICON images use the plain bitmap at a radius reduced by an
                        // offset. Photo-style images are circle-cropped at the full placeholder
                        // size.
                        boolean roundedImageStyle = complicationData.getImageStyle() == ComplicationData.IMAGE_STYLE_ICON;
                        Bitmap bmp = null;
                        float radius_ambient = (float) mNormalSpec.getF("PLACEHOLDER_ICON_SIZE");
                        float radius = radius_ambient - getOffsetValue(20);

                        shouldDraw = false;

                        if (isCurrentWatchModeInterActive()) {

                            if (roundedImageStyle)
                                bmp = complicationBitmapItem.getBitmap(radius, true, false);
                            else
                                bmp = complicationBitmapItem.getBitmapCircle(radius_ambient, true, false);

                        } else if (isCurrentWatchModeAmbient()) {

                            if (roundedImageStyle)
                                bmp = complicationBitmapItem.getAmbientBitmap(radius, true, false);
                            else
                                bmp = complicationBitmapItem.getBitmapAmbientCircle(radius_ambient, true, false);

                        } else if (isCurrentWatchModeSpecial()) {

                            if (roundedImageStyle)
                                bmp = complicationBitmapItem.getBitmapBurnIn(radius, true, false);
                            else
                                bmp = complicationBitmapItem.getBitmapAmbientCircle(radius_ambient, true, false);

                            // Special modes fall back to the ambient variant when no burn-in
                            // bitmap exists.
                            if (bmp == null) {
                                if (roundedImageStyle)
                                    bmp = complicationBitmapItem.getAmbientBitmap(radius, true, false);
                                else
                                    bmp = complicationBitmapItem.getBitmapAmbientCircle(radius_ambient, true, false);
                            }

                            shouldDraw = bmp == null;
                        }

                        if (bmp == null)
                            break;

                        canvas.drawBitmap(bmp, touchPoint.x - (bmp.getWidth() / 2), touchPoint.y - (bmp.getHeight() / 2), mBitmapPaint);
                        shouldDraw = true;
                        break;
                    }

                } else if (complicationData.getType() == ComplicationData.TYPE_RANGED_VALUE) {

                    float minValue = complicationData.getMinValue();
                    float maxValue = complicationData.getMaxValue();
                    float value = complicationData.getValue();

                    // rangeValue is one percent of the span, so ratio is a percentage. Example:
                    // min 0, max 200, value 50 gives rangeValue 2 and ratio 25, and a sweep of 25
                    // / 100 * 360 = 90 degrees. Values outside the range give ratios below 0 or
                    // above 100. An equal min and max makes the ratio NaN or infinite, since float
                    // division does not throw.
                    float rangeValue = (maxValue - minValue) / 100.0f;
                    float ratio = (value - minValue) / rangeValue;

                    // Negated so the ring centre lands below touchPoint.y by getOffsetValue(0).
                    float yShiftDiff = getOffsetValue(0) * -1;

                    Bitmap bmp = getComplicationBitmap(complicationBitmapItem, mSmallComplicationAmbientIconSize, true);

                    ComplicationText complicationText = complicationData.getShortText();
                    ComplicationText complicationTitle = complicationData.getShortTitle();

                    CharSequence title = null;
                    CharSequence message = null;

                    float titleTextSize = placeholderTextSize;
                    float messageTextSize = placeholderTextSize;

                    if (complicationText != null) {
                        title = complicationText.getText(getApplicationContext(), currentTime);

                        if (title != null) {
                            title = truncateComplicationText(title);

                            if (title.length() >= 6)
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                            else
                                titleTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                        }
                    }

                    if (complicationTitle != null) {
                        message = complicationTitle.getText(getApplicationContext(), currentTime);

                        if (message != null) {
                            message = truncateComplicationText(message);

                            if (message.length() >= 6)
                                messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE_SMALLER");
                            else
                                messageTextSize = (float) mNormalSpec.getF("FONT_INDICATORS_LARGE");
                        }
                    }

                    // region

                    float radius = mNormalSpec.getF("RANGE_VALUE_CIRCLE_SIZE");
                    float strokeOff = (float) mNormalSpec.getF("RANGE_VALUE_OFF_STROKE_LARGE");
                    float strokeOn = (float) mNormalSpec.getF("RANGE_VALUE_ON_STROKE_LARGE");


                    // A full ring in the "off" colour is drawn first, then the progress arc in the
                    // "on" colour over it.
                    mRangeValueCirclePaint.setStrokeWidth(strokeOff);
                    mRangeValueCirclePaint.setColor((int) mNormalSpec.getColor("RANGE_VALUE_OFF_COLOR"));

                    canvas.drawCircle(touchPoint.x, (touchPoint.y - yShiftDiff), radius, mRangeValueCirclePaint);

                    mRangeValueCirclePaint.setColor((int) mNormalSpec.getColor("RANGE_VALUE_ON_COLOR"));
                    mRangeValueCirclePaint.setStrokeWidth(strokeOn);
                    // Canvas angles run clockwise from 3 o'clock, so 270 starts the arc at 12
                    // o'clock.
                    canvas.drawArc(new RectF(touchPoint.x - radius, (touchPoint.y - radius - yShiftDiff), touchPoint.x + radius, (touchPoint.y + radius - yShiftDiff)),
                            270, (ratio / 100.0f) * 360.0f, false, mRangeValueCirclePaint);

                    // endregion

                    mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);

                    float tDescent = mIndicatorPlaceholderTextPaint.descent();
                    float tAscent = mIndicatorPlaceholderTextPaint.ascent();
                    float txy = tDescent + tAscent;

                    double tw = title != null ? mIndicatorPlaceholderTextPaint.measureText(title, 0, title.length()) : 0;

                    mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);

                    tDescent = mIndicatorPlaceholderTextPaint.descent();
                    tAscent = mIndicatorPlaceholderTextPaint.ascent();

                    float mxy = tDescent + tAscent;

                    double mw = message != null ? mIndicatorPlaceholderTextPaint.measureText(message, 0, message.length()) : 0;

                    int yTitleShift = 0;
                    int yShift = 0;
                    float xy_plus;

                    if (bmp == null) {

                        xy_plus = getOffsetValue(6);
                        if (mw > 0) {

                            yTitleShift = (int) (0 - (txy + xy_plus));

                            yShift = (int) (0 - mxy);

                        } else {
                            yTitleShift = (int) (0 - getOffsetValue(3));
                        }

                    } else {
                        xy_plus = getOffsetValue(8);
                        float xy_shift_plus = getOffsetValue(2);
                        // In the icon layout, the title moves below the icon to the message
                        // position, and the message is never drawn.
                        if (tw > 0) {
                            yTitleShift = (int) ((txy - xy_shift_plus) + 0);

                            yShift = (int) (0 - (mxy - xy_plus));

                        } else {

                            yTitleShift = (int) (0 - getOffsetValue(3));
                        }

                    }

                    // The icon is drawn first so the text drawn afterwards stays on top of it.
                    if (bmp != null) {
                        canvas.drawBitmap(bmp,
                                touchPoint.x - (bmp.getWidth() / 2),
                                touchPoint.y - (bmp.getHeight() / 2) + yTitleShift,
                                mBitmapPaint);
                    }

                    if (tw > 0) {
                        mIndicatorPlaceholderTextPaint.setTextSize(titleTextSize);
                        if (bmp == null) {
                            canvas.drawText(title.toString(), touchPoint.x - (int) (tw / 2),
                                    touchPoint.y - yTitleShift,
                                    mIndicatorPlaceholderTextPaint);
                        } else {
                            if (bmp != null) {
                                canvas.drawText(title.toString(), touchPoint.x - (int) (tw / 2),
                                        touchPoint.y + yShift,
                                        mIndicatorPlaceholderTextPaint);
                            }
                        }
                    }

                    if (mw > 0) {
                        if (bmp == null) {

                            mIndicatorPlaceholderTextPaint.setTextSize(messageTextSize);
                            canvas.drawText(message.toString(), touchPoint.x - (int) (mw / 2),
                                    touchPoint.y + yShift,
                                    mIndicatorPlaceholderTextPaint);

                        }
                    }

                    break;
                }
            }

            // Inactive data or nothing drawable for this type
            shouldDraw = false;
            break;
        }

        // revert paints
        mIndicatorPlaceholderTextPaint.setTextSize(placeholderTextSize);

        return shouldDraw;
    }

    /**
     * Text longer than 10 characters becomes its first 7 characters plus "...", 10 in total. For
     * example, "Temperature" becomes "Tempera...". null is returned unchanged, and a truncated
     * value loses any styling spans.
     */
    private CharSequence truncateComplicationText(CharSequence value) {
        if (value != null) {
            if (value.length() > 10) {
                return value.toString().substring(0, 7) + "...";
            }

            return value;
        }
        return value;
    }

    /**
     * Picks the bitmap variant for the current watch mode. Burn-in modes fall back to the ambient
     * variant. Any other mode returns null. bItem must be non-null whenever a mode branch is
     * taken.
     */
    private Bitmap getComplicationBitmap(ComplicationBitmapItem bItem, float size, boolean circle) {
        Bitmap complicationAmbientBitmap = null;

        if (isCurrentWatchModeInterActiveOrAmbient()) {
            if (isCurrentWatchModeAmbient()) {
                complicationAmbientBitmap = bItem.getAmbientBitmap(size, circle, false);
            } else {
                complicationAmbientBitmap = bItem.getBitmap(size, circle, false);

            }

        } else if (isCurrentWatchModeBurnInOrLowBitBurnIn()) {
            complicationAmbientBitmap = bItem.getBitmapBurnIn(size, circle, false);

            if (complicationAmbientBitmap == null)
                complicationAmbientBitmap = bItem.getAmbientBitmap(size, circle, false);
        }

        return complicationAmbientBitmap;
    }


    /**
     * Draws the temperature with its weather icon, or an error icon in place of both when
     * checkWeatherError reports anything other than the value compared below.
     */
    private void drawWeatherIndicator(final Canvas canvas, boolean isLarge, final PointF offset) {
        String t = String.valueOf(mLastWeatherInfo.getTemp(mUseCelsiusUnits));

        // The bounds are refreshed even when an error icon replaces the text.
        mIndicatorPlaceholderTextPaint.getTextBounds(t, 0, t.length(), mTemeratureSmallBounds);

        float iOffset = (float) mNormalSpec.getF("PLACEHOLDER_ICON_ICON_Y");
        float tOffset = (float) mNormalSpec.getF("PLACEHOLDER_ICON_TEXT_Y");

        Bitmap bitmap = null;

        // The small layout drops the icon-specific vertical offset.
        if (!isLarge) {
            iOffset = 0;
        }

        int error = checkWeatherError(mLastWeatherInfo);

        if (error != -258561174) {
            // loadPermBitmap runs before the error bitmaps are read.
            loadPermBitmap();

            switch (error) {
                // 202 selects the no-data icon. 206 and every other error code select the
                // location-disabled icon.
                case 202:
                    bitmap = mWeatherNoDataBitmap;
                    break;
                case 206:
                default:
                    bitmap = mLocationDisabledBitmap;
                    break;
            }
        }

        if (error != -258561174) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap,
                        offset.x - (bitmap.getWidth() / 2) - getOffsetValue(2),
                        offset.y - (bitmap.getHeight() / 2),
                        mBitmapTintedPaint);
            }
        } else {
            if (mCurrentWeatherBitmap != null) {
                // The weather icon's bottom edge sits at offset.y, and the temperature is drawn
                // below it.
                canvas.drawBitmap(mCurrentWeatherBitmap,
                        offset.x - (mCurrentWeatherBitmap.getWidth() / 2),
                        offset.y - mCurrentWeatherBitmap.getHeight(),
                        mBitmapTintedPaint);
            }

            // Centred by measured width, then nudged left by mOffsetSmallest.
            canvas.drawText(t, offset.x - (mTemeratureSmallBounds.width() / 2) - mOffsetSmallest,
                    offset.y + tOffset + iOffset,
                    mIndicatorPlaceholderTextPaint);
        }
    }


    /**
     * Only the small layout gets a horizontal offset; the large one always returns 0. Square
     * screens read their own spec keys.
     */
    private float getLargeOffsetX(boolean isSmall) {
        float rv = 0;

        if (getWatchShape() == WatchShape.SQUARE) {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_X_SQ");
        } else {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_X");
        }

        return rv;
    }

    /**
     * Same rule as getLargeOffsetX, for the vertical offset.
     */
    private float getLargeOffsetY(boolean isSmall) {
        float rv = 0;

        if (getWatchShape() == WatchShape.SQUARE) {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_Y_SQ");
        } else {
            if (isSmall)
                rv = (float) mNormalSpec.getF("LARGE_OFFSET_Y");
        }

        return rv;

    }

    /**
     * Only offset_id 1 yields mOffsetSmall; every other id gives 0.
     */
    private float oneOffset(int offset_id) {
        return (offset_id == 1) ? (float) mOffsetSmall : 0.0f;
    }

    @Override
    protected void onWatchModeChanged(WatchMode watchMode) {
        super.onWatchModeChanged(watchMode);

        // Animation 0 is stopped before the state is refreshed for the new mode.
        AnimationManager.getInstance().stop(0);

        refreshCurrentState();
    }

    @Override
    protected void onEnterInteractiveState() {
        super.onEnterInteractiveState();

        Log.d("H_WF", "onEnterInteractiveState");

        applyInteractiveState();
    }

    /**
     * Hour and minute angles always follow the full time. Seconds use the full time only with
     * smooth seconds enabled. Otherwise they use the whole second field, so the hand steps once
     * per second.
     */
    private void updateHandPositions(WatchFaceTime watchFaceTime) {
        mCurrentDegreesHour = TimeUtil.getHourDegrees(watchFaceTime);
        mCurrentDegreesMinute = TimeUtil.getMinuteDegrees(watchFaceTime);
        mCurrentSecondValue = TimeUtil.getSecondVal(watchFaceTime);

        if (ConfigManager.getInstance().isSmoothSeconds()) {
            mCurrentDegreesSecond = TimeUtil.getSecondDegrees(watchFaceTime);
        } else {
            mCurrentDegreesSecond = TimeUtil.getSecondDegrees(watchFaceTime.second);
        }
    }

}
