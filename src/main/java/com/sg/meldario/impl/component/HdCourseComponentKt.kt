/*
 * Renders a course screen inside a column: a tab row of course categories above a scrolling list
 * of courses, with loading and clicks handed to caller callbacks. On first composition it records
 * a stat event and asks the caller to load initial data. The passed tab list and a remembered
 * selected index, starting at 0, then drive loading of that tab's courses. Picking a tab changes
 * the index, which relaunches the loading effect.
 */
package com.sg.meldario.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sg.brisarex.components.BaseItemComponent
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.CourseClassicItemBean
import com.sg.meldario.api.bean.CourseItemBean
import com.sg.um.StatConstants
import com.sg.um.UmManager

@Composable
fun ColumnScope.HdCourseComponent(
  courseClassicListBean: List<CourseClassicItemBean>?,
  courseList: List<CourseItemBean>?,
  getCourseList: (CourseClassicItemBean) -> Unit,
  clickCallBack: (CourseItemBean) -> Unit,
  initDataCallBack: () -> Unit
) {
  // Keyed on Unit, so this runs once per entry into composition, not on each recomposition.
  LaunchedEffect(Unit) {
    UmManager.stat(StatConstants.CoursePage_Show)
    initDataCallBack()
  }
  var selectedTab = remember { mutableIntStateOf(0) }
  // Load the courses of the selected tab whenever the tabs or the selection change
  LaunchedEffect(courseClassicListBean, selectedTab.intValue) {
    // Guards against an index left from a longer tab list, e.g. index 3 after the list shrinks to
    // 2 items; then nothing loads and the index is not reset.
    if (courseClassicListBean != null && courseClassicListBean.size > selectedTab.intValue) {
      getCourseList.invoke(courseClassicListBean.get(selectedTab.intValue))
    }
  }
  // Calls VoiceUtils.stop() when this composable leaves composition.
  DisposableEffect(Unit) {
    onDispose {
      VoiceUtils.stop()
    }
  }
  // The tab row is skipped while the tab list is null, but an empty list still shows it.
  if(courseClassicListBean != null)CourseTabRow(courseClassicListBean, selectedTab.intValue){index ->
    selectedTab.intValue = index
  }
  Spacer(Modifier.height(16.dp))
  val listState = rememberLazyListState()
  // weight(1f) gives the list the column height left after the tabs and spacer.
  LazyColumn(Modifier.fillMaxWidth().weight(1f), listState, verticalArrangement = Arrangement.spacedBy(10.dp)) {
    if(!courseList.isNullOrEmpty()){
      itemsIndexed(courseList){ index, item ->
        BaseItemComponent(item.title ?: "", Modifier.fillMaxWidth().height(56.dp)
          .background(Color.White, RoundedCornerShape(22.dp))
          .padding(horizontal = 15.dp).antiShakeClickable {
          clickCallBack.invoke(item)
        }) {
          Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
      }
    }
  }
}
