package bribevan.android.watchface.base;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.ustwo.clockwise.WatchShape;

public class SpinWatchFace extends BaseFeaturesWatchFace {

    private Bitmap mDialAmbientBitmap;
    private Bitmap mMarkersBitmap;

    /**
     * Builds the ambient marker bitmap once and reuses it until a background refresh is requested.
     */
    private void refreshMarkersBitmapAmbient(boolean refreshBackground){
        if (mDialAmbientBitmap == null || refreshBackground) {
            int style = ConfigManager.getInstance().getMarkerStyle();
            boolean b = style == 1;

            boolean darkBackground = ConfigManager.getInstance().isDarkBgInAmbient();

            boolean isRound = getWatchShape() == WatchShape.CIRCLE;

            // The name is prefix, then shape, then variant: style 2 on a round face with a dark
            // background gives "ic_marker2_r_6". A style outside 1 to 5 leaves the prefix empty.
            String resName;
            style = ConfigManager.getInstance().getMarkerStyle();
            resName = "";
            if (style == 1) {
                resName = "ic_marker1_";
            } else if (style == 2) {
                resName = "ic_marker2_";
            } else if (style == 3) {
                resName = "ic_marker3_";
            } else if (style == 4) {
                resName = "ic_marker4_";
            } else if (style == 5) {
                resName = "ic_marker5_";
            }

            if (!isRound) {
                resName += "sq_";
            } else {
                resName += "r_";
            }

            if (darkBackground)
                resName = resName + "6";
            else {
                resName = resName + "12";
            }

            // getIdentifier returns 0 when no drawable has this name, and then the previous
            // bitmap, possibly null, is kept.
            int id = getResources().getIdentifier(resName, "drawable", getPackageName());
            if (id > 0) {

                mDialAmbientBitmap = BitmapFactory.decodeResource(getResources(), id);

                // Style 1 is sized by SEC_INDICATOR and every other style by SEC_INDICATOR2.
                float secRadius = mNormalSpec.getF(b?"SEC_INDICATOR":"SEC_INDICATOR2");

                // Scales to a square. The cast truncates, so 180.7 becomes 180, and the result
                // must stay at least 1 or scaling throws.
                mDialAmbientBitmap = Bitmap.createScaledBitmap(mDialAmbientBitmap,
                        (int) secRadius,
                        (int) secRadius, true);

            }
        }
    }

    /**
     * Uses the same naming, lookup and scaling as the ambient version, cached in mMarkersBitmap.
     */
    private void refreshMarkersBitmap(boolean refreshBackground){
        if (refreshBackground || mMarkersBitmap == null) {
            boolean b = ConfigManager.getInstance().getMarkerStyle() == 1;
            ConfigManager.getInstance().useTrueBlack();
            boolean isRound = getWatchShape() == WatchShape.CIRCLE;
            ConfigManager.getInstance().getMarkersColor();

            String resName;
            int style = ConfigManager.getInstance().getMarkerStyle();
            resName = "";
            if (style == 1) {
                resName = "ic_marker1_";
            } else if (style == 2) {
                resName = "ic_marker2_";
            } else if (style == 3) {
                resName = "ic_marker3_";
            } else if (style == 4) {
                resName = "ic_marker4_";
            } else if (style == 5) {
                resName = "ic_marker5_";
            }

            if (!isRound) {
                resName += "sq_";
            } else {
                resName += "r_";
            }

            // Colours 0, 1 and 2 all pick the "12" variant; any other value adds no suffix.
            if (ConfigManager.getInstance().getMarkersColor() == 1) {
                resName = resName + "12";
            } else if(ConfigManager.getInstance().getMarkersColor() == 0
                ) {
                resName = resName + "12";
            } else if(ConfigManager.getInstance().getMarkersColor() == 2
                ){
                resName = resName + "12";
            }

            int id = getResources().getIdentifier(resName, "drawable", getPackageName());
            if (id > 0) {
                mMarkersBitmap = BitmapFactory.decodeResource(getResources(), id);

                float secRadius = mNormalSpec.getF(b?"SEC_INDICATOR":"SEC_INDICATOR2");

                mMarkersBitmap = Bitmap.createScaledBitmap(mMarkersBitmap,
                        (int) secRadius,
                        (int) secRadius, true);

            }
        }
    }
}
