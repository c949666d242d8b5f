package bribevan.android.watchface.base.spec;

import bribevan.android.watchface.base.model.BaseSpec;

/**
 * Fit page 4. The face only renders it; no value is read from it.
 */
public class FitDetail4Spec extends BaseSpec {

    public FitDetail4Spec() {
        super(320f);
    }
}
