package bribevan.android.watchface.base.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Draws a text inside a rect: laid out in a StaticLayout of the rect's width with at most
 * maxLines lines, the text size shrunk from the paint's size until the text fits the rect
 * without being cut (down to the minimum text size, where the end is ellipsized), aligned by the
 * alignment and centred vertically. The layout is kept until the text, the rect, an option or
 * the paint's size or typeface changes, or requestUpdateLayout() is called.
 */
public class MyTextRenderer {

    private static final float SHRINK_FACTOR = 0.9f;

    private TextPaint mPaint;
    private final TextPaint mLayoutPaint = new TextPaint();
    private CharSequence mText = "";
    private int mMaxLines = 1;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_CENTER;
    private float mMinTextSize = 6f;

    private StaticLayout mLayout;
    private boolean mNeedUpdateLayout = true;
    private final Rect mLayoutBounds = new Rect();
    private float mLayoutSourceTextSize;
    private Typeface mLayoutSourceTypeface;

    public void setPaint(TextPaint paint) {
        mPaint = paint;
        mNeedUpdateLayout = true;
    }

    public void setText(CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        if (!TextUtils.equals(mText, newText)) {
            mText = newText;
            mNeedUpdateLayout = true;
        }
    }

    public void setMaxLines(int maxLines) {
        if (mMaxLines != maxLines && maxLines > 0) {
            mMaxLines = maxLines;
            mNeedUpdateLayout = true;
        }
    }

    public void setAlignment(Layout.Alignment alignment) {
        if (mAlignment != alignment) {
            mAlignment = alignment;
            mNeedUpdateLayout = true;
        }
    }

    /**
     * The text is not shrunk below this size (px); a text that still does not fit is ellipsized.
     */
    public void setMinTextSize(float minTextSize) {
        if (mMinTextSize != minTextSize) {
            mMinTextSize = minTextSize;
            mNeedUpdateLayout = true;
        }
    }

    /**
     * Lays the text out again on the next draw, e.g. after the paint changed.
     */
    public void requestUpdateLayout() {
        mNeedUpdateLayout = true;
    }

    float getLayoutTextSize() {
        return mLayoutPaint.getTextSize();
    }

    public void draw(Canvas canvas, Rect bounds) {
        if (mPaint == null || TextUtils.isEmpty(mText) || bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        if (mNeedUpdateLayout || mLayout == null || !mLayoutBounds.equals(bounds)
                || mLayoutSourceTextSize != mPaint.getTextSize()
                || !Objects.equals(mLayoutSourceTypeface, mPaint.getTypeface())) {
            updateLayout(bounds);
        }
        mLayoutPaint.setColor(mPaint.getColor());
        mLayoutPaint.setAntiAlias(mPaint.isAntiAlias());

        float top = bounds.top + (bounds.height() - mLayout.getHeight()) / 2f;
        canvas.save();
        canvas.translate(bounds.left, top);
        mLayout.draw(canvas);
        canvas.restore();
    }

    private void updateLayout(Rect bounds) {
        mNeedUpdateLayout = false;
        mLayoutBounds.set(bounds);
        mLayoutSourceTextSize = mPaint.getTextSize();
        mLayoutSourceTypeface = mPaint.getTypeface();
        mLayoutPaint.set(mPaint);

        float textSize = mPaint.getTextSize();
        StaticLayout layout = buildLayout(bounds.width());
        while (!fits(layout, bounds) && textSize > mMinTextSize) {
            textSize = Math.max(mMinTextSize, textSize * SHRINK_FACTOR);
            mLayoutPaint.setTextSize(textSize);
            layout = buildLayout(bounds.width());
        }
        mLayout = layout;
    }

    private StaticLayout buildLayout(int width) {
        return StaticLayout.Builder.obtain(mText, 0, mText.length(), mLayoutPaint, width)
                .setAlignment(mAlignment)
                .setMaxLines(mMaxLines)
                .setEllipsize(TextUtils.TruncateAt.END)
                .setIncludePad(false)
                .build();
    }

    private boolean fits(StaticLayout layout, Rect bounds) {
        int lastLine = layout.getLineCount() - 1;
        int shown = layout.getLineEnd(lastLine) - layout.getEllipsisCount(lastLine);
        return shown == mText.length() && layout.getHeight() <= bounds.height();
    }
}
