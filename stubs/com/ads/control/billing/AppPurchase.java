// Stand-in for com.ads.control.billing.AppPurchase of the ads/billing wrapper library (not
// served). Written from this project's callers. There is no store in this build, so the stand-in
// answers as an unpaid user would see it: nothing is purchased, and purchase / subscribe report
// through the PurchaseListener (displayErrorMessage) that they did not go through. Prices are
// the plain list prices a store would quote for the products given to initBilling.
package com.ads.control.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ads.control.funtion.PurchaseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppPurchase {
    private static final String TAG = "AppPurchase";
    static final int TYPE_IAP_PURCHASE = 1;
    static final int TYPE_IAP_SUBSCRIPTION = 2;

    /** List prices in micros (millionths of a US dollar) by kind of product. */
    private static final long PRICE_MICROS_IN_APP = 9_990_000L;
    private static final long PRICE_MICROS_SUBSCRIPTION = 4_990_000L;
    private static final long PRICE_MICROS_SUBSCRIPTION_WITH_TRIAL = 29_990_000L;

    private static AppPurchase instance;

    private final List<PurchaseItem> listProducts = new ArrayList<>();
    private PurchaseListener purchaseListener;
    private boolean isPurchased = false;

    private AppPurchase() {
    }

    public static synchronized AppPurchase getInstance() {
        if (instance == null) {
            instance = new AppPurchase();
        }
        return instance;
    }

    public synchronized void initBilling(Application application, List<PurchaseItem> listItems) {
        listProducts.clear();
        if (listItems != null) {
            listProducts.addAll(listItems);
        }
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public synchronized boolean isPurchased() {
        return isPurchased;
    }

    public synchronized boolean isPurchased(Context context) {
        return isPurchased;
    }

    /** Formatted price of an in-app product given to initBilling, or "" if unknown. */
    public String getPrice(String productId) {
        PurchaseItem item = findItem(productId, TYPE_IAP_PURCHASE);
        return item == null ? "" : formatPrice(priceMicros(item));
    }

    /** Formatted price of a subscription given to initBilling, or "" if unknown. */
    public String getPriceSub(String productId) {
        PurchaseItem item = findItem(productId, TYPE_IAP_SUBSCRIPTION);
        return item == null ? "" : formatPrice(priceMicros(item));
    }

    /** Price in micros (e.g. 4990000.0 for $4.99); 0 if the product is unknown. */
    public double getPriceWithoutCurrency(String productId, int typeIAP) {
        PurchaseItem item = findItem(productId, typeIAP);
        return item == null ? 0.0 : (double) priceMicros(item);
    }

    public void purchase(Activity activity, String productId) {
        notPurchased(productId);
    }

    public void subscribe(Activity activity, String subsId) {
        notPurchased(subsId);
    }

    private void notPurchased(String productId) {
        String message = "Billing is not available: " + productId + " was not purchased.";
        Log.w(TAG, message);
        PurchaseListener listener = purchaseListener;
        if (listener != null) {
            listener.displayErrorMessage(message);
        }
    }

    private synchronized PurchaseItem findItem(String productId, int type) {
        for (PurchaseItem item : listProducts) {
            if (item.type == type && item.itemId != null && item.itemId.equals(productId)) {
                return item;
            }
        }
        return null;
    }

    private static long priceMicros(PurchaseItem item) {
        if (item.type == TYPE_IAP_PURCHASE) {
            return PRICE_MICROS_IN_APP;
        }
        return item.trialId == null ? PRICE_MICROS_SUBSCRIPTION : PRICE_MICROS_SUBSCRIPTION_WITH_TRIAL;
    }

    private static String formatPrice(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }
}
