package com.ads.control.billing

import com.ads.control.funtion.PurchaseListener

/**
 * Test-only access to the billing stand-in: marks the user paid or unpaid, and reports a purchase
 * that went through to the listener the screen registered, as a store would.
 */
object TestBilling {
    fun setPaid(paid: Boolean) {
        val field = AppPurchase::class.java.getDeclaredField("isPurchased").apply { isAccessible = true }
        field.setBoolean(AppPurchase.getInstance(), paid)
    }

    fun completePurchase(productId: String) {
        setPaid(true)
        val field = AppPurchase::class.java.getDeclaredField("purchaseListener").apply { isAccessible = true }
        (field.get(AppPurchase.getInstance()) as PurchaseListener).onProductPurchased(productId, "")
    }
}
