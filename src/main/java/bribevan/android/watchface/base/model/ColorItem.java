/*
 * Pairs a key with a color given as hex without alpha, keeping both the raw string and its parsed
 * opaque ARGB int.
 */
package bribevan.android.watchface.base.model;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorItem {
    private String key;
    private String hexColor;
    private int color;

    public ColorItem(String key, String hexColorWithOutAlpha) {
        this.key = key;
        setHexColor(hexColorWithOutAlpha);
    }

    public int getColor() {
        return color;
    }

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String hexColorWithOutAlpha) {
        this.hexColor = hexColorWithOutAlpha;
        if (!TextUtils.isEmpty(hexColorWithOutAlpha)) {
            try {
                // The "ff" prefix forces full opacity, e.g. "00ff00" becomes "#ff00ff00". If
                // parsing fails, or the string is empty, hexColor still changes but color keeps
                // its old value (0 for a new item).
                color = Color.parseColor("#ff" + hexColorWithOutAlpha);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
