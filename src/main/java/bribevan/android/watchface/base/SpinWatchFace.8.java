package bribevan.android.watchface.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.ustwo.clockwise.WatchShape;
import bribevan.android.watchface.base.model.PageItem;
import bribevan.android.watchface.base.spec.LaunchSpec;
import bribevan.android.watchface.base.spec.MusicSpec;
import bribevan.android.watchface.base.util.LauncherManager;
import bribevan.android.watchface.base.util.Util;
import bribevan.android.watchface.shared.model.LauncherItem;
import java.util.List;

/**
 * Watch face that adds a launcher with paged screens, a brightness control, a launch bar, a
 * most-used grid and music controls to the base features face.
 */
public class SpinWatchFace extends BaseFeaturesWatchFace {
    private Paint mAutoBrightnessPaint;
    private Rect mAutoTextBounds;
    private Bitmap mBrightnessBitmap;
    private Paint mBitmapSemiPaint;
    private LaunchSpec mLaunchSpec;
    private MusicSpec mMusicSpec;
    private Bitmap mLMDownBitmap;
    private Bitmap mLMinusBitmap;
    private Bitmap mLMPlayBitmap;
    private Bitmap mLPlusBitmap;
    private Bitmap mLMNextBitmap;
    private Bitmap mLMPrevBitmap;
    private Bitmap mLMStopBitmap;
    private Bitmap mLMUpBitmap;
    private Bitmap mLMusicBitmap;
    private Paint mFont13Paint;
    private Paint mLineBoldPaint;
    private Paint mLinePaint;

    // Fields for handling brightness change
    private int mCurrentBrightness;

    //TopMost and Launcher
    public PageItem mLauncherPageItem = new PageItem(501, 503);
    private Paint mMostUsedTextPaint;
    private Rect mMostUsedTextBaunds;

    //gradient
    private Paint mGradientAccentPaint;
    private Paint mGradientAmbientPaint;
    private Rect mFullSceenRect;

    private Paint mWhiteCircleOutlinePaint;

    private void drawGradient(Canvas canvas) {
        if (ConfigManager.getInstance().showGradient()) {
            if (getWatchShape() == WatchShape.CIRCLE) {
                // A radius equal to the full width always covers a round screen from its centre.
                canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, getWidth(), mGradientAccentPaint);
            } else if (mFullSceenRect != null) {
                canvas.drawRect(mFullSceenRect, mGradientAccentPaint);
            }
        }
    }

    private void drawGradientAmbient(Canvas canvas) {
        if (ConfigManager.getInstance().ambientShowGradient()) {
            if (getWatchShape() == WatchShape.CIRCLE) {
                canvas.drawCircle(mWatchFaceCenter.x, mWatchFaceCenter.y, getWidth(), mGradientAmbientPaint);
            } else if (mFullSceenRect != null) {
                canvas.drawRect(mFullSceenRect, mGradientAmbientPaint);
            }
        }
    }

    private void onDrawLauncher(Canvas canvas) {
        // Clears the frame with the background colour before the close icon and the page are
        // drawn.
        canvas.drawColor(getBgColor());

        if (mCloseBitmap != null) {
            canvas.drawBitmap(mCloseBitmap, mWatchFaceCenter.x - mCloseBitmap.getWidth() / 2, mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        // 501 is the brightness and launch bar page, 502 is most used, and 503 or higher are the
        // all-apps pages.
        if (mLauncherPageItem.getCurrent() == 501) {
            onDrawLauncherDetail1(canvas);
        } else if (mLauncherPageItem.getCurrent() == 502) {
            onDrawLauncherTopMost(canvas);
        } else if (mLauncherPageItem.getCurrent() >= 503) {
            onDrawLauncherDetailForAll(canvas);
        }
        // Fades the page contents toward the background while the colour animation runs. It is
        // drawn before the pager so that the arrows and dots stay unfaded.
        float alpha = mColorAlfaValueAnimator.getAnimationValue();
        if (alpha > 0)
            canvas.drawColor(Util.getColorWithAlpha(getBgColor(), alpha));

        drawNextPrevAndPager(canvas, mLauncherPageItem);
    }

    /**
     * Draws one page of all installed apps. Every icon uses the size and the grid chosen by the
     * launcher mode.
     */
    private void onDrawLauncherDetailForAll(Canvas canvas) {
        float iconSize = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.ICON_SIZE) : mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
        float col1X = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.COL1_X) : mLaunchSpec.getF(LaunchSpec.COL1_X_BIG);
        float col2X = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.COL2_X) : mLaunchSpec.getF(LaunchSpec.COL2_X_BIG);
        float row1Y = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.ROW1_Y) : mLaunchSpec.getF(LaunchSpec.ROW1_Y_BIG);
        float row2Y = ConfigManager.getInstance().getLauncherMode() == 1 ?
                mLaunchSpec.getF(LaunchSpec.ROW2_Y) : mLaunchSpec.getF(LaunchSpec.ROW2_Y_BIG);
        float row3Y = mLaunchSpec.getF(LaunchSpec.ROW3_Y);
        List<LauncherItem> allData = LauncherManager.getInstance().getAllData();
        Bitmap iconBitmap;
        // Each all-apps page shows loopTime items, so start 2 with six per page reads indices 12
        // to 17. Indices past the end of the list are skipped, so the last page may be only partly
        // filled.
        int start = (mLauncherPageItem.getCurrent() - mLauncherPageItem.getPageBase() - 3);
        if (allData != null) {
            // Mode 1 shows six small icons in three rows. Any other mode shows four big icons in
            // two rows, which is why row three has no big variant.
            int loopTime = ConfigManager.getInstance().getLauncherMode() == 1 ? 6 : 4;
            boolean isBigMode = ConfigManager.getInstance().getLauncherMode() == 1 ? false : true;
            for (int i = 0; i < loopTime; i++) {
                int index = start * loopTime + i;
                if (index < allData.size()) {
                    LauncherItem itemData = allData.get(index);
                    iconBitmap = itemData.getBitmap(iconSize, isBigMode, getApplicationContext());
                    float x = 0;
                    float y = 0;
                    // Slots fill a two-column grid row by row: even slots go to the left column
                    // and odd slots to the right.
                    switch (i) {
                        case 0:
                            x = col1X;
                            y = row1Y;
                            break;
                        case 1:
                            x = col2X;
                            y = row1Y;
                            break;
                        case 2:
                            x = col1X;
                            y = row2Y;
                            break;
                        case 3:
                            x = col2X;
                            y = row2Y;
                            break;
                        case 4:
                            x = col1X;
                            y = row3Y;
                            break;
                        case 5:
                            x = col2X;
                            y = row3Y;
                            break;
                    }
                    drawLauncherIcon(iconBitmap, canvas, x, y, itemData);
                }
            }
        }
    }

    private void onDrawMusicDetail(Canvas canvas) {
        float col1X = mMusicSpec.getF(MusicSpec.COL1_X);
        float col2X = mMusicSpec.getF(MusicSpec.COL2_X);
        float col3X = mMusicSpec.getF(MusicSpec.COL3_X);
        float row1Y = mMusicSpec.getF(MusicSpec.ROW1_Y);
        float row2Y = mMusicSpec.getF(MusicSpec.ROW2_Y);
        float row3Y = mMusicSpec.getF(MusicSpec.ROW3_Y);
        float iconY = mMusicSpec.getF(MusicSpec.SOUND_ICON_Y);
        float iconOutStrokeSize = mMusicSpec.getF(MusicSpec.ICON_OUTLINE_SIZE);

        if (mCloseBitmap != null) {
            // Unlike the launcher, the close icon here is centred on the middle music column.
            canvas.drawBitmap(mCloseBitmap, col2X - mCloseBitmap.getWidth() / 2, mLaunchSpec.getF(LaunchSpec.CLOSE_ICON_Y) - mCloseBitmap.getHeight() / 2, mBitmapTintedPaint);
        }

        // Controls are shown only while a phone node is connected. Otherwise an error message
        // takes their place.
        if (isNodeConnected()) {
            if (mLMDownBitmap != null) {
                canvas.drawBitmap(mLMDownBitmap, col1X - mLMDownBitmap.getWidth() / 2, iconY - mLMDownBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col1X, iconY, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }

            // The music icon in the middle of the top row gets no outline circle.
            if (mLMusicBitmap != null) {
                canvas.drawBitmap(mLMusicBitmap, col2X - mLMusicBitmap.getWidth() / 2, iconY - mLMusicBitmap.getHeight() / 2, mBitmapTintedPaint);
            }

            if (mLMUpBitmap != null) {
                canvas.drawBitmap(mLMUpBitmap, col3X - mLMUpBitmap.getWidth() / 2, iconY - mLMUpBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col3X, iconY, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }

            if (mLMPrevBitmap != null) {
                canvas.drawBitmap(mLMPrevBitmap, col1X - mLMPrevBitmap.getWidth() / 2, row2Y - mLMPrevBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col1X, row2Y, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }

            if (mLMPlayBitmap != null) {
                canvas.drawBitmap(mLMPlayBitmap, col2X - mLMPlayBitmap.getWidth() / 2, row1Y - mLMPlayBitmap.getHeight() / 2, mBitmapTintedPaint);
                // Play uses its own outline radius rather than the shared icon outline size.
                canvas.drawCircle(col2X, row1Y, mMusicSpec.getF(MusicSpec.PLAY_ICON_OUTLINE_SIZE), mWhiteCircleOutlinePaint);
            }

            if (mLMNextBitmap != null) {
                canvas.drawBitmap(mLMNextBitmap, col3X - mLMNextBitmap.getWidth() / 2, row2Y - mLMNextBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col3X, row2Y, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }
            if (mLMStopBitmap != null) {
                canvas.drawBitmap(mLMStopBitmap, col2X - mLMStopBitmap.getWidth() / 2, row3Y - mLMStopBitmap.getHeight() / 2, mBitmapTintedPaint);
                canvas.drawCircle(col2X, row3Y, iconOutStrokeSize, mWhiteCircleOutlinePaint);
            }
        } else {
            String error = getLocalizedString(R.string.music_phone_not_connected_error_1);
            float errorTextY = mNormalSpec.getF("ERROR_PREMIUM_TEXT_Y");
            drawMultilineText(canvas, mWatchFaceCenter.x, errorTextY, mErrorPaint, error);
        }
    }

    /**
     * Draws the brightness control and the launch bar.
     */
    private void onDrawLauncherDetail1(Canvas canvas) {
        // Draw Brightness
        boolean plusDisable = false;
        boolean minusDisable = false;
        boolean drawBrightnessIcon = true;
        float knobX = 0;
        float brightY = mLaunchSpec.getF(LaunchSpec.BRIGHT_Y);
        // The bar runs from BRIGHT_LINE_X1 to BRIGHT_LINE_X2. The lit part is drawn bold up to the
        // knob and the rest is drawn thin.
        float lineX1 = mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_X1);
        float lineX2 = mLaunchSpec.getF(LaunchSpec.BRIGHT_LINE_X2);
        float lineLength = lineX2 - lineX1;
        int brightnessStatus = getBrightnessStatus();
        String textBrightness = "";
        // -2: brightness helper not installed
        if (brightnessStatus == -2) {
            drawBrightnessIcon = false;
            mFont13Paint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_13));
            textBrightness = getLocalizedString(R.string.brightness_not_installed);
            drawMultilineText(canvas, mWatchFaceCenter.x, brightY - getOffsetValue(10), mFont13Paint, textBrightness);

            knobX = lineX1 + lineLength / 5 * 4;
            float textY = mLaunchSpec.getF(LaunchSpec.LB_TITLE_Y);
            float offsetY = getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_360) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_ROUND)) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_SQ);
            // Square screens need a larger gap above the detail text than round ones.
            int gapText = getWatchShape() == WatchShape.SQUARE ? 18 : 10;
            mFont13Paint.setTextSize(mLaunchSpec.getF(LaunchSpec.FONT_11));
            textBrightness = getLocalizedString(R.string.brightness_not_installed_detail);
            drawMultilineText(canvas, mWatchFaceCenter.x, textY + offsetY - getOffsetValue(gapText), mFont13Paint, textBrightness);
            plusDisable = true;
            minusDisable = true;
        } else {
            // 123321 marks automatic brightness
            if (mCurrentBrightness != 123321) {
                // Levels 0 to 4 sit on fifths of the line. For a line from 40 to 140, level 3 puts
                // the knob at 40 + 100 / 5 * 3 = 100.
                knobX = lineX1 + lineLength / 5 * mCurrentBrightness;

                // Level 0 has no lit segment and dims minus.
                if (mCurrentBrightness > 0) {
                    canvas.drawLine(lineX1, brightY, knobX, brightY, mLineBoldPaint);
                } else {
                    minusDisable = true;
                }

                // The unlit part starts one icon width past knobX because the brightness bitmap is
                // drawn from knobX rightward, not centred on it. At level 4 plus is dimmed, except
                // on the Moto 360.
                if (mCurrentBrightness < 4) {
                    canvas.drawLine(knobX + mLaunchSpec.getF(LaunchSpec.BRIGHT_ICON_SIZE), brightY, lineX2, brightY, mLinePaint);
                } else if (!mIsMoto360) {
                    plusDisable = true;
                }
            } else {
                textBrightness = getLocalizedString(R.string.brightness_automatic_title);
                // The bounds are measured so that the baseline can be moved down by half the text
                // height, which centres the label on the brightness line.
                mAutoBrightnessPaint.getTextBounds(textBrightness.toString(), 0, textBrightness.toString().length(), mAutoTextBounds);
                // Vertically centred on the brightness line using the measured height.
                canvas.drawText(textBrightness, mLaunchSpec.getF(LaunchSpec.BRIGHT_AUTO_X), brightY + mAutoTextBounds.height() / 2, mAutoBrightnessPaint);

                knobX = lineX1 + lineLength / 5 * 4;
                plusDisable = true;
            }
        }
        if (drawBrightnessIcon) {

            if (mBrightnessBitmap != null) {
                canvas.drawBitmap(mBrightnessBitmap,
                        knobX,
                        brightY - mBrightnessBitmap.getHeight() / 2,
                        mBitmapTintedPaint);
            }

            if (mLMinusBitmap != null) {
                canvas.drawBitmap(mLMinusBitmap,
                        mLaunchSpec.getF(LaunchSpec.BRIGHT_X1) - mLMinusBitmap.getWidth() / 2,
                        brightY - mLMinusBitmap.getHeight() / 2,
                        minusDisable ? mBitmapSemiPaint : mBitmapTintedPaint);
            }

            if (mLPlusBitmap != null) {
                canvas.drawBitmap(mLPlusBitmap,
                        mLaunchSpec.getF(LaunchSpec.BRIGHT_X2) - mLPlusBitmap.getWidth() / 2,
                        brightY - mLPlusBitmap.getHeight() / 2,
                        plusDisable ? mBitmapSemiPaint : mBitmapTintedPaint);
            }
        }

        // Draw launch bar
        if (LauncherManager.getInstance().getLauncherBarData() != null) {
            float row1Y = mLaunchSpec.getF(LaunchSpec.LB_ROW1_Y);
            float row2Y = mLaunchSpec.getF(LaunchSpec.LB_ROW2_Y);
            float x1 = mLaunchSpec.getF(LaunchSpec.LB_X_1);
            float x2 = mLaunchSpec.getF(LaunchSpec.LB_X_2);
            float x3 = mLaunchSpec.getF(LaunchSpec.LB_X_3);
            float x4 = mLaunchSpec.getF(LaunchSpec.LB_X_4);
            float x5 = mLaunchSpec.getF(LaunchSpec.LB_X_5);
            float textY = mLaunchSpec.getF(LaunchSpec.LB_TITLE_Y);
            // The shape-specific offset moves the title and both icon rows together.
            float offsetY = getWatchShape() == WatchShape.CIRCLE ? (mIsMoto360 ? mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_360) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_ROUND)) : mLaunchSpec.getF(LaunchSpec.LB_OFFSET_Y_SQ);
            textBrightness = getLocalizedString(R.string.launch_bar);
            mMostUsedTextPaint.getTextBounds(textBrightness, 0, textBrightness.toString().length(), mMostUsedTextBaunds);
            // Skipped when the brightness helper is missing, because its detail text already
            // occupies this position.
            if (drawBrightnessIcon) {
                // Centred horizontally on the face and vertically on the title line, shifted by
                // the shape offset.
                canvas.drawText(textBrightness, mWatchFaceCenter.x - mMostUsedTextBaunds.width() / 2, textY + offsetY + mMostUsedTextBaunds.height() / 2, mMostUsedTextPaint);
            }

            // Three slots on the top row and two on the bottom row. Empty slots are left blank.
            LauncherItem item = LauncherManager.getInstance().getLBTopLeft();
            if (item != null) {
                drawLauncherBarIcon(canvas, x1, row1Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBTopMiddle();
            if (item != null) {
                drawLauncherBarIcon(canvas, x2, row1Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBTopRight();
            if (item != null) {
                drawLauncherBarIcon(canvas, x3, row1Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBBottomLeft();
            if (item != null) {
                drawLauncherBarIcon(canvas, x4, row2Y + offsetY, item);
            }

            item = LauncherManager.getInstance().getLBBottomRight();
            if (item != null) {
                drawLauncherBarIcon(canvas, x5, row2Y + offsetY, item);
            }
        }
    }

    private void onDrawLauncherTopMost(Canvas canvas) {
        // Nothing at all is drawn on this page until the most-used data exists.
        if (LauncherManager.getInstance().getTopMostData() != null) {
            int size = LauncherManager.getInstance().getTopMostData().size();
            float iconSize = mLaunchSpec.getF(LaunchSpec.ICON_SIZE_BIG);
            float col1X = mLaunchSpec.getF(LaunchSpec.COL1_X_BIG);
            float col2X = mLaunchSpec.getF(LaunchSpec.COL2_X_BIG);
            float row1Y = mLaunchSpec.getF(LaunchSpec.ROW_MOST_USED_1_Y_BIG);
            float row2Y = mLaunchSpec.getF(LaunchSpec.ROW2_Y_BIG);
            float textY = mLaunchSpec.getF(LaunchSpec.MOST_USED_Y);

            // Draw Most used
            String mostUsedText = getLocalizedString(R.string.launcher_most_used_title);
            mMostUsedTextPaint.getTextBounds(mostUsedText, 0, mostUsedText.toString().length(), mMostUsedTextBaunds);
            canvas.drawText(mostUsedText, mWatchFaceCenter.x - mMostUsedTextBaunds.width() / 2, textY + mMostUsedTextBaunds.height() / 2, mMostUsedTextPaint);

            // An empty list shows an explanation instead of icons. At most four entries are shown
            // in a 2x2 grid, and any extra entries are ignored.
            if (size == 0) {
                mostUsedText = getLocalizedString(R.string.launcher_most_use_empty_desc1, getLocalizedString(R.string.app_name));
                float offtY = mLaunchSpec.getF(LaunchSpec.MOST_USED_ERROR1_Y);
                drawMultilineText(canvas, mWatchFaceCenter.x, offtY, mMostUsedTextPaint, mostUsedText);
            } else {
                if (size > 0) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(0);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col1X, row1Y, item);
                }

                if (size > 1) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(1);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col2X, row1Y, item);
                }

                if (size > 2) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(2);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col1X, row2Y, item);
                }

                if (size > 3) {
                    LauncherItem item = LauncherManager.getInstance().getTopMostData().get(3);
                    drawLauncherMostUsedIcon(item.getBitmap(iconSize, true, getApplicationContext()), canvas, col2X, row2Y, item);
                }
            }
        }
    }

}
