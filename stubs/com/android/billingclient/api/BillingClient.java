// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library, not on Maven Central):
// a client connected to a store that sells nothing. The connection succeeds, no product details are
// found, no purchases are owned, and a purchase flow ends with BILLING_UNAVAILABLE. Every callback runs
// on the main looper, as with the real library. Only a test may give the store a purchase, through
// setTestPurchase; the app never calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Purchase testPurchase;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * Test use only: the purchase queryPurchases(SkuType.INAPP) answers from now on (null for none).
     * Nothing in the app calls this, so the app always runs unpaid.
     */
    public static synchronized void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    /**
     * The context is ignored in this stub, while the library's builder throws
     * IllegalArgumentException at build when the context is null.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here isReady turns true at once, before the posted OK arrives, and
     * onBillingServiceDisconnected is never called; in the library the client is ready only once
     * the Play service is bound.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final BillingResult billingResult = ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(billingResult, new ArrayList<SkuDetails>());
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected"), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            if (testPurchase != null && SkuType.INAPP.equals(skuType)) {
                purchases.add(testPurchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), purchases);
    }

    /**
     * The store cannot sell: the flow ends with BILLING_UNAVAILABLE, returned and sent to the
     * PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult billingResult = result(BillingResponseCode.BILLING_UNAVAILABLE,
                "Billing is unavailable");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(billingResult, null);
            }
        });
        return billingResult;
    }

    /**
     * Marks the owned purchase with that token acknowledged; ITEM_NOT_OWNED when there is none.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener responseListener) {
        // This stub does not check readiness, so it answers even after endConnection, where the
        // library answers SERVICE_DISCONNECTED.
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            if (testPurchase != null && testPurchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                try {
                    JSONObject json = new JSONObject(testPurchase.getOriginalJson());
                    json.put("acknowledged", true);
                    testPurchase = new Purchase(json.toString(), testPurchase.getSignature());
                    responseCode = BillingResponseCode.OK;
                } catch (JSONException e) {
                    responseCode = BillingResponseCode.ERROR;
                }
            }
        }
        final BillingResult billingResult = result(responseCode, "");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(billingResult);
            }
        });
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This is a no-op here, and build does not require it, while the library's build throws
         * IllegalArgumentException unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
