package com.taltelin.mobile.healthyshopper.ui.favorites.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.components.ItemClickListener;
import com.taltelin.mobile.components.SwipeRecyclerViewHolder;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.databinding.ItemProductSelectionListBinding;
import com.taltelin.mobile.healthyshopper.ui.TagUiHelper;
import com.taltelin.mobile.healthyshopper.util.SetUtils;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main RecyclerView adapter for Favorites.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    /**
     * Stored by reference in setProducts, so the caller's list is what is read on every bind and
     * count.
     */
    private List<Product> mProducts;
    private Context context;
    private ItemClickListener itemClickListener;
    private CartManager cartManager;

    // Boolean to track the select all state.
    private boolean selectAll = false;

    // Boolean to track enable selection mode initiated by user by tapping at Edit button.
    private boolean enableSelectionMode = false;

    // Map of adapter positions to the products the user selected
    private HashMap<Integer, Product> selectedProductsMap = new HashMap<>();

    /**
     * @param context           context
     * @param itemClickListener listener to track user click.
     */
    public FavoriteAdapter(Context context, ItemClickListener itemClickListener,
                           CartManager cartButtonManager) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.cartManager = cartButtonManager;
        this.mProducts = new ArrayList<>();
    }

    /**
     * Update the adapter with favorite products.
     *
     * @param products latest favorite products
     */
    public void setProducts(List<Product> products) {
        // The list is not copied, and every row is rebound after the swap.
        this.mProducts = products;
        this.notifyDataSetChanged();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        ItemProductSelectionListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_product_selection_list, parent, false);
        return new FavoriteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        // The product is kept on the holder so click handling can reach it without indexing the
        // list again.
        Product product = this.mProducts.get(position);
        holder.product = product;
        holder.mBinding.homeRowProductDescription.setText(product.cficDescription);

        // The cast truncates, so a score of 7.9 shows as "7".
        holder.mBinding.homeRowScoreText.setText(String.valueOf((int) product.healthScore));
        holder.mBinding.homeRowScoreText.setTextColor(
                ContextCompat.getColor(context, ProductUtils.getColorRes(product.mmmClass)));

        String priceString = ProductUtils.getPriceStringForProductLists(context, product);
        holder.mBinding.homeRowPrice.setText(priceString);
        // An empty price string hides the price view rather than leaving a blank gap.
        holder.mBinding.homeRowPrice.setVisibility(priceString.length() > 0 ? View.VISIBLE : View.GONE);

        // Control selection of checkbox based on reinitialized hash map.
        holder.mBinding.checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // This listener is attached before setChecked below. Restoring a recycled row's state
            // therefore runs it too, keeping the map and the cart button in step with the
            // checkbox.
            if (isChecked) { // Add restored position to the list
                selectedProductsMap.put(holder.getAdapterPosition(), product);
            } else { // Remove restored checkbox position from list
                // Unchecking any single row ends select-all. Later binds then stop force-checking
                // rows.
                selectAll = false;
                selectedProductsMap.remove(holder.getAdapterPosition());
            }
            // The cart button is enabled exactly while at least one position is selected.
            cartManager.enableSendToCartButton(!selectedProductsMap.isEmpty());
        });
        // If select all triggered then store all item selection state in list.
        if (selectAll) {
            // Under select-all, a position enters the map only when its row is bound.
            selectedProductsMap.put(holder.getAdapterPosition(), product);
        }
        // Configuring checkbox state based on item selection map
        holder.mBinding.checkbox.setChecked(selectedProductsMap.containsKey(holder.getAdapterPosition())
                || selectAll);

        //Associate product with view for clicking
        holder.itemView.setTag(R.id.product_detail, product);

        // If Selection mode is enabled then tapping the item toggles its checkbox
        if (enableSelectionMode) {
            holder.mBinding.checkbox.setVisibility(View.VISIBLE);
            // Toggling the checkbox goes through its listener, so the map and the cart button
            // follow the tap.
            holder.itemView.setOnClickListener(v -> {       // Set the ClickListener on each item.
                holder.mBinding.checkbox.setChecked(!holder.mBinding.checkbox.isChecked());
            });
        }
        // Selection mode is not enabled. Report the click at the tapped position
        else {
            holder.mBinding.checkbox.setVisibility(View.GONE);
            // The position is read when the click happens, not at bind time.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getAdapterPosition()));
        }

        Picasso.get().load(ProductUtils.getProductImage(product))
                .placeholder(R.drawable.no_photo_small)
                .noFade()
                .into(holder.mBinding.homeRowProductImage);

        // Set health tags visibility
        Set<String> userPrefernces = SharedPreferenceUtils.getSelectedPreferenceFlags(
                context.getApplicationContext());
        boolean anyTagsHighlighted = false;
        // The tags are parsed again on every bind and overwrite product.preferences. With user
        // prefs {a,b} and "b,c", only "b" is highlighted and the container shows. With no overlap
        // or an empty string, it stays hidden.
        if (!TextUtils.isEmpty(product.preferencesString)) {
            product.preferences = StringUtils.convertStringToList(product.preferencesString, ",");
            Set<String> highlightedUserPrefs = SetUtils.intersection(userPrefernces,
                    new HashSet<>(product.preferences));
            anyTagsHighlighted = highlightedUserPrefs.size() > 0 ? true : false;
            TagUiHelper.inflateAndShowTags((ViewGroup) holder.mBinding.tagsContainer,
                    SharedPreferenceUtils.getPreferenceFlags(context, highlightedUserPrefs.toArray(new String[]{})));
        }
        holder.mBinding.tagsContainer.setVisibility(anyTagsHighlighted ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return this.mProducts.size();
    }

    /**
     * Returns the user selected products
     *
     * @return HashMap of adapter positions to user selected products
     */
    public HashMap<Integer, Product> getSelectedProductUPCs() {
        // This returns the live map, so changes made by the caller change the adapter's selection.
        return this.selectedProductsMap;
    }

    /**
     * Toggle selection mode
     *
     * @return Boolean is mode selection all items has been enabled.
     */
    public boolean toggleSelectMode() {
        // Clearing and rebinding either refills the map from every bound row (select-all on) or
        // unchecks them all (off).
        selectAll = !selectAll;
        selectedProductsMap.clear();
        this.notifyDataSetChanged();

        return selectAll;
    }

    /**
     * Reset mode selection mode. Deselect all users selections.
     */
    public void reset() {
        // There is no rebind here, so checkboxes already on screen keep their state until the next
        // bind.
        selectAll = false;
        selectedProductsMap.clear();
    }

    /**
     * Enable or disable selection mode and clear the current selections.
     *
     * @param isEditingEnabled params enable / disable flag
     */
    public void enableSelectionMode(boolean isEditingEnabled) {
        // Leaving or entering selection mode always starts from an empty selection.
        selectAll = false;
        this.enableSelectionMode = isEditingEnabled;
        // Deselect all items.
        selectedProductsMap.clear();

        // Shows or hides checkbox buttons for items.
        notifyDataSetChanged();
    }

    /**
     * @param selectAll boolean to enable select all checkbox selection
     */
    public void setSelectAll(boolean selectAll) {
        // This does not clear the map or rebind rows; only rows bound afterwards see the new
        // value.
        this.selectAll = selectAll;
    }

    /**
     * @return boolean is select all status
     */
    public boolean isSelectAll() {
        return selectAll;
    }

    public boolean isEnableSelectionMode() {
        return enableSelectionMode;
    }

    /**
     * This receives true while any favorite is selected and false once none are.
     */
    public interface CartManager {
        public void enableSendToCartButton(boolean enabled);
    }

    /**
     * View holder for Favorite Product Cell.
     */
    public static class FavoriteViewHolder extends SwipeRecyclerViewHolder {
        final ItemProductSelectionListBinding mBinding;
        public Product product;

        FavoriteViewHolder(ItemProductSelectionListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

}
