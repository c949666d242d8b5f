/*
 * Builds and shows a pickable list of colours for one setting. The palette is chosen by mId, and
 * for mId 5 also by getContextId(). It may be sorted by HSV, gets fixed Black/White or
 * Transparent/White rows in front, and rows past a per-palette count are tagged PREMIUM unless
 * isPremiumUnlockedOrPaidApp() is true. onInitViews builds the adapter from
 * getDataToPopulateAdapter and attaches it to the recycler view. onInitListeners then makes a row
 * click hand that row's id to setResultInt after a delayed animation; for colour rows the id is
 * the colour value itself.
 */
package bribevan.android.watchface.base.activity.config;

import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.view.WearableRecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.model.ColorItem;
import bribevan.android.watchface.base.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ColorConfigListActivity extends BaseWearConfigActivity {

    /**
     * Looked up by the id listRecyclerView; onInitViews dereferences it, so it has to be bound
     * before that method runs.
     */
    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Assigned only in onInitViews and read in onInitListeners, so onInitViews must have run first
     * or setOnItemClickListener is called on null.
     */
    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // The id delivered here is whatever the row got through setId: the ARGB colour for colour
        // rows, e.g. Color.WHITE for the White row, or the fixed transparent id.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String label) {
                // The result is set only when postDelayedAnimation runs this Runnable, not at the
                // moment of the click; id is final so the Runnable can capture it.
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        setResultInt(id);
                    }
                });
            }
        });

    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        // The whole list, including PREMIUM tags and lock flags, is computed once here from the
        // current mId, context id and premium state.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mWearableRecyclerView.setLayoutManager(layoutManager);
        // The list is never resized after creation, so RecyclerView may skip re-measuring itself
        // when items change.
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);

        requestFocusOnWearableRecyclerView(mWearableRecyclerView);
    }

    /**
     * Returns the header row first in every case; when mId (or, for mId 5, the context id) matches
     * no palette, or the palette is empty, the header is the only row returned.
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        ArrayList<BaseConfigAdapter.ConfigItemType> configItems = new ArrayList<>();
        configItems.add(new ActivityHeaderConfigItem(getString(R.string.config_color_title), null));

        // items stays null for unmatched ids; isSort and showBlackAndWhite are set only by the
        // shared-palette group, and the default flags only change the fixed rows' labels and
        // order.
        List<ColorItem> items = null;
        boolean isSort = false;
        boolean showBlackAndWhite = false;
        boolean whiteAsDefault = false;
        boolean blackAsDefault = false;
        boolean transparentAsDefault = false;
        boolean otherAsDefault = false;
        boolean isPremiumList = false;
        switch (mId) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            // These ids share the general palette, sorted, with Black and White rows added. mId
            // 10, 12 and 13 mark White, Black or "other" as default; transparentAsDefault needs
            // both mId 1 and context 13, e.g. mId 1 from context 13 shows Transparent and White
            // instead of Black and White.
            case 13: {
                whiteAsDefault = mId == 10;
                blackAsDefault = mId == 12;
                otherAsDefault = mId == 13;
                transparentAsDefault = getContextId() == 13 && mId == 1;
                items = Util.getColors(getApplicationContext(), R.array.colors, R.array.colorNames);
                isSort = true;
                showBlackAndWhite = true;
                break;
            }
            case 2:
                items = Util.getColors(getApplicationContext(), R.array.edf_bg_colors, R.array.edf_bg_color_names);
                break;
            case 3:
                items = Util.getColors(getApplicationContext(), R.array.edf_bb_colors, R.array.edf_bb_color_names);
                break;
            case 4:
                items = Util.getColors(getApplicationContext(), R.array.edf_second_colors, R.array.edf_second_color_names);
                break;
            case 5:
                // palette depends on the watch face the screen was opened for
                switch (getContextId()) {
                    case 1:
                        items = Util.getColors(getApplicationContext(), R.array.atlas_colors, R.array.atlas_color_names);
                        break;
                    case 2:
                        items = Util.getColors(getApplicationContext(), R.array.black_colors, R.array.black_color_names);
                        break;
                    case 3:
                        // Only this palette uses the locked-after-eight rule in the loop below;
                        // the other locked palettes are matched by mId there.
                        isPremiumList = true;
                        items = Util.getColors(getApplicationContext(),
                                R.array.classic_colors, R.array.classic_color_names);
                        break;
                    case 8:
                        items = Util.getColors(getApplicationContext(), R.array.rwr_colors, R.array.rwr_color_names);
                        break;
                    case CONTEXT_ID_SPIN:
                        items = Util.getColors(getApplicationContext(), R.array.spin_colors, R.array.spin_color_names);
                        break;
                    // Any other context leaves items null, so only the header is shown.
                    default:
                        break;
                }
                break;
            case 14:
                items = Util.getColors(getApplicationContext(),
                        R.array.color_wf_colors, R.array.color_wf_color_names);
                break;
            case 15:
                items = Util.getColors(getApplicationContext(),
                        R.array.digi_wf_colors, R.array.digi_wf_color_names);
                break;
            case 16:
                items = Util.getColors(getApplicationContext(),
                        R.array.rw_wf_colors, R.array.rw_wf_color_names);
                break;
            case 17:
                items = Util.getColors(getApplicationContext(),
                        R.array.winter_wf_colors, R.array.winter_wf_color_names);
                break;
            case 18:
                items = Util.getColors(getApplicationContext(),
                        R.array.minimal_wf_colors, R.array.minimal_wf_color_names);
                break;
            case 19:
                items = Util.getColors(getApplicationContext(),
                        R.array.minimal_wf_bg_colors, R.array.minimal_wf_bg_color_names);
                break;
            case 20:
                items = Util.getColors(getApplicationContext(),
                        R.array.analog_wf_colors, R.array.analog_wf_color_names);
                break;
            case 21:
                items = Util.getColors(getApplicationContext(),
                        R.array.analog_wf_bg_colors, R.array.analog_wf_bg_color_names);
                break;
            case 27: {
                items = Util.getColors(getApplicationContext(),
                        R.array.flower_wf_colors, R.array.flower_wf_color_names);
                break;
            }
            case 28: {
                items = Util.getColors(getApplicationContext(),
                        R.array.flower_wf_bg_colors, R.array.flower_wf_bg_color_names);
                break;
            }
            case 29: {
                items = Util.getColors(getApplicationContext(),
                        R.array.flower_wf_flower_colors, R.array.flower_wf_flower_names);
                break;
            }
            case 32:
                items = Util.getColors(getApplicationContext(),
                        R.array.chrono_wf_colors, R.array.chrono_wf_color_names);
                break;
            case 33:
                items = Util.getColors(getApplicationContext(),
                        R.array.chrono_wf_bg_colors, R.array.chrono_wf_bg_color_names);
                break;
            case 35:
                items = Util.getColors(getApplicationContext(),
                        R.array.capsule_wf_colors, R.array.capsule_wf_color_names);
                break;
            case 36:
                items = Util.getColors(getApplicationContext(),
                        R.array.capsule_wf_bg_colors, R.array.capsule_wf_bg_color_names);
                break;
            // Unlisted ids leave items null; the result is just the header row.
            default:
                break;
        }

        if(items != null && isSort) {
            // Sorts in place by hue, then saturation, then value, each descending. E.g. a blue
            // with hue 240 comes before a red with hue 0; two colours with equal hue are ordered
            // by saturation.
            Collections.sort(items, new Comparator<ColorItem> () {
                @Override
                public int compare(ColorItem o1, ColorItem o2) {
                    float[] hsv= new float[3];
                    float[] hsv2= new float[3];

                    Color.colorToHSV(o1.getColor(), hsv);
                    Color.colorToHSV(o2.getColor(), hsv2);

                    for (int i = 0; i < 3; i++) {
                        if (hsv[i] != hsv2[i]) {
                            // Returning 1 when o1's component is smaller puts o1 after o2, which
                            // is what makes the order descending.
                            return hsv[i] < hsv2[i] ? 1 : -1;
                        }
                    }

                    // Only colours with identical HSV compare equal; they keep their relative
                    // order because Collections.sort is stable.
                    return 0;
                }
            });
        }


        // The fixed Black/White or Transparent rows are added only when the palette has at least
        // one colour.
        if (items != null && items.size() > 0) {
            // A single suffix shared by the fixed rows; each row below appends it only if its own
            // default flag is set, e.g. mId 12 gives "Black (default)" and plain "White".
            String suffix = (whiteAsDefault || blackAsDefault
                    || transparentAsDefault || otherAsDefault) ? " (default)" : "";
            // The transparent case replaces this pair with its own Transparent and White rows, so
            // Black is not offered there.
            if (showBlackAndWhite && !transparentAsDefault) {
                OneLineConfigItem colorConfigItem = new OneLineConfigItem("Black" + (blackAsDefault ? suffix : ""), 0);
                colorConfigItem.setId(Color.BLACK);
                colorConfigItem.setCircleOnly(true);
                colorConfigItem.setSmallCircle(false);
                colorConfigItem.setFgColor(Color.BLACK);

                OneLineConfigItem colorConfigItem2 = new OneLineConfigItem("White" + ((whiteAsDefault || otherAsDefault) ? suffix : ""), 0);
                colorConfigItem2.setId(Color.WHITE);
                colorConfigItem2.setCircleOnly(true);
                colorConfigItem2.setSmallCircle(false);
                colorConfigItem2.setFgColor(Color.WHITE);
                // The default row goes first: White leads when White or "other" is the default,
                // otherwise Black leads. Note that otherAsDefault also puts the suffix on White.
                if (whiteAsDefault || otherAsDefault) {
                    configItems.add(colorConfigItem2);
                    configItems.add(colorConfigItem);

                } else {
                    configItems.add(colorConfigItem);
                    configItems.add(colorConfigItem2);
                }
            }

            // Only reached for mId 1 with context 13; the suffix here is always " (default)"
            // because transparentAsDefault is one of the flags that set it.
            if (transparentAsDefault) {
                OneLineConfigItem colorConfigItem = new OneLineConfigItem("Transparent" + suffix, 0);
                // id that stands for the transparent option
                colorConfigItem.setId(3471289);
                colorConfigItem.setIconId(R.drawable.ic_menu_w_transparent);
                configItems.add(colorConfigItem);

                OneLineConfigItem colorConfigItem2 = new OneLineConfigItem("White", 0);
                colorConfigItem2.setId(Color.WHITE);
                colorConfigItem2.setCircleOnly(true);
                colorConfigItem2.setSmallCircle(false);
                colorConfigItem2.setFgColor(Color.WHITE);
                configItems.add(colorConfigItem2);
            }

            // 1-based position among palette colours only, counted after sorting; the fixed
            // Black/White/Transparent rows do not advance it.
            int orderColor = 1;
            for (ColorItem item : items) {
                String colorName = item.getKey();
                boolean isLocked = false;
                // For the premium classic palette the first eight colours stay free; from the
                // ninth on each row is tagged and locked unless premium is unlocked or the app is
                // paid.
                if(isPremiumList && orderColor > 8 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                // Ids 14, 15, 16, 20, 27, 29, 32, 33, 35 and 36 leave the first two colours free;
                // e.g. with five colours, rows 3 to 5 get " (PREMIUM)". At most one of these
                // checks can match, since each tests a different mId.
                if(mId == 16 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 14 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 15 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 20 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                // mId 21 and mId 28 below are the only ids that allow three free colours instead
                // of two.
                if(mId == 21 && orderColor > 3 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 27 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 29 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 28 && orderColor > 3 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 32 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 33 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 35 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                if(mId == 36 && orderColor > 2 && !isPremiumUnlockedOrPaidApp()) {
                    colorName = colorName + " (PREMIUM)";
                    isLocked = true;
                }

                OneLineConfigItem colorConfigItem = new OneLineConfigItem(colorName, 0);
                // The row id is the colour itself, which is the value the click listener passes to
                // setResultInt.
                colorConfigItem.setId(item.getColor());
                colorConfigItem.setCircleOnly(true);
                colorConfigItem.setSmallCircle(false);
                colorConfigItem.setFgColor(item.getColor());
                // The tag is already in the label; this flag carries the same locked state to the
                // row object.
                colorConfigItem.setLocked(isLocked);
                configItems.add(colorConfigItem);
                orderColor++;
            }
        }
        // Rows come out in display order: header, then the fixed rows if any, then the palette in
        // its final order.
        return configItems;
    }
}
