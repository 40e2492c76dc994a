package com.privetia.keyboardforphone13promax.dictdownloader

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks connectivity and passes availability changes to registered listeners on the main thread.
 * register() and unregister() are each guarded by isRegistered, so repeated calls do nothing.
 */
class NetworkMonitor(private val context: Context) {

    // System services
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Listener management
    private val listeners = CopyOnWriteArrayList<NetworkStateListener>()
    /**
     * Stops the same callback being registered twice, which ConnectivityManager rejects.
     */
    private val isRegistered = AtomicBoolean(false)

    // Handler on the main looper used to deliver listener callbacks
    private val backgroundHandler = Handler(Looper.getMainLooper())

    // Network callback
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            getNetworkType()
            // ConnectivityManager calls this off the main thread, so dispatch is posted to the
            // main looper. Each listener is wrapped, so one failure does not skip the rest.
            backgroundHandler.post {
                // CopyOnWriteArrayList iterates a snapshot, so adding or removing a listener
                // during dispatch does not affect this loop.
                for (listener in listeners) {
                    try {
                        listener.onNetworkAvailable()
                    } catch (e: Exception) {
                        // Listener failures are ignored
                    }
                }
            }
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // Capability changes are ignored
        }

        override fun onLost(network: Network) {
            backgroundHandler.post {
                for (listener in listeners) {
                    try {
                        listener.onNetworkLost()
                    } catch (e: Exception) {
                        // Listener failures are ignored
                    }
                }
            }
        }
    }

    /**
     * Interface for network state change notifications.
     */
    interface NetworkStateListener {
        /** Called when network becomes available */
        fun onNetworkAvailable()

        /** Called when network is lost */
        fun onNetworkLost()
    }

    /**
     * Get current network type.
     * @return Current network type string
     */
    private fun getNetworkType(): String {
        return try {
            // "None" means there is no active network. "Unknown" means its capabilities are
            // unavailable or a query threw.
            val network = connectivityManager.activeNetwork ?: return "None"
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "Unknown"

            when {
                // Checked in order, so a network with several transports gets the first matching
                // label.
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "Bluetooth"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                else -> "Other"
            }
        } catch (e: Exception) {
            "Unknown"
        }
    }

    /**
     * Add a listener for network state changes.
     * The listener will be notified on network status changes.
     *
     * @param listener The listener to add
     */
    fun addListener(listener: NetworkStateListener) {
        listeners.add(listener)
    }

    /**
     * Check if network is currently available.
     * @return true if network is available and validated
     */
    fun isNetworkAvailable(): Boolean {
        return try {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            // Both are required, so a network that has not been validated counts as unavailable.
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Check if WiFi is connected.
     * @return true if the active network uses WiFi
     */
    fun isWifiConnected(): Boolean {
        return try {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Register network monitoring callback.
     * Should be called when monitoring should start.
     */
    fun register() {
        // Only the first caller proceeds. Later calls return until unregister() clears the flag.
        if (!isRegistered.compareAndSet(false, true)) return

        try {
            // Only networks with both capabilities trigger onAvailable and onLost.
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        } catch (e: Exception) {
            // Clearing the flag lets a later register() retry, for example after a
            // SecurityException.
            isRegistered.set(false)
        }
    }

    /**
     * Remove a previously added listener.
     *
     * @param listener The listener to remove
     */
    fun removeListener(listener: NetworkStateListener) {
        listeners.remove(listener)
    }

    /**
     * Unregister network monitoring and clear pending callbacks.
     * Should be called during cleanup.
     */
    fun unregister() {
        // The flag is cleared before unregistering, so a failed unregister still reads as
        // unregistered.
        if (isRegistered.compareAndSet(true, false)) {
            try {
                // If this throws, the pending listener posts are not removed and may still run.
                connectivityManager.unregisterNetworkCallback(networkCallback)

                // Clear all pending background tasks
                backgroundHandler.removeCallbacksAndMessages(null)

            } catch (e: Exception) {
                // Network callback unregister failed silently
            }
        }
    }
}
