/*
 * Small top-level helpers over the system clipboard that get the manager from the application
 * context. Failures and a missing context become null results or no-ops, never exceptions, except
 * in the two listener helpers, which have no catch. The add helper returns its argument so callers
 * can keep it and pass it to remove later.
 */
package com.sg.brisarex.utils

import android.content.ClipData
import android.content.ClipboardManager

import androidx.core.content.ContextCompat

import com.sg.beldelix.ApplicationUtils

// 获取剪贴板管理器
fun getClipboardManager(): ClipboardManager? {
    // Gives null when there is no application context or when the service lookup throws.
    return try {
        return ContextCompat.getSystemService(ApplicationUtils.context ?: return null, ClipboardManager::class.java)
    }catch (_: Throwable){
        return null
    }
}

/**
 * 复制文本到剪贴板
 *
 * @param label 要复制的文本
 */
fun copyToClipboard(label: CharSequence) {
    try {
        // The argument is used as the clip text; the clip label itself is null.
        val newClip = ClipData.newPlainText(null, label)
        getClipboardManager()?.setPrimaryClip(newClip)
    }catch (_: Throwable){
    }
}

/**
 * 清空剪贴板内容
 */
fun clearClipboard() {
    try {
        // Clearing works by placing an empty plain-text clip, not by removing the clip.
        val newClip = ClipData.newPlainText(null, "")
        getClipboardManager()?.setPrimaryClip(newClip)
    }catch (_: Throwable){
    }
}

/**
 * 从剪贴板获取内容文本
 */
fun getTextFromClipboard(): CharSequence? {
    try {
        // Only the first item is read; an empty clip gives null.
        val sendArgs = getClipboardManager()?.primaryClip?.takeIf { it.itemCount > 0 }
        // coerceToText turns non-text items such as URIs into text.
        return sendArgs?.getItemAt(0)?.coerceToText(ApplicationUtils.context)
    }catch (_: Throwable){
        return null
    }
}

/**
 * Returns the same listener so the caller can later pass it to remove; if there is no manager,
 * nothing is registered.
 */
fun addPrimaryClipChangedListener(listener: ClipboardManager.OnPrimaryClipChangedListener): ClipboardManager.OnPrimaryClipChangedListener {
    getClipboardManager()?.addPrimaryClipChangedListener(listener)
    return listener
}

fun remove(listener: ClipboardManager.OnPrimaryClipChangedListener) {
    getClipboardManager()?.removePrimaryClipChangedListener(listener)
}
