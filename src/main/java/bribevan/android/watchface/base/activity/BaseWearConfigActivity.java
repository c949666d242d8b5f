package bribevan.android.watchface.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.view.WearableRecyclerView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import bribevan.android.watchface.base.ConfigManager;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.companion.Phone;

import java.nio.charset.StandardCharsets;

/**
 * Base of the settings screens. The intent names the setting (INTENT_EXTRA_INT, read into mId)
 * and the watch-face context (INTENT_EXTRA_CONTEXT_ID, this app's 14 when absent). Once the
 * subclass sets its content view, the views are bound and onInitViews() then onInitListeners()
 * run. A picker returns its choice with setResultInt under INTENT_EXTRA_INT.
 */
public abstract class BaseWearConfigActivity extends BaseWearInAppBillingActivity {

    public static final String INTENT_EXTRA_INT = "INTENT_EXTRA_INT";
    public static final String INTENT_EXTRA_CONTEXT_ID = "INTENT_EXTRA_CONTEXT_ID";
    public static final int CONTEXT_ID_SPIN = 14;
    // Asks the companion app to open one of its settings; the payload names the setting.
    public static final String PATH_OPEN_SETTING = "/open_setting";

    // Long enough for the row's touch feedback to show before the screen closes.
    private static final long ANIMATION_DELAY_MS = 250;

    protected int mId;
    protected String mTitle;

    private int mContextId;
    private Unbinder mUnbinder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mId = intent.getIntExtra(INTENT_EXTRA_INT, 0);
        mContextId = intent.getIntExtra(INTENT_EXTRA_CONTEXT_ID, CONTEXT_ID_SPIN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mUnbinder = ButterKnife.bind(this);
        onInitViews();
        onInitListeners();
    }

    protected void onInitViews() {
    }

    protected void onInitListeners() {
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    public int getContextId() {
        return mContextId;
    }

    public boolean isPremiumUnlockedOrPaidApp() {
        return ConfigManager.getInstance().isPremiumUnlockedOrPaid();
    }

    public void postDelayedAnimation(Runnable runnable) {
        mHandler.postDelayed(runnable, ANIMATION_DELAY_MS);
    }

    public void setResultInt(int value) {
        Intent data = new Intent();
        data.putExtra(INTENT_EXTRA_INT, value);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens a picker for the setting id under this screen's context; the result comes back to
     * onActivityResult with the id as the request code.
     */
    public void startPickerForResult(Class<? extends BaseWearConfigActivity> picker, int id) {
        Intent intent = new Intent(this, picker);
        intent.putExtra(INTENT_EXTRA_INT, id);
        intent.putExtra(INTENT_EXTRA_CONTEXT_ID, getContextId());
        startActivityForResult(intent, id);
    }

    /**
     * For settings that no watch screen offers: the phone opens them.
     */
    public void openSettingOnPhone(String settingKey) {
        Phone.getInstance().sendMessage(PATH_OPEN_SETTING, settingKey.getBytes(StandardCharsets.UTF_8));
        Toast.makeText(this, R.string.config_opened_on_phone, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives the list the focus so rotary input scrolls it.
     */
    public void requestFocusOnWearableRecyclerView(WearableRecyclerView recyclerView) {
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.requestFocus();
    }
}
