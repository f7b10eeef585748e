/*
 * Shows the product cards inside one discover category row. `setDiscoverProducts` swaps in a new
 * list and redraws the row. `onBindViewHolder` treats a product with an empty description as still
 * loading: it shows the progress bar, hides the card content and leaves `holder.product` null.
 * Otherwise it fills the description, price, score and image and stores the product on the holder.
 * There it is read by the tap handler in `DiscoverCategoryAdapter`.
 */
package com.taltelin.mobile.healthyshopper.ui.discover.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.util.ProductUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The product adapter that is used for the products cards for every category
 * in the discover list
 */

public class DiscoverProductAdapter extends RecyclerView.Adapter<DiscoverProductAdapter.DiscoverProductViewHolder> {

    private List<Product> discoverProducts = new ArrayList<>();
    private Context context;

    DiscoverProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference. `DiscoverCategoryAdapter` passes either the map's list
     * or a fresh empty one.
     */
    void setDiscoverProducts(List<Product> discoverProducts) {
        this.discoverProducts = discoverProducts;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public DiscoverProductAdapter.DiscoverProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_cell, parent, false);
        return new DiscoverProductViewHolder(v);
    }

    /**
     * `product` is public so the row's tap handler can read which product a card shows. A null
     * value marks a card that is still loading.
     */
    public static class DiscoverProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        TextView scoreText;
        TextView price;
        TextView productDescription;
        RelativeLayout productContainer;
        public Product product;
        ProgressBar progressBar;

        public DiscoverProductViewHolder(View v) {
            super(v);
            productImage = v.findViewById(R.id.product_image);
            scoreText = v.findViewById(R.id.score);
            price = v.findViewById(R.id.price);
            productDescription = v.findViewById(R.id.product_description);
            productContainer = v.findViewById(R.id.product_container);
            progressBar = v.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverProductViewHolder holder, int position) {
        Product product = discoverProducts.get(position);
        // A missing or empty `cficDescription` is what marks a placeholder product that is still
        // loading.
        boolean isLoading = TextUtils.isEmpty(product.cficDescription);
        // Holders are recycled, so `product` is cleared first. Otherwise a loading card would keep
        // the previous product and respond to taps.
        holder.product = null;

        if (!isLoading) {
            holder.product = product;
            holder.productDescription.setText(product.cficDescription);
            holder.price.setText(ProductUtils.getPriceStringForDiscover(context, product));
            // The cast drops any fraction, so 7.9 shows as "7".
            holder.scoreText.setText(String.valueOf((int) product.healthScore));
            holder.scoreText
                    .setTextColor(ContextCompat.getColor(
                            context, ProductUtils.getColorRes(product.mmmClass)));

            // The placeholder image shows until the product image loads, with no fade-in.
            Picasso.get()
                    .load(ProductUtils.getProductImage(product))
                    .placeholder(R.drawable.no_photo_small)
                    .noFade()
                    .into(holder.productImage);

            // Writes the product's version to the debug log under the `ProductVersion` tag.
            Log.d("ProductVersion", String.valueOf(product.version));
        }

        // The progress bar and the product container are always set to opposite visibility, so
        // exactly one of them shows.
        holder.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        holder.productContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return discoverProducts.size();
    }
}
