/*
 * Shows a list of numbered style options in a WearableRecyclerView and returns the tapped option's
 * id as the activity result. getDataToPopulateAdapter picks the title, icons, labels, which
 * options appear, and which are locked, all from mId, the calling setting's id. Options for style
 * 5 and for hiding also depend on getContextId. onInitViews builds the adapter from that list, and
 * onInitListeners then installs a click handler on it. That handler passes the item id to
 * setResultInt through postDelayedAnimation.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.os.Bundle;
import android.support.wearable.view.WearableRecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;

import java.util.ArrayList;

public class MarkerStyleConfigListActivity extends BaseWearConfigActivity {

    /**
     * Filled by the binding from listRecyclerView, so the layout set in onCreate must contain that
     * id.
     */
    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    /**
     * Created in onInitViews and null until then.
     */
    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every config list of this kind uses activity_base_config; only the items differ.
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // This dereferences mAdapter, so it relies on onInitViews having already run.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, final int id, String value) {
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // The result is the item's numeric id, not its list position. For example,
                        // with stripes on an unpaid app the hide item sits at position 4 but
                        // returns id 4, while for the line style the hide item returns id 3.
                        setResultInt(id);
                    }
                });
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // The item list is computed once, here; mTitle is also set as a side effect of this call.
        mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
        requestFocusOnWearableRecyclerView(mWearableRecyclerView);
    }

    /**
     * Returns a header followed by styles 1 and 2, then styles 3, 4, 5 and hide where enabled. The
     * title goes in both mTitle and the header.
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        mTitle = getString(R.string.config_hands_markers_style);
        int styleId1Res = R.drawable.ic_menu_w_markers;
        int styleId2Res = R.drawable.ic_menu_w_markers;
        int styleId3Res = R.drawable.ic_menu_w_markers;
        int styleId4Res = R.drawable.ic_menu_w_markers;
        int style2Res = R.string.style_2;
        int style3Res = R.string.style_3;
        int styleHideRes = R.string.style_hide_markers;
        int style1Res = R.string.style_1;
        // The default hide id of 6 comes after style 5's id of 5, so each option's id stays
        // distinct when all of them are shown.
        int styleHideId = 6;
        boolean style3ItemLocked = false;
        boolean styleHideItemLocked = false;
        boolean showStyle3 = true;
        boolean showStyle4 = true;
        // Style 5 and the hide entry are offered only in some watch face contexts
        int contextId = getContextId();
        // Example: a context id of 3 turns on both style 5 and hide, and 8 turns on hide only.
        // Every switch case below resets style 5 and sets hide explicitly, so these results
        // survive only when mId matches no case.
        boolean showStyle5 = contextId == 2 || contextId == 3;
        boolean showStyleHide = contextId == 3 || contextId == 8;
        // An unmatched mId keeps the defaults: marker icons, styles 1 through 4, and the
        // context-based style 5 and hide options.
        switch (mId) {
            case HandConfigActivity.ID_MARKERS_STYLE:
                mTitle = getString(R.string.config_marker_hour);
                showStyle4 = false;
                showStyle5 = false;
                showStyleHide = false;
                break;
            case 23:
                mTitle = getString(R.string.config_marker_minute);
                styleId1Res = R.drawable.ic_menu_w_outer_style_dashed_accent;
                styleId2Res = R.drawable.ic_menu_w_outer_style_dashed_accent;
                styleId3Res = R.drawable.ic_menu_w_outer_style_dashed_accent;
                styleId4Res = R.drawable.ic_menu_w_outer_style_dashed_accent;
                showStyle5 = false;
                showStyleHide = false;
                break;
            case 24:
                mTitle = getString(R.string.config_font_style);
                styleId1Res = R.drawable.ic_menu_w_text_size_extra_large;
                styleId2Res = R.drawable.ic_menu_w_text_size_extra_large;
                styleId3Res = R.drawable.ic_menu_w_text_size_extra_large;
                styleId4Res = R.drawable.ic_menu_w_text_size_extra_large;
                showStyle5 = false;
                showStyleHide = false;
                break;
            // Number styles offer only styles 1 to 3 and leave style 3 with the default marker
            // icon.
            case HandConfigActivity.ID_NUMBERS_STYLE:
                mTitle = getString(R.string.config_hour_style);
                styleId1Res = R.drawable.ic_menu_w_numbers;
                styleId2Res = R.drawable.ic_menu_w_numbers;
                styleId3Res = R.drawable.ic_menu_w_numbers;
                showStyle4 = false;
                showStyle5 = false;
                showStyleHide = false;
                break;
            case 30:
                mTitle = getString(R.string.config_flower_style);
                styleId1Res = R.drawable.ic_menu_w_flower;
                styleId2Res = R.drawable.ic_menu_w_flower;
                styleId3Res = R.drawable.ic_menu_w_flower;
                styleId4Res = R.drawable.ic_menu_w_flower;
                showStyle5 = false;
                showStyleHide = false;
                break;
            case 31:
                mTitle = getString(R.string.config_stripe_style);
                styleId1Res = R.drawable.ic_menu_w_stripe_1;
                // Example for an unpaid app: header, stripes 1 (id 1), stripes 2 (id 2), stripes 3
                // labelled PREMIUM and locked (id 3), and hidden labelled PREMIUM and locked (id
                // 4).
                styleId2Res = R.drawable.ic_menu_w_stripe_2;
                styleId3Res = R.drawable.ic_menu_w_stripe_3;
                styleHideRes = R.string.style_stripes_hidden;
                style1Res = R.string.style_stripes_1;
                style2Res = R.string.style_stripes_2;
                style3Res = R.string.style_stripes_3;
                if (!isPremiumUnlockedOrPaidApp()) {
                    styleHideItemLocked = true;
                    style3ItemLocked = true;
                }
                showStyle4 = false;
                showStyle5 = false;
                showStyleHide = true;
                // Style 4 is hidden in this case, so its id 4 is free and goes to the hide item.
                styleHideId = 4;
                break;
            case 34:
                mTitle = getString(R.string.config_stripe_style_capsule);
                styleId1Res = R.drawable.ic_menu_w_stripe_thin;
                styleId2Res = R.drawable.ic_menu_w_stripe_medium;
                styleId3Res = R.drawable.ic_menu_w_stripe_thick;
                styleHideRes = R.string.style_stripes_capsule_hidden;
                style1Res = R.string.style_stripes_capsule_1;
                style2Res = R.string.style_stripes_capsule_2;
                style3Res = R.string.style_stripes_capsule_3;
                showStyle4 = false;
                showStyle5 = false;
                showStyleHide = true;
                styleHideId = 4;
                break;
            case 37:
                mTitle = getString(R.string.config_line_style);
                styleId1Res = R.drawable.ic_menu_w_side_line;
                styleId2Res = R.drawable.ic_menu_w_side_line;
                styleHideRes = R.string.style_line_hidden;
                style1Res = R.string.style_line_1;
                style2Res = R.string.style_line_2;
                showStyle3 = false;
                showStyle4 = false;
                showStyle5 = false;
                showStyleHide = true;
                // Style 3 is omitted here, so hide takes id 3 and the ids run 1, 2, 3 with no gap.
                styleHideId = 3;
                break;
        }

        ArrayList<BaseConfigAdapter.ConfigItemType> items = new ArrayList<>();
        // The header is always at position 0, so option positions start at 1.
        items.add(new ActivityHeaderConfigItem(mTitle, null));

        // Styles 1 and 2 are always listed and never locked.
        OneLineConfigItem style1Item = new OneLineConfigItem("" + getString(style1Res), styleId1Res);
        style1Item.setId(1);
        style1Item.setLocked(false);
        items.add(style1Item);

        OneLineConfigItem style2Item = new OneLineConfigItem("" + getString(style2Res), styleId2Res);
        style2Item.setId(2);
        style2Item.setLocked(false);
        items.add(style2Item);

        if(showStyle3) {
            // The PREMIUM suffix and the lock flag come from the same boolean, so the label always
            // matches the locked state.
            OneLineConfigItem style3Item = new OneLineConfigItem(getString(style3Res) + (style3ItemLocked ? " (PREMIUM)" : ""), styleId3Res);
            style3Item.setId(3);
            style3Item.setLocked(style3ItemLocked);
            items.add(style3Item);
        }

        if(showStyle4) {
            OneLineConfigItem style4Item = new OneLineConfigItem("" + getString(R.string.style_4), styleId4Res);
            style4Item.setId(4);
            style4Item.setLocked(false);
            items.add(style4Item);
        }

        if(showStyle5) {
            // Style 5 always uses the marker icon, since it can appear only when no case matched.
            OneLineConfigItem style5Item = new OneLineConfigItem("" + getString(R.string.style_5), R.drawable.ic_menu_w_markers);
            style5Item.setId(5);
            style5Item.setLocked(false);
            items.add(style5Item);
        }

        if(showStyleHide) {
            // The hide option uses the ambient icon in every case; its label, id and lock come
            // from the variables set above.
            OneLineConfigItem styleHideItem = new OneLineConfigItem(getString(styleHideRes) + (styleHideItemLocked ? " (PREMIUM)" : ""), R.drawable.ic_menu_w_ambient);
            styleHideItem.setId(styleHideId);
            styleHideItem.setLocked(styleHideItemLocked);
            items.add(styleHideItem);
        }

        return items;
    }
}
