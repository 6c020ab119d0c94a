package com.sg.meldario.api.bean

import androidx.annotation.DrawableRes

/**
 * 体验页聊天消息。suggestions may be passed as null and then reads as an empty list.
 */
class ChatMessage(
    val id: String,
    val isUser: Boolean,
    @DrawableRes val avatarRes: Int,
    val message: String,
    suggestions: List<String>? = null,
    val isLoading: Boolean = false,
) {
    val suggestions: List<String> = suggestions.orEmpty()
}
