/*
 * Registers a callback that follows the system default network; unregisterCallback2 removes it.
 */
package app.system

import android.net.ConnectivityManager

internal fun ConnectivityManager.registerDefaultCallback2(networkCallback: ConnectivityManager.NetworkCallback) {
    this.registerDefaultNetworkCallback(networkCallback)
}
