/*
 * Turns a string pair into "first: second", for example ("a", "b") into "a: b".
 */
package com.sg.dalsalix.service

object PairFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(it: Pair<String, String>): CharSequence {
        return "${it.first}: ${it.second}"
    }
}
