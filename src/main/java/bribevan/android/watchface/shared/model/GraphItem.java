package bribevan.android.watchface.shared.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Points of one graph, each a fraction of the graph height: 0 sits on the bottom axis, 1 on the
 * top one.
 */
public class GraphItem {
    public List<Float> data;

    public GraphItem(List<Float> data) {
        this.data = data;
    }

    /**
     * Spreads the values between the lowest (0) and the highest (1). Null values give 0, all equal
     * values give 0.5.
     */
    public static GraphItem fromRange(List<Float> values) {
        Float min = null;
        Float max = null;
        for (Float v : values) {
            if (v == null)
                continue;
            min = min == null ? v : Math.min(min, v);
            max = max == null ? v : Math.max(max, v);
        }
        List<Float> data = new ArrayList<>();
        for (Float v : values) {
            if (v == null)
                data.add(0f);
            else if (max - min == 0)
                data.add(0.5f);
            else
                data.add((v - min) / (max - min));
        }
        return new GraphItem(data);
    }

    /**
     * Bars from zero: the highest value gives 1. Null or negative values give 0.
     */
    public static GraphItem fromZero(List<Float> values) {
        float max = 0;
        for (Float v : values) {
            if (v != null)
                max = Math.max(max, v);
        }
        List<Float> data = new ArrayList<>();
        for (Float v : values) {
            data.add(v == null || v <= 0 || max == 0 ? 0f : v / max);
        }
        return new GraphItem(data);
    }
}
