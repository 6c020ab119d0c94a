/*
 * Gives the career picker a preselected list, every career from DataUtils and a handler for
 * changed lists.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.runtime.Composable
import com.sg.obnerio.impl.DataUtils

// 角色职业
// String array of persona career
private fun onCareerListChanged(newArray: List<String>) {
}

@Composable
fun renderCareerContent() {
    // This list is built anew on every recomposition because it is not remembered.
    val tempCareerList = mutableListOf("大学生", "销售", "医护")
    val allCareer = DataUtils.getAllCareer()
    CareerComponent(
        changeId = 1,
        array = tempCareerList,
        allData = allCareer,
        onArrayChanged = ::onCareerListChanged
    )
}
