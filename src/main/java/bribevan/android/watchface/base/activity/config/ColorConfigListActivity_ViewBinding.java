package bribevan.android.watchface.base.activity.config;

import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

/**
 * Binds ColorConfigListActivity's list to its @BindView field; unbind clears it. Written by hand in the form the
 * annotation processor would generate, since the processor does not run in this build.
 */
public class ColorConfigListActivity_ViewBinding implements Unbinder {
    private ColorConfigListActivity target;

    public ColorConfigListActivity_ViewBinding(ColorConfigListActivity target) {
        // Looks the view up under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ColorConfigListActivity_ViewBinding(ColorConfigListActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks listRecyclerView or it is not a WearableRecyclerView.
        target.mWearableRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecyclerView, "field 'mWearableRecyclerView'", WearableRecyclerView.class);
    }

    @Override
    public void unbind() {
        ColorConfigListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWearableRecyclerView = null;
    }
}
