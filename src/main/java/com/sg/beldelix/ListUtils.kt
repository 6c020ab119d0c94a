/*
 * Checks whether two lists hold the same elements with the same counts, in any order.
 */
package com.sg.beldelix

object ListUtils {
    /**
     * 比较两个list是否相等，用于需要顺序无所谓的列表
     * @param listOne 列表一
     * @param listTwo 列表二
     * @return 是否相同
     * */
    fun <T> isSame(listOne: List<T>?, listTwo: List<T>?): Boolean {
        // Compares per-element counts, so [a,b,a] matches [a,a,b] but not [a,b,b]. Two null lists
        // have equal sizes but still return false.
        if (listOne?.size == listTwo?.size) {
            val map1 = listOne?.groupingBy { it }?.eachCount()
            val map2 = listTwo?.groupingBy { it }?.eachCount()
            if (map1 == null || map2 == null) return false
            if (map1 == map2) return true
        }
        return false
    }


}
