/*
 * Shows a course list screen in Compose, drawn over a header background image. The screen reads
 * three state flows from CourseListViewModel (classic list, course list, loading flag) and
 * recomposes whenever the view model updates them. HdCourseComponent receives both lists plus
 * three callbacks: loading a classic's courses, opening a course video and reloading the classic
 * list, each of which calls back into the view model or navigation. Leaving the foreground stops
 * any voice playback.
 */
package com.sg.meldario.impl

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.utils.VoiceUtils
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.meldario.api.bean.CourseClassicItemBean
import com.sg.meldario.api.bean.CourseItemBean
import com.sg.meldario.impl.component.HdCourseComponent
import com.sg.meldario.impl.vm.CourseListViewModel
import com.sg.brinelor.api.navigateToBrinelorVideoPage
import com.sg.zalroren.R
import com.sg.beldelix.ApplicationUtils

class HdCourseListActivity : BaseActivity() {
    /**
     * The viewModels delegate ties the view model to this activity, so its lists and loading flag
     * survive configuration changes.
     */
    val viewModel: CourseListViewModel by viewModels()

    @Composable
    override fun ActivityRootComponent() {
        val classicList = viewModel.courseClassicList.collectAsState().value
        val courseList = viewModel.courseList.collectAsState().value
        val loading = viewModel.isLoading.collectAsState().value
        // Box children draw in order, so the loading indicator, back arrow and corner icon all sit
        // above the column of content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF6F7FB)), contentAlignment = Alignment.TopStart
        ) {
            // The height is the width divided by this ratio, so a 360dp-wide screen gives an image
            // about 284dp tall.
            Image(
                painterResource(R.mipmap.hd_course_topbg),
                null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.2684366f),
                contentScale = ContentScale.FillBounds
            )

            // The 123dp top padding starts the content partway down the background image rather
            // than below it.
            Column(
                modifier = Modifier
                    .padding(top = 123.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Image(
                    painterResource(R.mipmap.hd_use_course_icon),
                    null,
                    modifier = Modifier.padding(start = 20.dp)
                )

                Spacer(Modifier.height(57.dp))

                HdCourseComponent(
                    courseClassicListBean = classicList,
                    courseList = courseList,
                    getCourseList = ::loadCourseListForClassic,
                    clickCallBack = ::openCourseVideo,
                    initDataCallBack = ::reloadClassicList
                )
            }
            // The indicator is drawn only while the view model reports loading, and it covers the
            // content beneath it.
            if (loading){
                LoadingComponent(Modifier.size(20.dp),true, Color.Transparent,Color.Red,"")

            }
            // This is placed after the loading indicator so the back arrow stays on top and can
            // still be tapped during a load.
            Image(
                painterResource(R.mipmap.ic_arrow_left),
                null,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 10.dp, top = 35.dp)
                    .size(26.dp)
                    .antiShakeClickable { closeActivity() }
            )

            // The align call pins this icon to the top end, overriding the Box's TopStart default.
            Image(
                painterResource(R.mipmap.hd_ic_course_icon),
                null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(top = 20.dp, end = 10.dp)
                    .size(width = 132.dp, height = 126.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }

    private fun reloadClassicList() {
        viewModel.getCourseClassicList()
    }


    private fun openCourseVideo(bean: CourseItemBean?) {
        // A null bean or url opens nothing, and a missing title is passed as an empty string.
        bean?.url?.let { url ->
            navigateToBrinelorVideoPage(ApplicationUtils.context, bean.title ?: "", url)
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun loadCourseListForClassic(bean: CourseClassicItemBean?) {
        // No request is made when the bean or its classic_id is null, and the id is converted with
        // toInt before being sent.
        bean?.classic_id?.let { viewModel.getCourseList(it.toInt()) }

    }

    override fun onStop() {
        super.onStop()
        // Stopping here ends voice playback whenever the screen leaves view, not only when it is
        // destroyed.
        VoiceUtils.stop()
    }
}
