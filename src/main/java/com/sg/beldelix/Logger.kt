/*
 * Every logging method has an empty body, so calls have no effect.
 */
package com.sg.beldelix

object Logger {

    fun info(tag: String, msg: String) {
    }

    fun i(msg: String, vararg args: Any?) {
    }

    fun d(msg: String) {
    }

    fun error(msg: String) {
    }

    fun logan(msg: String) {
    }
}
