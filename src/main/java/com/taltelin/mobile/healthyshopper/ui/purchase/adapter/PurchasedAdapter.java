/*
 * Feeds a RecyclerView with one row per ReceiptWithPurchases entry, showing the product's
 * description, rounded health score coloured by its class, quantity, price, image and the
 * preference tags the user has selected. A source of "MANAGE_SCORE" switches on omitted-count
 * handling: setProducts then drops entries whose whole count is omitted, and onBindViewHolder
 * shows count minus omittedCount. The list is replaced as a whole through setProducts, which
 * redraws every row. Preference tags come from intersecting the flags stored in shared preferences
 * with the product's comma-separated preferences string, and they are worked out again on each
 * bind.
 */
package com.taltelin.mobile.healthyshopper.ui.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.components.SwipeRecyclerViewHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases;
import com.taltelin.mobile.healthyshopper.databinding.ItemProductListBinding;
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper;
import com.taltelin.mobile.healthyshopper.util.SetUtils;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The purpose of this class is to show the list of products purchased
 * by the user
 */
public class PurchasedAdapter extends RecyclerView.Adapter<PurchasedAdapter.ProductViewHolder>{

    private Context context;
    private List<ReceiptWithPurchases> receiptWithPurchases;
    /**
     * True only when the constructor's source is "MANAGE_SCORE" in any letter case. It is fixed
     * for the adapter's lifetime and controls both the filtering in setProducts and the quantity
     * shown in each row.
     */
    private boolean shouldCountOmittedUpc;

    public void setProducts(List<ReceiptWithPurchases> receiptWithPurchases) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        // No diff is computed, so notifyDataSetChanged redraws every row.
        this.receiptWithPurchases = receiptWithPurchases == null ? new ArrayList<>() : filterOmittedProducts(receiptWithPurchases);
        notifyDataSetChanged();
    }

    /**
     * Builds a new list without entries whose count equals omittedCount. For example, count 3 with
     * omittedCount 3 is dropped, while count 3 with omittedCount 1 stays and is bound with
     * quantity 2. When the flag is off, the given list is returned unchanged.
     */
    private List<ReceiptWithPurchases> filterOmittedProducts(List<ReceiptWithPurchases> receiptWithPurchases) {
        if (shouldCountOmittedUpc) {
            List<ReceiptWithPurchases> updatedList = new ArrayList<>();
            for (ReceiptWithPurchases receiptPurchases : receiptWithPurchases) {
                if (receiptPurchases.count != receiptPurchases.omittedCount) {
                    updatedList.add(receiptPurchases);
                }
            }
            return updatedList;
        } else {
            return receiptWithPurchases;
        }
    }

    public PurchasedAdapter(Context context, String sourceParam) {
        this.context = context;
        this.receiptWithPurchases = new ArrayList<>();
        // sourceParam must not be null, because equalsIgnoreCase is called on it.
        this.shouldCountOmittedUpc = sourceParam.equalsIgnoreCase("MANAGE_SCORE");
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        ItemProductListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_product_list, parent, false);
        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ReceiptWithPurchases withPurchases = receiptWithPurchases.get(position);
        Product product = withPurchases.product;
        // Copies the entry's heart value onto its Product, so the product handed on through
        // holder.product carries it.
        product.heart = withPurchases.heart;
        int quantity = withPurchases.count;
        int omitCount = withPurchases.omittedCount;
        // For example, count 5 with omittedCount 2 shows 3 when omitted counting is on, and 5
        // otherwise.
        if (shouldCountOmittedUpc) {
            quantity -= omitCount;
        }

        holder.product = product;
        holder.mBinding.homeRowProductDescription.setText(product.cficDescription);
        // The score is rounded to a whole number before display, so a health score of 7.5 is shown
        // as "8".
        holder.mBinding.homeRowScoreText.setText(String.valueOf(Math.round(product.healthScore)));
        holder.mBinding.homeRowProductQuantity.setText(String.valueOf(quantity));
        // The quantity is visible only above 1. INVISIBLE rather than GONE keeps its layout space
        // reserved for single items.
        holder.mBinding.homeRowProductQuantity.setVisibility(quantity > 1 ? View.VISIBLE : View.INVISIBLE);
        holder.mBinding.homeRowScoreText.setTextColor(ContextCompat.getColor(context, ProductUtils.getColorRes(product.mmmClass)));

        String price = ProductUtils.getPriceStringForProductLists(context, product);

        holder.mBinding.homeRowPrice.setText(price);
        // An empty price string collapses the price view with GONE instead of leaving a blank gap.
        holder.mBinding.homeRowPrice.setVisibility(price.length() > 0 ? View.VISIBLE : View.GONE);

        // The image loads asynchronously, with the no_photo_small placeholder shown until it
        // arrives; noFade turns off the fade-in.
        Picasso.get()
                .load(ProductUtils.getProductImage(product))
                .placeholder(R.drawable.no_photo_small).noFade()
                .into(holder.mBinding.homeRowProductImage);

        boolean setPreferenceTags;
        // Selected flags are read again on every bind, so a later redraw picks up changed
        // selections.
        Set<String> allFlags = SharedPreferenceUtils.getSelectedPreferenceFlags(context.getApplicationContext());
        if (!TextUtils.isEmpty(product.preferencesString)) {
            // product.preferences is rebuilt from the string on each bind, overwriting any earlier
            // value.
            product.preferences = StringUtils.convertStringToList(product.preferencesString, ",");
            Set<String> productFlags = new HashSet<>(product.preferences);
            // Only flags both selected by the user and present on the product become tags. For
            // example, selected {a, b} and product {b, c} gives {b}.
            Set<String> intersection = SetUtils.intersection(allFlags, productFlags);
            setPreferenceTags = intersection.size() > 0;
            String[] activePreferenceFlags = intersection.toArray(new String[0]);

            TagUiHelper.inflateAndShowTags((ViewGroup) holder.mBinding.tagsContainer,
                    SharedPreferenceUtils.getPreferenceFlags(context, activePreferenceFlags));
        } else {
            setPreferenceTags = false;
        }
        // Visibility is set on every bind because holders are reused: a row without preferences
        // must hide tags left over from the product shown there before.
        holder.mBinding.tagsContainer.setVisibility(setPreferenceTags ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return receiptWithPurchases.size();
    }

    /**
     * Keeps the row binding for direct view access. Its public product field is set in
     * onBindViewHolder, so code holding the holder can read which product the row shows.
     */
    public static class ProductViewHolder extends SwipeRecyclerViewHolder {
        final ItemProductListBinding mBinding;
        public Product product;

        ProductViewHolder(ItemProductListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
