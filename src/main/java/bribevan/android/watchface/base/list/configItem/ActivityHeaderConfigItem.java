package bribevan.android.watchface.base.list.configItem;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

/**
 * The title row at the top of a settings list, with an optional second line.
 */
public class ActivityHeaderConfigItem implements BaseConfigAdapter.ConfigItemType {
    private final String mTitle;
    private final String mSubtitle;

    public ActivityHeaderConfigItem(String title, String subtitle) {
        mTitle = title;
        mSubtitle = subtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    @Override
    public int getConfigType() {
        return BaseConfigAdapter.TYPE_HEADER;
    }
}
