/*
 * Wires the hobby picker the same way as the career page, with a preselected list, all hobbies and
 * a change handler.
 */
package com.sg.obnerio.impl.component.page

import androidx.compose.runtime.Composable
import com.sg.obnerio.impl.DataUtils

// 角色兴趣
// String array of persona hobby
private fun onHobbyListChanged(newArray: List<String>) {
}

@Composable
fun renderHobbyContent() {
    // This is recreated on every recomposition.
    val tempHobbyList = mutableListOf("吉他", "摄影", "羽毛球")
    val allHobby = DataUtils.getAllHobby()
    HobbyComponent(changeId = 1, array = tempHobbyList, allData = allHobby, onArrayChanged = ::onHobbyListChanged)
}
