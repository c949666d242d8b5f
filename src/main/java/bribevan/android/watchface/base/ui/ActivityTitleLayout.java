/*
 * Inflates the given layout into this view and shows android:title in its TextView with id
 * layoutTitle, which every passed layout must contain. The public constructor uses the
 * activity-title layout, and setTitle replaces the text later.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import bribevan.android.watchface.base.R;

/**
 * The title at the top of a settings screen, from android:title. The one-line views share it
 * with their own layout.
 */
public class ActivityTitleLayout extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.title};

    private TextView mTitle;

    public ActivityTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.view_activity_title);
    }

    protected ActivityTitleLayout(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        mTitle = findViewById(R.id.layoutTitle);
        // Index 0 of the returned array is android:title, the only attribute requested; recycling
        // returns the array for reuse.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mTitle.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
}
