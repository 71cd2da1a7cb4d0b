/*
 * Returns the connectivity manager's current default network, or null if none.
 */
package app.system

import android.net.ConnectivityManager
import android.net.Network

internal fun ConnectivityManager.getActiveNetwork2(): Network? = activeNetwork
