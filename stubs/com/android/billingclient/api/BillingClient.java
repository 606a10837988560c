// Stand-in for com.android.billingclient.api.BillingClient of the Google Play Billing Library (2.x/3.x API).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Connects at once, knows the app's four in-app products, and answers unpaid: nothing is owned and
 * every purchase flow ends with the user having bought nothing. Only a test's own call
 * ({@link #testHookReportPurchase}) makes it report a purchase, which it then owns (queryPurchases
 * answers it) until the test forgets it ({@link #testHookForgetPurchases}).
 */
public abstract class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static final List<String> PRODUCTS = Arrays.asList("removeads", "removewatermark", "premium_images", "combo");
    private static final String[] PRICES = {"$1.99", "$2.99", "$3.99", "$5.99"};

    private static StandIn latest;
    private static final List<String> acknowledgedTokens = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();

    /**
     * The context is ignored here, while the library's build() throws on a null context.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    /** Test hook: Play reports that the user bought {@code sku}; the latest client's listener hears it. */
    public static void testHookReportPurchase(String sku) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("purchaseToken", "token-" + sku);
            json.put("purchaseState", 0);
            json.put("acknowledged", false);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(json.toString(), "stand-in"));
            owned.addAll(purchases);
            latest.post(() -> latest.listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: the connection to the billing service drops; the latest client's state listener hears it. */
    public static void testHookDisconnect() {
        latest.post(() -> latest.stateListener.onBillingServiceDisconnected());
    }

    /** Test hook: the purchases reported so far are forgotten (nothing is owned) and so are their acknowledgements. */
    public static void testHookForgetPurchases() {
        owned.clear();
        acknowledgedTokens.clear();
    }

    /** Test hook: the purchase tokens the app has acknowledged so far. */
    public static List<String> testHookAcknowledgedTokens() {
        return acknowledgedTokens;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * This does nothing here, while the library's build() throws unless it was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the library, build() also accepts a missing listener.
         */
        public BillingClient build() {
            StandIn client = new StandIn(listener);
            latest = client;
            return client;
        }
    }

    private static final class StandIn extends BillingClient {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final PurchasesUpdatedListener listener;
        private BillingClientStateListener stateListener;

        StandIn(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        void post(Runnable r) {
            handler.post(r);
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            stateListener = listener;
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    int i = PRODUCTS.indexOf(sku);
                    if (i < 0) continue;
                    JSONObject json = new JSONObject();
                    json.put("productId", sku);
                    json.put("type", params.getSkuType());
                    json.put("price", PRICES[i]);
                    details.add(new SkuDetails(json.toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
        }

        /**
         * The sku type is ignored, so every owned purchase is answered, whatever type is asked.
         */
        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(owned));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledgedTokens.add(params.getPurchaseToken());
            post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
        }
    }
}
