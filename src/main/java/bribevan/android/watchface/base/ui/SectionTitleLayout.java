package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import bribevan.android.watchface.base.R;

/**
 * A section heading inside a settings screen, from android:title.
 */
public class SectionTitleLayout extends ActivityTitleLayout {

    public SectionTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_section_title);
    }
}
