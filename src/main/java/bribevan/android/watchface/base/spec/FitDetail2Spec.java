package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Second fit page: the font sizes of the graph values and the day labels.
 */
public class FitDetail2Spec extends BaseSpec {
    public static final String DAY_FONT_SIZE = "DAY_FONT_SIZE";
    public static final String VALUE_FONT_SIZE = "VALUE_FONT_SIZE";

    public FitDetail2Spec() {
        super(320f);

        addF(VALUE_FONT_SIZE, 12);
        addF(DAY_FONT_SIZE, 10);
    }
}
