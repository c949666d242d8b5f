package bribevan.android.watchface.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * Pairs the two string arrays by index: the name becomes the item key (the row label) and the
     * colour is a 6-digit hex string without '#'. Extra entries of the longer array are dropped.
     * The list is mutable, callers sort it in place.
     */
    public static List<ColorItem> getColors(Context context, int colorsArray, int namesArray) {
        String[] colors = context.getResources().getStringArray(colorsArray);
        String[] names = context.getResources().getStringArray(namesArray);
        int count = Math.min(colors.length, names.length);
        List<ColorItem> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(new ColorItem(names[i], colors[i]));
        }
        return items;
    }

    /**
     * The context with its resources in the language chosen in the settings.
     */
    public static Context getLocalizedContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(ConfigManager.getInstance().getSelectedLocale());
        return context.createConfigurationContext(configuration);
    }

    /**
     * The same RGB with the alpha set to alpha (0..1) times 255.
     */
    public static int getColorWithAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
