/*
 * Keeps the Application in a static field that init or setApplicationTemp fills. Every getter
 * reads that field, so each returns null until one of them has run. The object also works out the
 * current process name to tell the main process apart, and compares install and update times to
 * spot a first install.
 */
package com.sg.beldelix

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ApplicationUtils {
    private var applicationTemp: Application? = null
    fun init(application: Application) {
        applicationTemp = application
    }

    fun getApplication(): Application? {
        return applicationTemp
    }

    val application: Application?
        @JvmName("application") get() = applicationTemp

    val context: Context?
        @JvmName("context") get() = getContext()

    fun getContext(): Context? {
        return applicationTemp?.applicationContext
    }

    fun getApplicationTemp(): Application? {
        return applicationTemp
    }

    fun setApplicationTemp(applicationTemp: Application?) {
        ApplicationUtils.applicationTemp = applicationTemp
    }

    fun isMainProcess(context: Context): Boolean {
        return getCurrentProcessName(context) == context.packageName
    }

    fun getCurrentProcessName(context: Context): String? {
        return if (Build.VERSION.SDK_INT >= 28) {
            try {
                // getProcessName is static, so it is invoked with a null receiver. Any reflection
                // failure falls back to reading /proc.
                Application::class.java.getMethod("getProcessName").invoke(null) as? String
            } catch (e: Exception) {
                getProcessNameByProc()
            }
        } else {
            getProcessNameByProc()
        }
    }

    private fun getProcessNameByProc(): String? {
        return try {
            // cmdline holds the argument strings separated by NUL characters, so the text before
            // the first NUL is the process name.
            File("/proc/self/cmdline").readText().trim().substringBefore('\u0000')
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 是否第一安装标识
     * */
    fun isFirstInstall(): Boolean {
        // Both times are formatted to the second and compared, so the result is true while the app
        // has not been updated since install. Without package info, both sides fall back to the
        // current time and normally match.
        val packageInfo = getPackageInfo()
        return SimpleDateFormat(
            "yyyyMMddHHmmss", Locale.getDefault()
        ).format(Date(packageInfo?.firstInstallTime ?: System.currentTimeMillis())
        ).equals(
            SimpleDateFormat(
                "yyyyMMddHHmmss", Locale.getDefault()
            ).format(Date(packageInfo?.lastUpdateTime ?: System.currentTimeMillis()))
        )
    }

    /**
     * The `return` inside run exits getPackageInfo itself. The result is null when no context has
     * been stored.
     */
    fun getPackageInfo(): PackageInfo? = getPackageManager()?.run {
        return getPackageName()?.let {
            getPackageInfo(it, 0)
        }
    }

}
