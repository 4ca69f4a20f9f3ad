/*
 * Queues billing answers on the registered observer's Handler; with none registered, answers are
 * dropped.
 */
package com.fensania.launchboy;

import java.util.function.Consumer;

/**
 * Stand-in for the Android Market billing client's response handler (these machines have no
 * billing service): keeps the registered observer and hands each answer to it through the
 * observer's Handler. With no observer registered, an answer is dropped.
 */
public class ResponseHandler {
    private static PurchaseObserver sPurchaseObserver;

    public static synchronized void register(PurchaseObserver observer) {
        sPurchaseObserver = observer;
    }

    public static synchronized void unregister(PurchaseObserver observer) {
        if (sPurchaseObserver == observer) {
            sPurchaseObserver = null;
        }
    }

    public static void checkBillingSupportedResponse(boolean supported) {
        post(observer -> observer.onBillingSupported(supported));
    }

    public static void responseCodeReceived(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode) {
        post(observer -> observer.onRequestPurchaseResponse(request, responseCode));
    }

    public static void responseCodeReceived(BillingService.RestoreTransactions request,
            Consts.ResponseCode responseCode) {
        post(observer -> observer.onRestoreTransactionsResponse(request, responseCode));
    }

    public static void purchaseResponse(Consts.PurchaseState purchaseState, String productId,
            long purchaseTime, String developerPayload) {
        // Fixed quantity 1; the billing client's handler reads it from its purchase database.
        post(observer -> observer.onPurchaseStateChange(purchaseState, productId, 1, purchaseTime,
                developerPayload));
    }

    private static synchronized void post(Consumer<PurchaseObserver> answer) {
        final PurchaseObserver observer = sPurchaseObserver;
        if (observer != null) {
            observer.mHandler.post(() -> answer.accept(observer));
        }
    }
}
