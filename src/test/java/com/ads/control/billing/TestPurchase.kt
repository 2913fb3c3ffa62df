package com.ads.control.billing

/** Test-only switch of the billing stand-in: AppPurchase.setPurchased is package-private. */
object TestPurchase {
    fun setPaid(paid: Boolean) = AppPurchase.getInstance().setPurchased(paid)
}
