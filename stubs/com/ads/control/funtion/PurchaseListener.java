// Stand-in for com.ads.control.funtion.PurchaseListener of the ads/billing wrapper library (not
// served). Written from this project's callers (the two premium screens).
package com.ads.control.funtion;

public interface PurchaseListener {
    void onProductPurchased(String productId, String transactionDetails);

    void displayErrorMessage(String errorMsg);

    void onUserCancelBilling();
}
