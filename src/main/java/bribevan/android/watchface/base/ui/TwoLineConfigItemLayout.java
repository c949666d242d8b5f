package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import bribevan.android.watchface.base.R;

/**
 * A tappable settings row: the title (android:title) and a second line with the current value
 * (android:summary or setValue).
 */
public class TwoLineConfigItemLayout extends LinearLayout {

    // Must stay in ascending id order for obtainStyledAttributes.
    private static final int[] ATTRS = {android.R.attr.title, android.R.attr.summary};

    private TextView mTitle;
    private TextView mValue;

    public TwoLineConfigItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_two_line_config_item, this, true);
        mTitle = findViewById(R.id.layoutTitle);
        mValue = findViewById(R.id.layoutValue);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mTitle.setText(a.getText(0));
        setValue(a.getText(1));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * The second line; hidden while empty.
     */
    public void setValue(CharSequence value) {
        mValue.setText(value);
        mValue.setVisibility(value == null || value.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getValue() {
        return mValue.getText();
    }
}
