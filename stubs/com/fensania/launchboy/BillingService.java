/*
 * Answers at once through ResponseHandler on the caller's thread, unlike the Market billing
 * sample, whose service binds to the Market app and answers later through broadcasts.
 */
package com.fensania.launchboy;

import android.content.Context;

/**
 * Stand-in for the Android Market billing service (these machines have none): a store that
 * supports billing but where nothing is ever paid. Its answers go through ResponseHandler; only a
 * test's own call to ResponseHandler reports a purchase.
 */
public class BillingService {

    public static class RequestPurchase {
        public final String mProductId;

        RequestPurchase(String productId) {
            mProductId = productId;
        }
    }

    public static class RestoreTransactions {
    }

    /** The stand-in binds to no service, so it needs no context. */
    public void setContext(Context context) {
    }

    public boolean checkBillingSupported() {
        ResponseHandler.checkBillingSupportedResponse(true);
        return true;
    }

    /** Answers the request, then reports the product as not purchased. */
    public boolean requestPurchase(String productId, String developerPayload) {
        ResponseHandler.responseCodeReceived(new RequestPurchase(productId), Consts.ResponseCode.RESULT_OK);
        ResponseHandler.purchaseResponse(Consts.PurchaseState.CANCELED, productId,
                System.currentTimeMillis(), developerPayload);
        return true;
    }

    /** Nothing was ever bought here, so there is nothing to restore. */
    public boolean restoreTransactions() {
        ResponseHandler.responseCodeReceived(new RestoreTransactions(), Consts.ResponseCode.RESULT_OK);
        return true;
    }

    public void unbind() {
    }
}
