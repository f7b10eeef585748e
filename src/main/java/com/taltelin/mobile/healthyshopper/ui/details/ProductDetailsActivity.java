package com.taltelin.mobile.healthyshopper.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.taltelin.mobile.components.RecyclerItemClickListener;
import com.taltelin.mobile.healthyshopper.HealthyShopperViewModelFactory;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.ProductDetailViewModel;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;
import com.taltelin.mobile.healthyshopper.databinding.DetailsInsetBinding;
import com.taltelin.mobile.healthyshopper.databinding.ProductDetailBinding;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper;
import com.taltelin.mobile.healthyshopper.ui.details.adapter.ProductAdapter;
import com.taltelin.mobile.healthyshopper.util.Banners;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A product's page: its score, nutrition label, dietary tags, the better-for-you alternates the server
 * suggests, its heart and adding it to the cart. A product not stored yet is fetched first.
 */
public class ProductDetailsActivity extends BaseActivity {
    private static final String EXTRA_UPC = "EXTRA_UPC";
    private static final String EXTRA_FEATURE = "EXTRA_FEATURE";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    private static final String EXTRA_SEARCH_TERM = "EXTRA_SEARCH_TERM";
    private static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";
    private static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";

    private ProductDetailBinding binding;
    private ProductDetailViewModel viewModel;
    private ProductAdapter alternatesAdapter;
    private List<Product> alternates = new ArrayList<>();
    private Product product;
    private boolean heart;
    private boolean fetched;

    public static Intent buildIntent(Context context, String aid, String feature, int position, String upc) {
        return buildIntent(context, aid, feature, position, upc, null, null, null);
    }

    public static Intent buildIntent(Context context, String aid, String feature, int position, String upc,
                                     String searchTerm, String searchType, String selectedCategory) {
        return new Intent(context, ProductDetailsActivity.class)
                .putExtra(EXTRA_FEATURE, feature)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_UPC, upc)
                .putExtra(EXTRA_SEARCH_TERM, searchTerm)
                .putExtra(EXTRA_SEARCH_TYPE, searchType)
                .putExtra(EXTRA_CATEGORY, selectedCategory);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.product_detail);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        String upc = getIntent().getStringExtra(EXTRA_UPC);
        viewModel = ViewModelProviders.of(this, new HealthyShopperViewModelFactory<>(getApplication(), upc))
                .get(ProductDetailViewModel.class);

        alternatesAdapter = new ProductAdapter(this);
        RecyclerView alternateList = binding.bottomSheet.alternateList;
        alternateList.setAdapter(alternatesAdapter);
        alternateList.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, holder, position) ->
                startActivity(buildIntent(this, "better for you", "product details", position,
                        alternates.get(position).upc))));

        DetailsInsetBinding inset = binding.productDetailContent.productDetail;
        inset.addToFavorites.setOnClickListener(v -> toggleHeart());
        inset.addToCartBtn.setOnClickListener(v -> addToCart());
        binding.productDetailSwipeRefresh.setOnRefreshListener(() -> {
            viewModel.fetchProductFromServer(upc);
            binding.productDetailSwipeRefresh.setRefreshing(false);
        });

        viewModel.getProductWithHeart().observe(this, productWithHeart -> {
            if (productWithHeart == null || productWithHeart.product == null) {
                // Not stored yet: fetched once, then shown when it is stored.
                if (!fetched) {
                    fetched = true;
                    viewModel.fetchProductFromServer(upc);
                }
                return;
            }
            boolean first = product == null;
            show(productWithHeart);
            if (first) {
                loadAlternates();
            }
        });
        viewModel.isEmptyResponse().observe(this, empty -> {
            if (Boolean.TRUE.equals(empty) && product == null) {
                Snackbar.make(binding.productDetailCoordinatorLayout, R.string.error_product_not_found,
                        Snackbar.LENGTH_LONG).show();
            }
        });
        viewModel.getProductError().observe(this, error -> {
            if (error != null && error.showSnackBar()) {
                Snackbar.make(binding.productDetailCoordinatorLayout, error.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });
        viewModel.isUnAuthorized().observe(this, unauthorized -> {
            if (Boolean.TRUE.equals(unauthorized)) {
                finishWithLogout(binding.productDetailCoordinatorLayout);
            }
        });
        viewModel.cartRepository.getOnSuccess().observe(this, products ->
                Snackbar.make(binding.productDetailCoordinatorLayout,
                        getString(R.string.single_added_to_cart,
                                Banners.getBanner(viewModel.user.getCardBanner()).toString()),
                        Snackbar.LENGTH_LONG)
                        .setAction(R.string.button_undo, v -> viewModel.cartRepository.removeFromCart(products,
                                "product details"))
                        .show());
    }

    private void show(ProductWithHeart productWithHeart) {
        product = productWithHeart.product;
        heart = productWithHeart.heart;
        DetailsInsetBinding inset = binding.productDetailContent.productDetail;
        inset.productDescription.setText(product.cficDescription);
        inset.productScore.setText(String.valueOf(Math.round(product.healthScore)));
        inset.productScore.setContentDescription(getString(R.string.label_nutrition_rating,
                String.valueOf(Math.round(product.healthScore))));
        inset.productScore.setTextColor(ContextCompat.getColor(this, ProductUtils.getColorRes(product.mmmClass)));
        inset.productPriceAndSize.setText(ProductUtils.getSizeAndPriceString(this, product));
        if (!TextUtils.isEmpty(ProductUtils.getProductImage(product))) {
            Picasso.get().load(ProductUtils.getProductImage(product)).placeholder(R.drawable.no_photo_small)
                    .into(inset.productImage);
        } else {
            inset.productImage.setImageResource(R.drawable.no_photo_small);
        }
        inset.addToFavorites.setText(heart ? R.string.button_remove_from_favorites : R.string.button_add_to_favorites);
        inset.addToCart.setVisibility(viewModel.user != null ? View.VISIBLE : View.GONE);

        List<String> preferences = product.preferences != null ? product.preferences
                : com.taltelin.mobile.util.StringUtils.convertStringToList(product.preferencesString, ",");
        TagUiHelper.inflateAndShowTags((android.view.ViewGroup) binding.productDetailContent.dietaryTags.getRoot(),
                SharedPreferenceUtils.getPreferenceFlags(this, preferences.toArray(new String[0])));

        if (getSupportFragmentManager().findFragmentById(R.id.nutrition_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nutrition_container, NutritionFragment.newInstance(product)).commit();
        }
    }

    private void loadAlternates() {
        viewModel.getAlternateForProduct(product);
        viewModel.getAlternates().observe(this, found -> {
            alternates = found == null ? Collections.emptyList() : ProductUtils.extractProducts(found);
            alternatesAdapter.setProducts(new ArrayList<>(alternates));
            binding.bottomSheet.getRoot().setVisibility(alternates.isEmpty() ? View.GONE : View.VISIBLE);
        });
        viewModel.fetchAlternates(product, true);
    }

    private void toggleHeart() {
        if (product == null) {
            return;
        }
        if (heart) {
            viewModel.unHeartProduct(product.upc);
        } else {
            viewModel.heartProduct(product.upc);
        }
    }

    private void addToCart() {
        if (product == null || viewModel.user == null) {
            return;
        }
        viewModel.cartRepository.addToCart(product, getIntent().getStringExtra(EXTRA_FEATURE), "product details",
                "product details", "add to cart", null, getIntent().getIntExtra(EXTRA_POSITION, -1), false, heart,
                getIntent().getStringExtra(EXTRA_SEARCH_TERM), getIntent().getStringExtra(EXTRA_SEARCH_TYPE),
                getIntent().getStringExtra(EXTRA_CATEGORY));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
