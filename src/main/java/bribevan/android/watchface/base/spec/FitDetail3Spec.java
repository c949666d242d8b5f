package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Fit page 3. The face only renders it; no value is read from it.
 */
public class FitDetail3Spec extends BaseSpec {

    public FitDetail3Spec() {
        super(320f);
    }
}
