/*
 * Lists purchased products grouped under receipt headers, binding each ReceiptWithPurchases row to
 * an item layout with a trip header and a product card. The caller supplies rows through
 * setReceiptWithPurchases, and onBindViewHolder compares each row with the one before it to decide
 * whether that row shows the receipt's timestamp and store. Product rows show the description, an
 * integer score with a class-based color, the price, an image loaded by Picasso, and preference
 * tags. Tags are the overlap between the product's preferences and the flags the user picked. Taps
 * on a product card go to the listener given in the constructor.
 */
package com.taltelin.mobile.healthyshopper.ui.receipts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.components.SwipeRecyclerViewHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.entities.Receipt;
import com.taltelin.mobile.healthyshopper.data.room.entities.ReceiptId;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.healthyshopper.databinding.ItemReceiptPurchasedListBinding;
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper;
import com.taltelin.mobile.healthyshopper.util.DateUtils;
import com.taltelin.mobile.healthyshopper.util.SetUtils;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReceiptPurchasedAdapter extends RecyclerView.Adapter<ReceiptPurchasedAdapter.ReceiptPurchasedViewHolder> {

    /**
     * Starts as an empty list, and setReceiptWithPurchases never stores null, so getItemCount and
     * get(position) never see a null list.
     */
    private List<ReceiptWithPurchases> receiptWithPurchases = new ArrayList<>();
    /**
     * Used to resolve colors and price text and to read the stored preference flags during
     * binding.
     */
    private Context context;
    private ReceiptPurchasedItemClickedListener itemClickedListener;

    public ReceiptPurchasedAdapter(Context context, ReceiptPurchasedItemClickedListener itemClickedListener) {
        this.context = context;
        this.itemClickedListener = itemClickedListener;
    }

    public void setReceiptWithPurchases(List<ReceiptWithPurchases> purchases) {
        // The caller's list is kept as is, without a copy, and every change rebinds all rows.
        this.receiptWithPurchases = (purchases == null ? new ArrayList<>() : purchases);
        notifyDataSetChanged();
    }

    @Override
    public ReceiptPurchasedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        ItemReceiptPurchasedListBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_receipt_purchased_list, viewGroup, false);
        return new ReceiptPurchasedViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ReceiptPurchasedViewHolder holder, int position) {
        ReceiptWithPurchases rwp = receiptWithPurchases.get(position);
        Product product = rwp.product;
        Receipt receipt = rwp.receipt;
        boolean shouldShowReceiptInfo = false;

        // Rows are expected in receipt order: a header shows only on the first row or where the
        // receipt id differs from the previous row's. For example, rows with ids A, A, B show
        // headers on rows 0 and 2 only. The divider above the header is hidden only on the first
        // row.
        if(position == 0){
            holder.mBinding.receiptContainer.tripDivider.setVisibility(View.GONE);
            shouldShowReceiptInfo = true;
        } else {
            holder.mBinding.receiptContainer.tripDivider.setVisibility(View.VISIBLE);
            ReceiptWithPurchases previousRwp = receiptWithPurchases.get(position - 1);
            ReceiptId previousReceiptId = previousRwp.receipt.receiptId;
            shouldShowReceiptInfo = !receipt.receiptId.equals(previousReceiptId);
        }
        holder.mBinding.receiptContainer.getRoot().setVisibility(shouldShowReceiptInfo ? View.VISIBLE : View.GONE);

        // Rows with no product or an empty description stop here, once the header visibility is
        // set; their texts, image, tags, quantity and click listener are not set in this call.
        if (product == null || TextUtils.isEmpty(product.cficDescription)) return;
        holder.receiptWithPurchases = rwp;

        holder.mBinding.receiptContainer.tripTimestamp.setText(DateUtils.formatPurchasedDate(receipt.timestamp));
        holder.mBinding.receiptContainer.tripStoreLocation.setText(receipt.storeName);
        holder.mBinding.productContainer.homeRowProductDescription.setText(product.cficDescription);
        // The cast to int drops any fraction of the score, so 7.9 shows as 7.
        holder.mBinding.productContainer.homeRowScoreText.setText(String.valueOf((int)product.healthScore));
        holder.mBinding.productContainer.homeRowScoreText.setTextColor(ContextCompat.getColor(context, ProductUtils.getColorRes(product.mmmClass)));

        String price = ProductUtils.getPriceStringForProductLists(context, product);
        holder.mBinding.productContainer.homeRowPrice.setText(price);
        // An empty price string hides the price view rather than leaving a blank gap.
        holder.mBinding.productContainer.homeRowPrice.setVisibility((price.length() > 0 ? View.VISIBLE : View.GONE));

        String urlImage = ProductUtils.getProductImage(product);
        Picasso.get().load(urlImage).placeholder(R.drawable.no_photo_small).noFade().into(holder.mBinding.productContainer.homeRowProductImage);

        // Tags shown are the overlap of the user's selected flags with the product's
        // comma-separated preferences. For example, selected {a, b} and "b,c" leave {b}, so the
        // container is shown with one tag. With no preferences string the container stays hidden.
        Set<String> matchingPreferenceFlags = SharedPreferenceUtils.getSelectedPreferenceFlags(context.getApplicationContext());
        boolean showingTags = false;
        if(!TextUtils.isEmpty(product.preferencesString)) {
            // The parsed list is stored back on the product entity, so later readers of
            // product.preferences see it.
            product.preferences = StringUtils.convertStringToList(product.preferencesString, ",");
            matchingPreferenceFlags = SetUtils.intersection(matchingPreferenceFlags, new HashSet<>(product.preferences));
            showingTags = matchingPreferenceFlags.size() > 0;
            TagUiHelper.inflateAndShowTags((ViewGroup) holder.mBinding.productContainer.tagsContainer,
                    SharedPreferenceUtils.getPreferenceFlags(context, matchingPreferenceFlags.toArray(new String[] {})));
        }
        holder.mBinding.productContainer.homeRowProductQuantity.setText(String.valueOf(rwp.count));
        holder.mBinding.productContainer.tagsContainer.setVisibility((showingTags ? View.VISIBLE : View.GONE));
        // A quantity badge appears only for counts of 2 or more; a single purchase shows none.
        holder.mBinding.productContainer.homeRowProductQuantity.setVisibility(rwp.count >= 2 ? View.VISIBLE : View.GONE);

        // The listener receives the position as it was at bind time, along with this row's data.
        holder.mBinding.productContainer.swipeable.setOnClickListener(v -> {
            if (itemClickedListener != null) {
                itemClickedListener.onPurchasedItemClicked(position, rwp);
            }
        });
    }

    @Override
    public int getItemCount() {
        return receiptWithPurchases.size();
    }

    public class ReceiptPurchasedViewHolder extends SwipeRecyclerViewHolder {
        final ItemReceiptPurchasedListBinding mBinding;
        /**
         * Set only for rows that pass the product check in onBindViewHolder.
         */
        public ReceiptWithPurchases receiptWithPurchases;

        ReceiptPurchasedViewHolder(ItemReceiptPurchasedListBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }

    public interface ReceiptPurchasedItemClickedListener {
        void onPurchasedItemClicked(int position, ReceiptWithPurchases purchases);
    }
}
