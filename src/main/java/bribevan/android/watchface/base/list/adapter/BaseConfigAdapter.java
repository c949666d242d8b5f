/*
 * Feeds a RecyclerView from a list of ConfigItemType rows: each row's getConfigType picks the view
 * type, onCreateViewHolder inflates the header or one-line layout for it, and onBindViewHolder
 * casts the row to the matching item class. One-line rows draw either a colour circle or an icon,
 * and a tap passes position, id and label to the listener set through setOnItemClickListener.
 */
package bribevan.android.watchface.base.list.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;

import java.util.ArrayList;

/**
 * Shows a settings list: header rows and one-line rows. A tap on an unlocked one-line row reports
 * its position, id and label; header rows and locked rows report nothing.
 */
public class BaseConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ONE_LINE = 1;

    /**
     * Every type other than TYPE_HEADER gets the one-line layout and is cast to OneLineConfigItem,
     * so an implementation must be a header item returning TYPE_HEADER or a one-line item;
     * anything else fails with ClassCastException on bind.
     */
    public interface ConfigItemType {
        int getConfigType();
    }

    public interface OnRecyclerViewItemClickListener {
        void onRecyclerViewItemClicked(int position, int id, String label);
    }

    /**
     * Held by reference, not copied: changes the caller makes show only once the RecyclerView is
     * notified.
     */
    private final ArrayList<ConfigItemType> mItems;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnRecyclerViewItemClickListener mListener;

    public BaseConfigAdapter(ArrayList<ConfigItemType> items) {
        mItems = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    public ConfigItemType getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getConfigType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_config_header, parent, false));
        }
        return new OneLineViewHolder(inflater.inflate(R.layout.item_config_one_line, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConfigItemType item = mItems.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((ActivityHeaderConfigItem) item);
        } else {
            ((OneLineViewHolder) holder).bind((OneLineConfigItem) item);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mSubtitle;

        HeaderViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.configHeaderTitle);
            mSubtitle = view.findViewById(R.id.configHeaderSubtitle);
        }

        void bind(ActivityHeaderConfigItem item) {
            mTitle.setText(item.getTitle());
            mSubtitle.setText(item.getSubtitle());
            // Only a null subtitle hides the second line; an empty string keeps it visible but
            // blank.
            mSubtitle.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Not static, so the click handler reads the adapter's current mListener at tap time rather
     * than the one set at bind time.
     */
    class OneLineViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIcon;
        private final View mCircle;
        private final TextView mLabel;
        private final ImageView mLock;

        OneLineViewHolder(View view) {
            super(view);
            mIcon = view.findViewById(R.id.configItemIcon);
            mCircle = view.findViewById(R.id.configItemCircle);
            mLabel = view.findViewById(R.id.configItemLabel);
            mLock = view.findViewById(R.id.configItemLock);
        }

        void bind(final OneLineConfigItem item) {
            mLabel.setText(item.getLabel());
            mLock.setVisibility(item.isLocked() ? View.VISIBLE : View.GONE);
            // Holders are recycled, so both branches set the visibility of the circle and the
            // icon; otherwise a row could keep the view of the row it last showed.
            if (item.isCircleOnly()) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(item.getFgColor());
                circle.setStroke(1, 0xff808080);
                // The dimension resource sets both the drawable size and the view's layout params,
                // so the view is exactly one circle wide and high.
                int size = itemView.getResources().getDimensionPixelSize(item.isSmallCircle()
                        ? R.dimen.config_circle_small : R.dimen.config_circle_large);
                circle.setSize(size, size);
                ViewGroup.LayoutParams params = mCircle.getLayoutParams();
                params.width = size;
                params.height = size;
                mCircle.setLayoutParams(params);
                mCircle.setBackground(circle);
                mCircle.setVisibility(View.VISIBLE);
                mIcon.setVisibility(View.GONE);
            } else {
                mCircle.setVisibility(View.GONE);
                // An icon id of 0 means no icon.
                if (item.getIconId() != 0) {
                    mIcon.setImageResource(item.getIconId());
                    mIcon.setVisibility(View.VISIBLE);
                } else {
                    mIcon.setVisibility(View.GONE);
                }
            }
            // Each bind sets a new listener that replaces the old one and captures this bind's
            // item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or before the
                    // adapter's pending changes are laid out; such taps are dropped.
                    int position = getAdapterPosition();
                    // A locked row is a premium choice: it stays unselectable until premium is paid.
                    if (mListener != null && !item.isLocked() && position != RecyclerView.NO_POSITION) {
                        mListener.onRecyclerViewItemClicked(position, item.getId(), item.getLabel());
                    }
                }
            });
        }
    }
}
