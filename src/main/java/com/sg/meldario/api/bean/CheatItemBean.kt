package com.sg.meldario.api.bean

/**
 * 聊天秘籍中的一句: role "mySelf" is the user's line, "honey" the other person's.
 */
data class CheatItemBean(
    val role: String,
    val content: String,
) {
    /**
     * Same value as role.
     */
    val type: String
        get() = role
}
