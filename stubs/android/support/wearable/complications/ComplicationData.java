// Stand-in for android.support.wearable.complications.ComplicationData of the Wear support library
// (com.google.android.support:wearable), which no registry serves. The data a complication
// provider sends for one slot: type, texts, icons, image and range values, tap action and the
// time window in which it is valid; the type constants keep the library's values.
package android.support.wearable.complications;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class ComplicationData {

    public static final int TYPE_NOT_CONFIGURED = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_SHORT_TEXT = 3;
    public static final int TYPE_RANGED_VALUE = 5;
    public static final int TYPE_ICON = 6;
    public static final int TYPE_SMALL_IMAGE = 7;
    public static final int TYPE_NO_PERMISSION = 9;
    public static final int TYPE_NO_DATA = 10;

    public static final int IMAGE_STYLE_PHOTO = 1;
    public static final int IMAGE_STYLE_ICON = 2;

    private final int mType;
    private final ComplicationText mShortText;
    private final ComplicationText mShortTitle;
    private final Icon mIcon;
    private final Icon mBurnInProtectionIcon;
    private final Icon mSmallImage;
    private final int mImageStyle;
    private final float mValue;
    private final float mMinValue;
    private final float mMaxValue;
    private final PendingIntent mTapAction;
    private final long mStartTime;
    private final long mEndTime;

    private ComplicationData(Builder builder) {
        mType = builder.mType;
        mShortText = builder.mShortText;
        mShortTitle = builder.mShortTitle;
        mIcon = builder.mIcon;
        mBurnInProtectionIcon = builder.mBurnInProtectionIcon;
        mSmallImage = builder.mSmallImage;
        mImageStyle = builder.mImageStyle;
        mValue = builder.mValue;
        mMinValue = builder.mMinValue;
        mMaxValue = builder.mMaxValue;
        mTapAction = builder.mTapAction;
        mStartTime = builder.mStartTime;
        mEndTime = builder.mEndTime;
    }

    public int getType() {
        return mType;
    }

    /**
     * @return true when the data is valid at the given time (inside its start..end window)
     */
    public boolean isActive(long dateTimeMillis) {
        return dateTimeMillis >= mStartTime && dateTimeMillis <= mEndTime;
    }

    public ComplicationText getShortText() {
        return mShortText;
    }

    public ComplicationText getShortTitle() {
        return mShortTitle;
    }

    public Icon getIcon() {
        return mIcon;
    }

    public Icon getBurnInProtectionIcon() {
        return mBurnInProtectionIcon;
    }

    public Icon getSmallImage() {
        return mSmallImage;
    }

    public int getImageStyle() {
        return mImageStyle;
    }

    public float getValue() {
        return mValue;
    }

    public float getMinValue() {
        return mMinValue;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public PendingIntent getTapAction() {
        return mTapAction;
    }

    public static final class Builder {
        private final int mType;
        private ComplicationText mShortText;
        private ComplicationText mShortTitle;
        private Icon mIcon;
        private Icon mBurnInProtectionIcon;
        private Icon mSmallImage;
        private int mImageStyle = IMAGE_STYLE_PHOTO;
        private float mValue;
        private float mMinValue;
        private float mMaxValue;
        private PendingIntent mTapAction;
        private long mStartTime = 0;
        private long mEndTime = Long.MAX_VALUE;

        public Builder(int type) {
            mType = type;
        }

        public Builder setShortText(ComplicationText shortText) {
            mShortText = shortText;
            return this;
        }

        public Builder setShortTitle(ComplicationText shortTitle) {
            mShortTitle = shortTitle;
            return this;
        }

        public Builder setIcon(Icon icon) {
            mIcon = icon;
            return this;
        }

        public Builder setBurnInProtectionIcon(Icon icon) {
            mBurnInProtectionIcon = icon;
            return this;
        }

        public Builder setSmallImage(Icon smallImage) {
            mSmallImage = smallImage;
            return this;
        }

        public Builder setImageStyle(int imageStyle) {
            mImageStyle = imageStyle;
            return this;
        }

        public Builder setValue(float value) {
            mValue = value;
            return this;
        }

        public Builder setMinValue(float minValue) {
            mMinValue = minValue;
            return this;
        }

        public Builder setMaxValue(float maxValue) {
            mMaxValue = maxValue;
            return this;
        }

        public Builder setTapAction(PendingIntent tapAction) {
            mTapAction = tapAction;
            return this;
        }

        public Builder setStartTime(long startTime) {
            mStartTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            mEndTime = endTime;
            return this;
        }

        /**
         * Builds with whatever was set, unlike the Wear support library, whose build throws
         * IllegalStateException when a field the type requires is missing, such as short text for
         * TYPE_SHORT_TEXT.
         */
        public ComplicationData build() {
            return new ComplicationData(this);
        }
    }
}
