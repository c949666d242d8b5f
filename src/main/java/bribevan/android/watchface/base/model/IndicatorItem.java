package bribevan.android.watchface.base.model;

import android.graphics.Rect;

/**
 * A tappable indicator whose tap area is given on the 320-unit frame; the live-edit page scales
 * it by the screen ratio and moves it by the page offset before testing a tap.
 */
public class IndicatorItem {
    private final String key;
    private final Rect tapCoo;
    private float ratio = 1f;
    private float translatedVal;

    public IndicatorItem(String key, Rect tapCoo) {
        this.key = key;
        this.tapCoo = tapCoo;
    }

    public String getKey() {
        return key;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setTranslatedVal(float translatedVal) {
        this.translatedVal = translatedVal;
    }

    public Rect getScaledAndTranslatedTapCoo() {
        if (tapCoo == null) {
            return null;
        }
        return new Rect(Math.round(tapCoo.left * ratio + translatedVal), Math.round(tapCoo.top * ratio + translatedVal),
                Math.round(tapCoo.right * ratio + translatedVal), Math.round(tapCoo.bottom * ratio + translatedVal));
    }
}
