/*
 * Fills a RecyclerView with product rows. Each row shows the description, a rounded health score
 * coloured by class, the price, an image, and the dietary tags the product shares with the user's
 * selected preferences. setProducts replaces the single list and addMoreResults appends to it, and
 * both trigger a full refresh. Every bind resets each row field, because holders are reused for
 * other positions.
 */
package com.taltelin.mobile.healthyshopper.ui.details.adapter;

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
 * Adapter showing products with their health score, price, image and matching dietary tags.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private List<Product> products;
    private Context context;

    /**
     * Keeps the caller's list object itself. addMoreResults later adds into that same list, so it
     * must accept additions.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    public void addMoreResults(List<Product> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public ProductAdapter(Context context) {
        this.context = context;
        products = new ArrayList<>();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProductListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_product_list, parent, false);

        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Product theProduct = products.get(position);
        holder.product = theProduct;
        holder.mBinding.homeRowProductDescription.setText(theProduct.cficDescription);
        // Rounded to a whole number, so 72.6 shows as "73". The same text is reused in the
        // accessibility description.
        holder.mBinding.homeRowScoreText.setText(String.valueOf(Math.round(theProduct.healthScore)));
        holder.mBinding.homeRowScoreText.setContentDescription(context.getString(R.string.
                label_nutrition_rating, String.valueOf(Math.round(theProduct.healthScore))));
        holder.mBinding.homeRowScoreText.setTextColor(ContextCompat.getColor(context, ProductUtils.getColorRes(theProduct.mmmClass)));
        String price = ProductUtils.getPriceStringForProductLists(context, theProduct);
        holder.mBinding.homeRowPrice.setText(price);
        // An empty price hides the view. Setting VISIBLE explicitly restores it when a reused row
        // gets a product that has a price.
        holder.mBinding.homeRowPrice.setVisibility(price.length() > 0 ? View.VISIBLE : View.GONE);

        Picasso.get().load(ProductUtils.getProductImage(theProduct))
                .placeholder(R.drawable.no_photo_small)
                .noFade()
                .into(holder.mBinding.homeRowProductImage);

        boolean shouldShowTags = false;

        Set<String> userPreferenceFlags = SharedPreferenceUtils.getSelectedPreferenceFlags(context.getApplicationContext());
        if (!TextUtils.isEmpty(theProduct.preferencesString)) {
            // The comma-separated text is split and written back into the product's preferences
            // list on every bind.
            theProduct.preferences = StringUtils.convertStringToList(theProduct.preferencesString, ",");

            // Only flags present both in the user's selection and on the product count as matches.
            Set<String> matchingFlagsSet = SetUtils.intersection(userPreferenceFlags, new HashSet<>(theProduct.preferences));

            shouldShowTags = matchingFlagsSet.size() > 0;

            TagUiHelper.inflateAndShowTags(holder.mBinding.tagsContainer,
                    SharedPreferenceUtils.getPreferenceFlags(context,
                            matchingFlagsSet.toArray(new String[matchingFlagsSet.size()])));

            // With more than two matches the description gives only the count, for example "3
            // matching dietary tags". With one or two it lists the tag names.
            holder.mBinding.tagsContainer.setContentDescription(matchingFlagsSet.size() > 2 ? matchingFlagsSet.size() + " matching dietary tags"
                    : TagUiHelper.getDietaryTagNames(matchingFlagsSet));
        } else {
            // Cleared so that a reused row does not keep the previous product's description.
            holder.mBinding.tagsContainer.setContentDescription(null);
        }

        // Tags show only when at least one flag matches. A product with preferences but no matches
        // still has its container hidden.
        holder.mBinding.tagsContainer.setVisibility(shouldShowTags ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static class ProductViewHolder extends SwipeRecyclerViewHolder {

        final ItemProductListBinding mBinding;

        public Product product;

        ProductViewHolder(ItemProductListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

}
