package com.sg.quaroro.utils

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.sg.beldelix.ApplicationUtils

object NetworkUtils {
    /**
     * True when the active network offers internet access; false without a context or network.
     */
    fun isNetworkAvailable(): Boolean {
        val manager = ApplicationUtils.context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
