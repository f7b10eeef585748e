package com.taltelin.mobile.healthyshopper.data.room.repositories;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage;
import com.taltelin.mobile.healthyshopper.data.domain.OptUPVariable;
import com.taltelin.mobile.healthyshopper.data.domain.ProductWrapper;
import com.taltelin.mobile.healthyshopper.data.room.HealthyShopperRoomDatabase;
import com.taltelin.mobile.healthyshopper.data.room.dao.AlternateDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.DiscoverProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ProductDao;
import com.taltelin.mobile.healthyshopper.data.room.dao.ReceiptProductDao;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart;
import com.taltelin.mobile.healthyshopper.service.retrofit.HealthyShoppingRetrofit;
import com.taltelin.mobile.healthyshopper.service.retrofit.ProductSearchService;
import com.taltelin.mobile.healthyshopper.service.retrofit.ProductService;
import com.taltelin.mobile.healthyshopper.service.retrofit.ServiceCallback;
import com.taltelin.mobile.util.ProductUtils;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides abstraction on top of the data sources (Room and Retrofit) for all product operations.
 */
public class ProductRepository extends BaseRepository {

    private static String LOG_TAG = "ProductRepository";
    /**
     * A week cache duration in milliseconds
     */
    public static final long CACHE_DURATION = 604800000L;

    private ProductDao productDao;
    private AlternateDao alternateDao;
    private DiscoverProductDao discoverProductDao;
    private ReceiptProductDao receiptProductDao;

    private MutableLiveData<Boolean> isEmptyResponse = new MutableLiveData<>();
    private MutableLiveData<ProductWrapper> searchResults = new MutableLiveData<>();
    private LiveData<List<Product>> searchProducts;
    private LiveData<ProductWithHeart> productWithHeart;
    private LiveData<Product> scannedProduct;

    /**
     * Default constructor for ProductRepository
     *
     * @param context the activity context where the repository is being used
     */
    public ProductRepository(Context context) {
        super(context);

        HealthyShopperRoomDatabase roomDatabase = HealthyShopperRoomDatabase.getDatabase(context);
        productDao = roomDatabase.getProductDao();
        alternateDao = roomDatabase.getAlternateDao();
        discoverProductDao = roomDatabase.getDiscoverProductDao();
        receiptProductDao = roomDatabase.getReceiptProductDao();
        // Only this constructor sets searchProducts, and productWithHeart stays null here. The UPC
        // constructor does the reverse and leaves searchProducts null.
        searchProducts = productDao.searchProduct("");
    }

    /**
     * Constructor for a ProductRepository observing a single product
     *
     * @param context the activity context where the repo is being used
     * @param upc     the upc of the product to observe
     */
    public ProductRepository(Context context, String upc) {
        super(context);

        HealthyShopperRoomDatabase roomDatabase = HealthyShopperRoomDatabase.getDatabase(context);
        productDao = roomDatabase.getProductDao();
        alternateDao = roomDatabase.getAlternateDao();
        discoverProductDao = roomDatabase.getDiscoverProductDao();
        receiptProductDao = roomDatabase.getReceiptProductDao();
        productWithHeart = productDao.getProductWithHeart(upc);
    }

    /**
     * Gets the products along with health information from the local database
     *
     * @param upcList the upc list to get from db
     * @return list of product and health information pairs
     */
    public LiveData<List<ProductWithHeart>> getProductsWithHeart(List<String> upcList) {
        return productDao.getProductsWithHeart(upcList);
    }

    /**
     * Search the local database for product
     *
     * @param query the query string with space separated
     */
    public void searchProductLocally(String query) {
        // This replaces the LiveData rather than updating it, so observers of the earlier instance
        // get no new results. Callers must call getSearchProducts() again and re-observe. A
        // trailing '*' is appended, e.g. "milk" becomes "milk*".
        searchProducts = productDao.searchProduct(query + "*");
    }

    /**
     * Observes the scanned product in the local database and fetches it from the server.
     *
     * @param upc      the upc of the product to fetch
     * @param division the division or health division of the user
     */
    public void scannedProduct(final String upc, String division) {
        // Reassigned before the fetch, so getScannedProduct() must be read after this call. The
        // UPC goes in as the requested list, so its local row is deleted if the server does not
        // return it.
        scannedProduct = productDao.scanProduct(upc);
        fetchProducts(Collections.singletonList(upc), division, true);
    }

    public LiveData<Product> getScannedProduct() {
        return scannedProduct;
    }

    public LiveData<List<Product>> getSearchProducts() {
        return searchProducts;
    }

    public MutableLiveData<Boolean> isEmptyResponse() {
        return isEmptyResponse;
    }

    public MutableLiveData<ProductWrapper> getSearchResults() {
        return searchResults;
    }

    /**
     * Searches for products on server based upon search query and the persists the results to the
     * local database.
     *
     * @param query    the query string with space separated
     * @param division the division of user
     * @param page     the page number of response
     */
    public void searchProductOnServer(String query, final String division, int page) {
        isLoading.setValue(true);
        ProductSearchService productSearchService
            = new ProductSearchService(HealthyShoppingRetrofit.provideHealthyShopperApi());
        productSearchService.searchProduct(context, query, page, new ServiceCallback<ProductWrapper>() {
            @Override
            public void onSuccess(ProductWrapper productWrapper) {
                isLoading.setValue(false);
                if (productWrapper != null) {
                    // An empty request list means search results never trigger the dirty-UPC
                    // deletion.
                    ProductInsertTask insertTask
                        = new ProductInsertTask(context, productDao, alternateDao, discoverProductDao,
                        receiptProductDao, division, new ArrayList<String>(),
                        (upcList) -> SharedPreferenceUtils.filterDirtyProductFromCategoryProductMap(
                            context, upcList));
                    insertTask.execute(productWrapper);

                    // preferencesString is also set in the insert task. Setting it here covers
                    // searchResults observers, which read the same Product objects on the main
                    // thread.
                    setPreferenceStringField(productWrapper.getProducts());
                    searchResults.setValue(productWrapper);
                    // An empty product list reports an empty response. getProducts() must not be
                    // null.
                    isEmptyResponse.setValue(productWrapper.getProducts().size() == 0);
                }
            }

            // Mutates the products in place and returns the same list.
            private List<Product> setPreferenceStringField(List<Product> products) {

                for (Product dealProduct : products) {

                    //Set String array value here for flow through .db layers
                    dealProduct.preferencesString = StringUtils.convertListToBoundedString(
                        dealProduct.preferences, ",");
                }
                return products;
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                isLoading.setValue(false);
                errorMsg.setValue(errorMessage);
                isEmptyResponse.setValue(true);
                // searchResults observers must handle null after an error or unauthorized reply.
                searchResults.setValue(null);
            }

            @Override
            public void onUnAuthorized(String message) {
                isLoading.setValue(false);
                isUnAuthorized.setValue(true);
                isEmptyResponse.setValue(true);
                searchResults.setValue(null);
            }
        });
    }

    /**
     * Worker method to call on to the ProductService to fetch product from API
     *
     * @param upc                  the upc of the product to fetch
     * @param division             the division of the user
     * @param isCheckNeeded        currently unused flag
     */
    public void fetchProduct(final String upc, final String division,
                             boolean isCheckNeeded) {
        fetchProducts(Collections.singletonList(upc), division, isCheckNeeded);
    }

    /**
     * Worker method to call on to the ProductService to fetch products from API
     *
     * @param upcList              all the upc's to fetch
     * @param division             the division of the user
     * @param isCheckNeeded        currently unused flag
     */
    public void fetchProducts(final List<String> upcList,
                              final String division, boolean isCheckNeeded) {

        //guard against not fetching when there are no upc
        if (upcList.isEmpty()) {
            // With an empty list, isLoading is left as it was and no dirty-UPC cleanup runs.
            return;
        }

        isLoading.setValue(true);

        ProductService productService = new ProductService(HealthyShoppingRetrofit.provideHealthyShopperApi());
        productService.fetchProduct(context, upcList, new ServiceCallback<ProductWrapper>() {
            @Override
            public void onSuccess(ProductWrapper productWrapper) {
                // A null wrapper only clears isLoading; isEmptyResponse keeps its previous value.
                if (productWrapper != null) {
                    ProductInsertTask insertTask
                        = new ProductInsertTask(context, productDao, alternateDao, discoverProductDao,
                        receiptProductDao, division, upcList,
                        (dirtyUpcs) -> SharedPreferenceUtils.filterDirtyProductFromCategoryProductMap(
                            context, dirtyUpcs));
                    insertTask.execute(productWrapper);
                    // Set as soon as the reply arrives, before the background insert has finished.
                    isEmptyResponse.setValue(productWrapper.getProducts().size() == 0);
                }
                isLoading.setValue(false);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                isLoading.setValue(false);
                errorMsg.setValue(errorMessage);
                isEmptyResponse.setValue(true);
            }

            @Override
            public void onUnAuthorized(String message) {
                isLoading.setValue(false);
                isUnAuthorized.setValue(true);
                isEmptyResponse.setValue(true);
            }
        });
    }

    public LiveData<ProductWithHeart> getProductWithHeart() {
        return productWithHeart;
    }

    /**
     * Inner class to perform asychronous task to insert Product object into database
     */
    public static class ProductInsertTask extends AsyncTask<ProductWrapper, Void, Void> {

        /**
         * Static, so the task keeps no reference to the repository. doInBackground calls the DAOs
         * synchronously on a worker thread.
         */
        private ProductDao productDao;
        private AlternateDao alternateDao;
        private DiscoverProductDao discoverProductDao;
        private ReceiptProductDao receiptProductDao;
        private DirtyUpcListener listener;
        /**
         * This is a private copy of the requested UPCs. Removing entries from the caller's list
         * instead would throw for the immutable singletonList that fetchProduct and scannedProduct
         * pass through.
         */
        private List<String> requestedUpcList = new ArrayList<>();
        private OptUPVariable optUPVariable;

        protected ProductInsertTask(Context context, ProductDao productDao,
                                    AlternateDao alternateDao, DiscoverProductDao discoverProductDao,
                                    ReceiptProductDao receiptProductDao, String division,
                                    List<String> upcList, DirtyUpcListener listener) {
            this.productDao = productDao;
            this.alternateDao = alternateDao;
            this.discoverProductDao = discoverProductDao;
            this.receiptProductDao = receiptProductDao;
            requestedUpcList.addAll(upcList);
            this.listener = listener;
            // Read on the thread that builds the task, before the work moves to the background.
            optUPVariable = SharedPreferenceUtils.getOptUPVariables(context);
        }

        @Override
        protected Void doInBackground(ProductWrapper... fetchProductsWrappers) {
            // Only the first wrapper passed to execute is read.
            List<Product> products = fetchProductsWrappers[0].getProducts();
            for (int i = 0; i < products.size(); i++) {
                Product server = products.get(i);
                // Each returned product removes one matching entry. After the loop the list holds
                // only UPCs that were requested but missing from the server reply.
                requestedUpcList.remove(server.upc);
                Product local = productDao.findByUpc(server.upc);
                // Expiry is stamped at insert time. With now = 1,000,000 ms, cacheTime becomes
                // 605,800,000 (now plus 604,800,000 ms, one week).
                server.cacheTime = System.currentTimeMillis() + CACHE_DURATION;
                server.preferencesString = StringUtils.convertListToBoundedString(
                    server.preferences, ",");
                // The stored alternateCacheTime is carried over only while the local row is not
                // expired. Otherwise the server object's own value is written.
                if (!ProductUtils.isProductExpired(optUPVariable, local)) {
                    server.alternateCacheTime = local.alternateCacheTime;
                }
            }
            // The insert comes before the deletes. Returned UPCs have already been removed from
            // requestedUpcList, so the deletes below reach only rows for UPCs absent from the
            // reply.
            productDao.insert(products.toArray(new Product[0]));
            // Search passes an empty request list, so this cleanup runs only for fetchProducts
            // calls. The listener below is called on this background thread, so it must not touch
            // views or set LiveData values directly.
            if (!requestedUpcList.isEmpty()) {
                //Delete dirty entries in related tables
                receiptProductDao.deleteProductByUpc(requestedUpcList);
                alternateDao.deleteAlternates(requestedUpcList);
                alternateDao.deleteAlternatesForProducts(requestedUpcList);
                productDao.deleteProducts(requestedUpcList);
                discoverProductDao.deleteProducts(requestedUpcList);

                //Notify the listener about the dirty upcs
                listener.onReceiveDirtyUpcList(requestedUpcList);
            }
            return null;
        }
    }

    /**
     * Receives UPCs that were requested but absent from the server reply, after their rows have
     * been deleted.
     */
    public interface DirtyUpcListener {
        void onReceiveDirtyUpcList(List<String> dirtyUpcList);
    }
}
