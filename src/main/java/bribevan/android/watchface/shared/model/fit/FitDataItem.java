package bribevan.android.watchface.shared.model.fit;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.shared.model.GraphItem;

/**
 * One fit series: a value per day, oldest first, today last (steps, kcal or metres).
 */
public class FitDataItem {
    public List<Float> values = new ArrayList<>();

    /**
     * The series as bars from zero, the best day reaching the top.
     */
    public GraphItem getAxisValues() {
        return GraphItem.fromZero(values == null ? new ArrayList<>() : values);
    }
}
