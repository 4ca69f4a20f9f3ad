/*
 * Billing-answer callbacks; unlike the billing client's observer, this stub discards the activity
 * argument.
 */
package com.fensania.launchboy;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Android Market billing client's observer (these machines have no billing
 * service). ResponseHandler hands each answer to it through its Handler, so the callbacks run on
 * the activity's UI thread.
 */
public abstract class PurchaseObserver {
    final Handler mHandler;

    public PurchaseObserver(Activity activity, Handler handler) {
        mHandler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
            int quantity, long purchaseTime, String developerPayload);

    public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
            Consts.ResponseCode responseCode);
}
