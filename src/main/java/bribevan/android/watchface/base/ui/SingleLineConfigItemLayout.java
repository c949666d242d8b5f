package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import bribevan.android.watchface.base.R;

/**
 * A tappable settings row with one line of text, from android:title.
 */
public class SingleLineConfigItemLayout extends ActivityTitleLayout {

    public SingleLineConfigItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_single_line_config_item);
    }
}
