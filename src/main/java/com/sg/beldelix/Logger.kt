package com.sg.beldelix

object Logger {

    private fun info(tag: String, msg: String) {
    }

    fun error(msg: String) {
    }

    fun logan(msg: String) {
    }
}
