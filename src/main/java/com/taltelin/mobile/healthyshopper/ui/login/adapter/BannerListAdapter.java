/*
 * Shows a fixed array of banners in a RecyclerView, each row drawing a banner logo over a
 * background that marks whether it is the selected banner. The caller supplies the array and a
 * click listener at construction. Taps on a row's background go to that listener with the row
 * position, and the caller can then pass a banner to setSelectedBanner so every row rebinds and
 * the highlight moves. Selection is matched by bannerKey ignoring case, not by object identity.
 */
package com.taltelin.mobile.healthyshopper.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.components.ItemClickListener;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.util.Banners;

public class BannerListAdapter extends RecyclerView.Adapter<BannerListAdapter.ViewHolder> {

    private Banners[] mBannerList;
    private LayoutInflater mInflater;
    private Context mContext;
    private ItemClickListener mClickListener;
    /**
     * Null means no row is highlighted; onBindViewHolder checks it on every bind before comparing
     * keys.
     */
    private Banners selectedBanner = null;

    public BannerListAdapter(Context context, Banners[] bannerList, ItemClickListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mBannerList = bannerList;
        this.mContext = context;
        this.mClickListener = clickListener;

    }

    public void setSelectedBanner(Banners banner) {
        this.selectedBanner = banner;
        // Every row is rebound because both the previously highlighted row and the newly selected
        // one need their backgrounds redrawn.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_banner_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        Banners curBanner = mBannerList[position];

        // The background carries its banner as a tag, so code that receives the clicked view can
        // read the banner straight from it.
        viewHolder.background.setTag(curBanner);
        // Keys are compared ignoring case, so a selected key "ABC" highlights a row whose key is
        // "abc".
        viewHolder.background.setBackground(ContextCompat.getDrawable(mContext,
                selectedBanner != null && selectedBanner.bannerKey
                        .equalsIgnoreCase(curBanner.bannerKey)
                        ? R.drawable.background_selected_banner
                        : R.drawable.background_unselected_banner));

        viewHolder.mBannerLogo.setImageResource(curBanner.logoResourceId);
        viewHolder.mBannerLogo.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        viewHolder.mBannerLogo.setContentDescription(curBanner.displayName);
    }

    @Override
    public int getItemCount() {
        return mBannerList.length;
    }

    /**
     * Looks up a banner by adapter position; an index outside 0 to length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    Banners getItem(int id) {
        return mBannerList[id];
    }


    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView mBannerLogo;
        LinearLayout background;

        ViewHolder(View itemView) {
            super(itemView);
            mBannerLogo = itemView.findViewById(R.id.banner_image);
            background = itemView.findViewById(R.id.banner_background);
            // Only the background takes clicks, so the view handed to onItemClick is the one
            // tagged with the banner.
            background.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row has no
                // current position, and that value is forwarded unchanged.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }


}
