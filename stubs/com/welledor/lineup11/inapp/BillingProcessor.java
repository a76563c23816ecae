/*
 * Stand-in for Google Play billing. Play's billing service is not here, so this processor answers
 * as for an unpaid user: it knows no product's listing, and every purchase (or restore) reports a
 * billing error to the handler. Nothing is ever granted.
 */
package com.welledor.lineup11.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();

        void onPurchaseHistoryRestored();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBillingHandler eventHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
        if (handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) eventHandler.onBillingInitialized();
                }
            });
        }
    }

    public boolean purchase(Activity activity, final String productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    eventHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            new IllegalStateException("Billing unavailable: " + productId + " not purchased"));
                }
            }
        });
        return false;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        eventHandler = null;
    }
}
