package bribevan.android.watchface.shared.model.fit;

/**
 * Fit data the phone sends as JSON, e.g.
 * {"stepItem":{"values":[4000,5200,...]},"caloricItem":{"values":[...]},"distanceItem":{"values":[...]}}.
 * A series missing from the JSON stays null.
 */
public class FitItem {
    public FitDataItem stepItem;
    public FitDataItem caloricItem;
    public FitDataItem distanceItem;
}
