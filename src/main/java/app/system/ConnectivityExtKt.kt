/*
 * Thin extension wrappers that forward straight to ConnectivityManager and NetworkCapabilities
 * calls, adding no checks of their own.
 */
package app.system

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * A null network is passed on unchanged to the platform call.
 */
internal fun ConnectivityManager.getCapabilities2(network: Network?): NetworkCapabilities? =
    this.getNetworkCapabilities(network)

internal fun NetworkCapabilities.hasCapability2(capability: Int): Boolean =
    this.hasCapability(capability)

internal fun ConnectivityManager.unregisterCallback2(networkCallback: ConnectivityManager.NetworkCallback) {
    this.unregisterNetworkCallback(networkCallback)
}
