/*
 * Gives the personality picker a preselected list, every option from DataUtils and a handler that
 * receives edited lists.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.runtime.Composable
import com.sg.obnerio.impl.DataUtils

// 角色性格
// String array of persona personality
private fun onPersonalityListChanged(newArray: List<String>) {
}

@Composable
fun renderPersonalityContent() {
    // This is a new list on every recomposition, since it is not kept with remember.
    val tempPersonalityList = mutableListOf("聊女生", "摄影", "羽毛球")
    val allPersonality = DataUtils.getAllPersonality()
    PersonalityComponent(
        changeId = 1,
        array = tempPersonalityList,
        allData = allPersonality,
        onArrayChanged = ::onPersonalityListChanged
    )
}
