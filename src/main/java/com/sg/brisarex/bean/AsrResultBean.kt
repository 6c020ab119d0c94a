/*
 * One recognized text entry with an integer confidence; both fields may be null.
 */
package com.sg.brisarex.bean

data class AsrResultBean(
    val confidence: Int? = null,
    val text: String? = null
)
