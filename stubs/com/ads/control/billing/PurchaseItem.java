// Stand-in for com.ads.control.billing.PurchaseItem of the ads/billing wrapper library (not
// served). Written from this project's caller (App.initBilling): a product id, an optional trial
// id, and its type (1 = in-app product, 2 = subscription).
package com.ads.control.billing;

public class PurchaseItem {
    final String itemId;
    final String trialId;
    final int type;

    public PurchaseItem(String itemId, int type) {
        this(itemId, null, type);
    }

    public PurchaseItem(String itemId, String trialId, int type) {
        this.itemId = itemId;
        this.trialId = trialId;
        this.type = type;
    }
}
