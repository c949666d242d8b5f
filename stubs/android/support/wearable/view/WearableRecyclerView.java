// Stand-in for the Wear support library's android.support.wearable.view.WearableRecyclerView
// (the library is not served). Extends the androidx RecyclerView so the androidx LinearLayoutManager
// and adapters fit it, as they do with Jetifier on a device.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class WearableRecyclerView extends RecyclerView {

    public WearableRecyclerView(Context context) {
        super(context);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
