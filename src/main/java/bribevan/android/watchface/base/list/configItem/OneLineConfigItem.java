package bribevan.android.watchface.base.list.configItem;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

/**
 * One selectable row: a label with either an icon or a colour circle. The id is what a tap
 * reports (a style id, a colour value, ...). A locked row is shown with a lock and reports no tap.
 */
public class OneLineConfigItem implements BaseConfigAdapter.ConfigItemType {
    private final String mLabel;
    private int mIconId;
    private int mId;
    private boolean mCircleOnly;
    private boolean mSmallCircle;
    private int mFgColor;
    private boolean mLocked;

    public OneLineConfigItem(String label, int iconId) {
        mLabel = label;
        mIconId = iconId;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getIconId() {
        return mIconId;
    }

    public void setIconId(int iconId) {
        mIconId = iconId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public boolean isCircleOnly() {
        return mCircleOnly;
    }

    public void setCircleOnly(boolean circleOnly) {
        mCircleOnly = circleOnly;
    }

    public boolean isSmallCircle() {
        return mSmallCircle;
    }

    public void setSmallCircle(boolean smallCircle) {
        mSmallCircle = smallCircle;
    }

    public int getFgColor() {
        return mFgColor;
    }

    public void setFgColor(int fgColor) {
        mFgColor = fgColor;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public int getConfigType() {
        return BaseConfigAdapter.TYPE_ONE_LINE;
    }
}
