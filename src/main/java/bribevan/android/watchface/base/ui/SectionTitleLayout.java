package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import bribevan.android.watchface.base.R;

/**
 * A section heading inside a settings screen, from android:title.
 */
public class SectionTitleLayout extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.title};

    private TextView mTitle;

    public SectionTitleLayout(Context context) {
        this(context, null);
    }

    public SectionTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_section_title, this, true);
        mTitle = findViewById(R.id.layoutTitle);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mTitle.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
}
