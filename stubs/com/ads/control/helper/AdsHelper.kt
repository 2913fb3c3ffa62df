// Stand-in for com.ads.control.helper.AdsHelper of the ads/billing wrapper library (not served).
// Written from its subclass in this project (BannerAdHelper): the base of the ad helpers, with
// the lifecycle events of the owner as a Flow, the active flag, and the checks that decide
// whether ads may be requested and shown (never for a paid user, only when online).
package com.ads.control.helper

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ads.control.billing.AppPurchase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

abstract class AdsHelper<C : IAdsConfig, P>(
    private val context: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val config: C
) {
    /** True while the helper is active: set by a request, cleared by cancel(). */
    val flagActive: AtomicBoolean = AtomicBoolean(false)

    /**
     * The owner's lifecycle events. Each collector observes the lifecycle itself, so it first
     * gets the events up to the current state and then every later one; collecting stops when
     * the collecting scope ends.
     */
    val lifecycleEventState: Flow<Lifecycle.Event> = callbackFlow {
        val observer = LifecycleEventObserver { _, event -> trySend(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        awaitClose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    abstract fun requestAds(param: P)

    abstract fun cancel()

    fun canShowAds(): Boolean =
        config.canShowAds && !AppPurchase.getInstance().isPurchased(context)

    fun canRequestAds(): Boolean = canShowAds() && isOnline()

    fun canReloadAd(): Boolean = config.canReloadAds

    fun isActiveState(): Boolean = flagActive.get()

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun logZ(message: String) {
        Log.d(javaClass.simpleName, "${config.idAds}: $message")
    }

    fun logInterruptExecute(message: String) {
        logZ("$message not executed because the helper is not active")
    }
}
