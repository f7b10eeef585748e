/*
 * Builds Retrofit API clients for three named backend endpoints and declares their HTTP
 * interfaces. Each provide method looks up the endpoint's server address by name and pairs it with
 * a Gson converter that parses Date fields through DateDeserializer. It then chooses the HTTP
 * client by environment: the shared static client in production, or a newly built client
 * otherwise. Both clients attach the OAuth token authenticator and the bearer interceptor from the
 * application's network module, so callers add only the per-request headers built by
 * RetroFitUtils. Services such as FeedbackService and ProductSearchService receive these interface
 * instances through their constructors.
 */
package com.taltelin.mobile.healthyshopper.service.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltelin.mobile.environment.MobileEnvironment;
import com.taltelin.mobile.environment.MobileEnvironmentHolder;
import com.taltelin.mobile.healthyshopper.HealthyShopperApplication;
import com.taltelin.mobile.healthyshopper.data.domain.AlternateResponse;
import com.taltelin.mobile.healthyshopper.data.domain.BasketRequest;
import com.taltelin.mobile.healthyshopper.data.domain.CartResponse;
import com.taltelin.mobile.healthyshopper.data.domain.Config;
import com.taltelin.mobile.healthyshopper.data.domain.CustomerFeedback;
import com.taltelin.mobile.healthyshopper.data.domain.DiscoverWrapper;
import com.taltelin.mobile.healthyshopper.data.domain.ProductWrapper;
import com.taltelin.mobile.healthyshopper.data.domain.ReceiptWrapper;
import com.taltelin.mobile.healthyshopper.data.domain.ScoreWrapper;
import com.taltelin.mobile.healthyshopper.service.deserializer.DateDeserializer;
import com.taltelin.mobile.networking.NetworkOauthAuthorizationBearerInterceptor;
import com.taltelin.mobile.networking.NetworkOauthTokenAuthenticator;
import com.taltelin.mobile.user.domain.UserWrapper;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import cytedor.data.ManageScoreRequest;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public abstract class HealthyShoppingRetrofit {

    /**
     * Shared production client, built once when the class loads, so the application's network
     * module must be available by then. OkHttp consults the authenticator when a response demands
     * authentication, while the interceptor runs on every request. Logging is set to NONE, so no
     * traffic is logged.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .authenticator(new NetworkOauthTokenAuthenticator(HealthyShopperApplication.getNetworkAppModule().getNetworkOauthApis()))
            .addInterceptor(new NetworkOauthAuthorizationBearerInterceptor(HealthyShopperApplication.getNetworkAppModule().getNetworkOauthApis()))
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Every call builds a new Retrofit instance and a new interface proxy; nothing is cached here.
     */
    public static HealthyShopperApi provideHealthyShopperApi() {
        return getRetrofit("healthier_shopper").create(HealthyShopperApi.class);
    }

    public static MobileCartApi provideMobileCartApi() {
        return getRetrofit("mobile_cart").create(MobileCartApi.class);
    }

    public static MobileCustomerCommunicationApi provideMobileCustomerCommunicationApi() {
        return getRetrofit("mobile_customer_communication")
                .create(MobileCustomerCommunicationApi.class);
    }

    /**
     * The endpoint's serverAddress becomes the base URL, and the relative paths in the interfaces
     * below are resolved against it; Retrofit rejects a base URL whose path does not end in a
     * slash.
     */
    private static Retrofit getRetrofit(String endpointName) {
        MobileEnvironment.MobileEndpoint endpoint = MobileEnvironmentHolder.getInstance()
                .getMobileEnvironment().findEndpointByName(endpointName);
        // Custom Date deserializer
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();
        // The environment is compared by identity with PRODUCTION; any other environment gets a
        // client from getUnsafeOkHttpClient, built anew on each call.
        return new Retrofit.Builder()
                .client(MobileEnvironmentHolder.getInstance().getMobileEnvironment()
                        == MobileEnvironment.PRODUCTION? httpClient : getUnsafeOkHttpClient())
                .baseUrl(endpoint.serverAddress)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Builds the non-production client. Its trust manager forwards every check to the platform's
     * default X509 trust manager, and its hostname verifier delegates to the default
     * HttpsURLConnection verifier. It also logs at BODY level, which writes full request and
     * response bodies to the log. Any setup exception is rethrown as a RuntimeException.
     */
    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            // Takes the first trust manager the factory returns and casts it to X509TrustManager;
            // a different type would fail the cast and surface as the RuntimeException below.
            final X509TrustManager platformTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                    platformTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                    platformTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return platformTrustManager.getAcceptedIssuers();
                }
            };

            // Certificates are checked by the platform's trust manager
            final TrustManager[] trustManagers = new TrustManager[] {trustManager};

            // Install the checking trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null key manager array means no client certificate is offered.
            sslContext.init(null, trustManagers, new SecureRandom());


            // Create a ssl socket factory with that trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.authenticator(new NetworkOauthTokenAuthenticator(HealthyShopperApplication.getNetworkAppModule().getNetworkOauthApis()));
            builder.addInterceptor(new NetworkOauthAuthorizationBearerInterceptor(HealthyShopperApplication.getNetworkAppModule().getNetworkOauthApis()));
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS);
            // OkHttp is given the trust manager together with the socket factory built from it, so
            // both describe the same trust rules.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Endpoints of the healthier_shopper server. ProductSearchService uses the shorter
     * searchProduct overload when no user is stored and the banner, division and store form
     * otherwise.
     */
    public interface HealthyShopperApi {
        @GET("api/v1/users/{banner}/profile")
        Call<UserWrapper> getUserProfile(@HeaderMap HashMap<String, Object> headerMap,
                                         @Path("banner") String bannerKey);

        @GET("api/v1/manageScore/{loyaltyId}/{customerId}")
        Call<ScoreWrapper> getScore(@HeaderMap HashMap<String, Object> headerMap,
                                    @Path("loyaltyId") String loyaltyCardId,
                                    @Path("customerId") String userId);

        @GET("api/v1/households/{loyaltyCardId}")
        Call<ScoreWrapper> getUserHouseHoldScore(@HeaderMap HashMap<String, Object> headerMap,
                                    @Path("loyaltyCardId") String loyaltyCardId);

        /**
         * Posts a ManageScoreRequest body for the given banner, division and store and returns a
         * ScoreWrapper.
         */
        @POST("api/v1/manageScore/{banner}/{division}/{store}")
        Call<ScoreWrapper> UpdateReceipts(@HeaderMap HashMap<String, Object> headerMap,
                                 @Path("banner") String banner,
                                 @Path("division") String divisionNumber,
                                 @Path("store") String storeNumber,
                                 @Body ManageScoreRequest manageScoreRequest);

        @GET("api/v1/products/{banner}/{division}/{store}")
        Call<ProductWrapper> searchProduct(@HeaderMap HashMap<String, Object> headerMap,
                                           @Path("banner") String banner,
                                           @Path("division") String divisionNumber,
                                           @Path("store") String storeNumber,
                                           @Query("query") String query,
                                           @Query("withAlternates") boolean withAlternates,
                                           @Query("start") int start);

        @GET("api/v1/products")
        Call<ProductWrapper> searchProduct(@HeaderMap HashMap<String, Object> headerMap,
                                           @Query("query") String query,
                                           @Query("withAlternates") boolean withAlternates,
                                           @Query("start") int start);

        /**
         * Sends the UPCs as a JSON array in the POST body rather than as query parameters.
         */
        @POST("api/v1/products/{banner}/{division}/{store}")
        Call<ProductWrapper> getProductList(@HeaderMap HashMap<String, Object> headerMap,
                                            @Path("banner") String banner,
                                            @Path("division") String divisionNumber,
                                            @Path("store") String storeNumber,
                                            @Body List<String> upcList,
                                            @Query("withAlternates") boolean withAlternates);

        @POST("api/v1/products")
        Call<ProductWrapper> getProductList(@HeaderMap HashMap<String, Object> headerMap,
                                            @Body List<String> upcList,
                                            @Query("withAlternates") boolean withAlternates);

        /**
         * Used by GuestPurchasedService: start is the paging value, limit the page size and
         * dateUpdated the formatted lookup date.
         */
        @GET("api/v1/discover/purchased")
        Call<ProductWrapper> getPurchasedProducts(@HeaderMap HashMap<String, Object> headerMap,
                                                  @Query("start") int offset,
                                                  @Query("limit") int limit,
                                                  @Query("dateUpdated") String date,
                                                  @Query("withAlternates") boolean withAlternates);

        @GET("api/v1/discover/categories")
        Call<DiscoverWrapper> getDiscover(@HeaderMap HashMap<String, Object> headerMap);

        @GET("api/v1/alternates/{upc}")
        Call<AlternateResponse> getAlternates(@HeaderMap HashMap<String, Object> headerMap,
                                              @Path("upc") String upc);

        /**
         * upc comes first in the signature but last in the URL; Retrofit binds the values by name,
         * so callers pass them in signature order.
         */
        @GET("api/v1/alternates/{banner}/{division}/{store}/{upc}")
        Call<AlternateResponse> getAlternates(@HeaderMap HashMap<String, Object> headerMap,
                                              @Path("upc") String upc,
                                              @Path("banner") String banner,
                                              @Path("division") String divisionNumber,
                                              @Path("store") String storeNumber);

        /**
         * Adds the product with the given UPC to the cart.
         * @param headerMap http headers
         * @param upc the Universal Product Code of the product to be added
         * @return a CartResponse object
         */
        @POST("api/v1/cart/{upc}")
        Call<CartResponse> addToCart(@HeaderMap HashMap<String, Object> headerMap,
                                     @Path("upc") String upc);

        @GET("api/v1/purchased/{loyaltyCardId}/{customerId}")
        Call<ReceiptWrapper> getUserReceipt(@HeaderMap HashMap<String, Object> headerMap,
                                            @Path("loyaltyCardId") String loyaltyCardId,
                                            @Path("customerId") String userId,
                                            @Query("withAlternates") boolean withAlternates);
        @GET("api/v1/config")
        Call<Config> getConfig(@HeaderMap HashMap<String, Object> headerMap);

        /**
         * Registers the device push token with the back end.
         * @param tokenParams - Parameters sent as the request body
         */
        @POST("api/v1/notifications/push")
        Call<Void> registerToken(@HeaderMap HashMap<String,Object> headerMap,
                                 @Body HashMap<String, String> tokenParams);
    }

    /**
     * Cart endpoints of the mobile_cart server, under version 2 paths.
     */
    public interface MobileCartApi {
        @GET("api/v2/basket")
        Call<CartResponse> getBasket(@HeaderMap HashMap<String,Object> headerMap);

        @POST("api/v2/basketSync")
        Call<CartResponse> syncBasket(@HeaderMap HashMap<String, Object> headerMap,
                                      @Body BasketRequest basketRequest);
    }

    //sends comment to the backend
    public interface MobileCustomerCommunicationApi {
        /**
         * The path starts with a version number rather than api/; FeedbackService fills the banner
         * from the user's card banner or the default banner key.
         */
        @POST("1/customer-comment/{banner}")
        Call<Void> submitComment(@HeaderMap HashMap<String, Object> headerMap,
                                 @Path("banner") String banner,
                                 @Body CustomerFeedback commentRequest);

    }
}
