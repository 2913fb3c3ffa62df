package com.ads.control.billing

/** Lets tests mark the billing stand-in paid or unpaid (its setter is package-private). */
object PaidForTests {
    fun set(paid: Boolean) = AppPurchase.getInstance().setPurchased(paid)
}
