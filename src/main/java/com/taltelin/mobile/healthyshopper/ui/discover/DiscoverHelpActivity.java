/*
 * Shows a help screen for one product, identified by the UPC that `buildIntent` puts in the
 * launching intent. `onCreate` reads that UPC back, creates a `ProductRepository` for it and
 * observes its product-with-heart data with this activity as owner. Each emission that carries a
 * product fills the product card and colors the title. The toolbar's up arrow goes back through
 * `onOptionsItemSelected`.
 */
package com.taltelin.mobile.healthyshopper.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProductRepository;
import com.taltelin.mobile.healthyshopper.databinding.ActivityDiscoverHelpBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.util.ProductUtils;
import com.squareup.picasso.Picasso;

public class DiscoverHelpActivity extends BaseActivity {
    private ActivityDiscoverHelpBinding binding;

    private static final String EXTRA_UPC = "EXTRA_UPC";

    /**
     * Stores the UPC under `EXTRA_UPC`, the key `onCreate` reads it back from.
     */
    public static Intent buildIntent(@NonNull Context context, @NonNull String upc) {
        Intent intent = new Intent(context, DiscoverHelpActivity.class);
        intent.putExtra(EXTRA_UPC, upc);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discover_help);
        binding.toolbar.setTitle(R.string.discover_help_title);
        setSupportActionBar(binding.toolbar);
        // This needs `setSupportActionBar` to have run on the line above, or `getSupportActionBar`
        // has no toolbar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar()
                .setHomeActionContentDescription(R.string.label_back);

        // If the activity was started without `buildIntent`, this is null and is handed to the
        // repository as is.
        String upc = getIntent().getStringExtra(EXTRA_UPC);

        ProductRepository productRepository = new ProductRepository(this, upc);
        productRepository.getProductWithHeart().observe(this, productWithHeart -> {
            Product product = productWithHeart.product;
            // An emission without a product leaves the views as they were.
            if (product == null) {
                return;
            }

            binding.itemProduct.productDescription.setText(product.cficDescription);
            binding.itemProduct.price.setText(ProductUtils.getPriceStringForDiscover(this, product));
            // The cast drops any fraction, so a score of 7.9 shows as "7".
            binding.itemProduct.score.setText(String.valueOf((int) product.healthScore));
            // One color, looked up from `mmmClass`, is used for both the score and the screen
            // title.
            int color =
                    ContextCompat.getColor(getApplicationContext(), ProductUtils.getColorRes(product.mmmClass));
            binding.itemProduct.score.setTextColor(color);
            binding.title.setTextColor(color);

            Picasso.get()
                    .load(ProductUtils.getProductImage(product))
                    .placeholder(R.drawable.no_photo_small)
                    .noFade()
                    .into(binding.itemProduct.productImage);

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // `android.R.id.home` is the id of the up arrow enabled in `onCreate`.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
