/*
 * Holds course categories, the course list for the chosen category and a loading flag as state
 * flows for the UI. Top-level request functions launched on the ViewModel scope fill these flows
 * through callbacks. Callers turn loading on through setLoading, and only an answer to the latest
 * getCourseList call turns it off.
 */
package com.sg.meldario.impl.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sg.meldario.api.bean.CourseClassicItemBean
import com.sg.meldario.api.bean.CourseItemBean
import com.sg.meldario.impl.toplevel.getCourseClassicListTopLevel
import com.sg.meldario.impl.toplevel.getCourseListTopLevel
import com.sg.beldelix.ToastUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CourseListViewModel : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    //课程分类
    private val _courseClassicList = MutableStateFlow<List<CourseClassicItemBean>?>(null)
    var courseClassicList: StateFlow<List<CourseClassicItemBean>?> = _courseClassicList.asStateFlow()

    //课程列表
    private val _courseList = MutableStateFlow<List<CourseItemBean>?>(null)
    val courseList: StateFlow<List<CourseItemBean>?> = _courseList.asStateFlow()

    fun getCourseClassicList() {
        viewModelScope.launch {
            // The category list is replaced with whatever arrives, null or empty included; the
            // message is not used.
            getCourseClassicListTopLevel(
                callBack = { list, msg ->
                    _courseClassicList.value = list
                },
            )
        }
    }

    /**
     * Each getCourseList call takes the next id, and its callback compares that id with the
     * latest. For example, category 3 gets id 1 and then category 5 gets id 2; if category 3's
     * answer arrives last, 1 != 2, so it is dropped.
     */
    private var courseRequestId = 0

    fun getCourseList(classicId: Int) {
        val requestId = ++courseRequestId
        viewModelScope.launch {
            getCourseListTopLevel(
                classicId,
                callBack = { list, msg ->
                    // An earlier tab's answer arriving after a later tap is dropped.
                    if (requestId != courseRequestId) return@getCourseListTopLevel
                    if (list.isNullOrEmpty()) {
                        // A null or empty result keeps the previous list on screen and shows the
                        // message as a toast.
                        ToastUtils.toast(msg)
                    } else {
                        _courseList.value = list
                    }
                    _isLoading.value = false
                },
            )
        }
    }

    fun setLoading(isLoading: Boolean) {
        _isLoading.value = isLoading
    }


}
