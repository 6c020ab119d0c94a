/*
 * Shows a screen for choosing a keyboard skin. The screen's state comes from the HdSkinViewModel
 * flows, which are collected into Compose state. When a skin is tapped, the code acts on the
 * current IME state: it opens the IME settings, opens the IME selector, or selects the skin and
 * opens a trial input overlay. A broadcast receiver for input method changes and a LiveEventBus
 * "keyboard_close" observer send updates back to the view model. onResume uses the
 * isIntoImeSetting flag to open the IME selector once, after the user returns from the IME
 * settings.
 */
package com.sg.meldario.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.activity.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sg.brisarex.base.BaseActivity
import com.sg.brisarex.components.LoadingComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.VoiceUtils
import com.sg.meldario.impl.component.HdSkinComponent
import com.sg.meldario.impl.vm.HdSkinViewModel
import com.sg.meldario.api.bean.SkinItemBean
import com.sg.welrovan.api.getLauncherProvider
import com.sg.zalroren.R
import com.sg.beldelix.ApplicationUtils
import com.sg.beldelix.hideSoftKeyboard
import com.sg.beldelix.showSoftKeyboard
import kotlinx.coroutines.delay

/**
 * Builds its UI through ActivityRootComponent, which BaseActivity overrides, instead of a layout
 * file. All mutable screen state lives in the view model except isIntoImeSetting.
 */
class HdSkinActivity : BaseActivity() {
    /**
     * The viewModels() delegate creates the view model lazily and scopes it to this activity, so
     * it outlives configuration changes.
     */
    val viewModel: HdSkinViewModel by viewModels()

    @Composable
    override fun ActivityRootComponent() {
        // collectAsState turns each view model flow into Compose State. Reading .value in the UI
        // makes that part recompose when the flow emits.
        val skinList = viewModel.skinList.collectAsState()
        val selectSkin = viewModel.selectSkin.collectAsState()
        val isLoading = viewModel.isLoading.collectAsState()
        val currImeState = viewModel.currImeState.collectAsState()
        val isShowSkinTry = viewModel.isShowSkinTry.collectAsState()
        // remember keeps one FocusRequester across recompositions, so the one attached to the
        // trial text field is the same one the effect below asks for focus.
        val requester = remember {
            FocusRequester()
        }
        // The controller can be null, which is why each call on it uses ?. and is backed by the
        // activity-level show/hide helpers.
        val controller = LocalSoftwareKeyboardController.current
        val content = viewModel.content.collectAsState()
        // Box children draw in order, so later ones sit on top: header image, content column, back
        // arrow, trial overlay, then the loading spinner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF7F7F9))
        ) {
            // Height is the width divided by 1.6996047. For example, a 360 dp wide screen gives an
            // image about 212 dp tall.
            Image(
                painter = painterResource(com.sg.zalroren.R.mipmap.hd_course_topbg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.6996047f),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .padding(top = 123.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(com.sg.zalroren.R.mipmap.hd_skin_topbg),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 20.dp)
                )
                Spacer(Modifier.height(57.dp))
                // The first lambda reloads the skin list. The second receives the tapped item.
                HdSkinComponent(
                    skinList.value,
                    selectSkin.value,
                    {
                        reloadSkinList()
                    },
                    {
                        // Passes the State object rather than its value, so onSkinItemClick reads
                        // the IME state as it is at click time.
                        onSkinItemClick(currImeState, it)
                    }
                )

            }
            Image(
                painter = painterResource(com.sg.zalroren.R.mipmap.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 10.dp, top = 35.dp)
                    .size(26.dp)
                    .antiShakeClickable {
                        closeActivity()
                    }
            )
            // This flag is a local copy of isShowSkinTry. The overlay, and so the
            // focusRequester-bound text field, must be composed before requestFocus runs, because
            // requesting focus on an unattached FocusRequester throws.
            val showInputBox = remember { mutableStateOf(false) }
            // 显示试用输入框时，稍作延迟后聚焦并弹出键盘
            LaunchedEffect(isShowSkinTry.value) {
                // Comparing with true treats a null value as not showing. The effect restarts
                // whenever the key changes, which cancels any pending delay and focus request.
                if (isShowSkinTry.value == true) {
                    showInputBox.value = true
                    // This wait of 100 ms lets the overlay set above be composed before focus is
                    // requested.
                    delay(100)
                    requester.requestFocus()
                    controller?.show()
                    // Any exception from the activity-level keyboard call is printed and ignored,
                    // so the focus already requested stays in place.
                    try {
                        showSoftKeyboard()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // This branch also runs on the first composition when the flag is not true, so
                    // the keyboard is hidden when the screen opens.
                    controller?.hide()
                    hideSoftKeyboard()
                    showInputBox.value = false
                }

            }
          if (showInputBox.value){
              Box(
                  modifier = Modifier
                      .fillMaxSize()
                      .background(color = Color.Black.copy(alpha = 0.5f))
                      .antiShakeClickable {
                          clearSkinTryState()
                      },
                  contentAlignment = Alignment.BottomCenter
              ) {
                  Row(
                      modifier = Modifier
                          .align(Alignment.BottomCenter)
                          .fillMaxWidth()
                          .background(colorResource(R.color.color_FFFFFFFF))
                          .padding(
                              start = 20.dp,
                              top = 15.dp,
                              bottom = 5.dp
                          )
                          .navigationBarsPadding(),
                      verticalAlignment = Alignment.CenterVertically,
                      horizontalArrangement = Arrangement.Start
                  ) {
                      // The text is fully controlled by the view model. Each keystroke goes
                      // through updateContent to setContent and comes back through the content
                      // flow.
                      OutlinedTextField(
                          value = content.value,
                          onValueChange = {
                              updateContent(it)
                          },
                          modifier = Modifier
                              .weight(1f)
                              .focusRequester(requester)
                              .border(
                                  1.dp,
                                  colorResource(R.color.color_FF212121).copy(alpha = 0.25f),
                                  RoundedCornerShape(25.dp)
                              ),
                          textStyle = TextStyle(fontSize = 14.sp),
                          placeholder = {
                              Text(text = "请输入", fontSize = 14.sp)
                          },
                          singleLine = true,
                          colors = OutlinedTextFieldDefaults.colors(
                              focusedBorderColor = Color.Transparent,
                              unfocusedBorderColor = Color.Transparent
                          )
                      )
                      Spacer(Modifier.width(5.dp))
                      Text(
                          text = "关闭",
                          modifier = Modifier
                              .padding(horizontal = 10.dp)
                              .antiShakeClickable {
                                  // The Close label does the same two resets as a backdrop tap.
                                  hideSkinTry()
                              },
                          color = colorResource(R.color.color_FF212121),
                          fontSize = 16.sp,
                          fontWeight = FontWeight.Medium,
                          textAlign = TextAlign.Center
                      )
                  }
              }
          }


            // The spinner is added last, so it is drawn above the overlay.
            if (isLoading.value) {
                LoadingComponent(
                    Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                    true,
                    Color.Transparent,
                    Color.Red,
                    ""
                )
            }
        }
    }


    /**
     * The receiver and the forever-observer registered here are released in onDestroy.
     * observeForever has no lifecycle owner, so without removeObserver the observer would keep
     * this activity referenced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentFilter = IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        registerReceiver(receiver, intentFilter)

        LiveEventBus.get<Boolean>("keyboard_close")
            .observeForever(imeCloseObserver)

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        LiveEventBus.get<Boolean>("keyboard_close")
            .removeObserver(imeCloseObserver)
    }

    override fun onResume() {
        super.onResume()

        // currImeState.value is read right after checkImeState(). The branch runs only when
        // onSkinItemClick took the state-0 path, which set the flag, and the state is still 0 on
        // return.
        viewModel.checkImeState()
        if (viewModel.currImeState.value == 0 && isIntoImeSetting) {
            // The flag is cleared before scheduling, so the selector is opened at most once per
            // trip to the settings.
            isIntoImeSetting = false
            // The view model's delay is given 300 ms and a callback that opens the IME selector.
            viewModel.delay(300L) {
                openImeSelectorOnResume()
            }
        }
        // The soft keyboard is hidden on every resume, whatever the branch above did.
        hideSoftKeyboard()
    }

    override fun onStop() {
        super.onStop()
        // Any voice playback is stopped whenever the activity is no longer visible.
        VoiceUtils.stop()
    }
    /**
     *  打开IME切换界面
     */
    private fun openImeSelectorOnResume() {
        // It uses the application context, so no activity reference is handed to the provider. If
        // there is no provider, nothing happens.
        getLauncherProvider()?.openImeSelector(ApplicationUtils.getContext())
    }

    /**
     * A state of 0 marks the trip and jumps to the IME settings. A state of 1 opens the selector.
     * Null or any other value selects the skin, and the trial overlay is shown only through the
     * callback passed to setSelectSkin.
     */
    private fun onSkinItemClick(currImeState: State<Int?>, skinItemBean: SkinItemBean) {
        when (currImeState.value) {
            0 -> {
                isIntoImeSetting = true
                getLauncherProvider()?.jumpToImeSetting(ApplicationUtils.getContext())
            }

            1 -> {
                getLauncherProvider()?.openImeSelector(ApplicationUtils.getContext())
            }

            else -> {
                viewModel.setSelectSkin(skinItemBean) {
                    showSkinTry()
                }
            }
        }
    }




    /**
     * Set on the state-0 branch of onSkinItemClick and used up in onResume.
     */
    var isIntoImeSetting = false

    /**
     * Each input method change broadcast makes the view model re-check the IME state, which
     * recomposes anything reading currImeState.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_INPUT_METHOD_CHANGED -> {
                    viewModel.checkImeState()
                }
            }
        }
    }

    /**
     * When a "keyboard_close" event arrives, the typed text is cleared and the trial overlay is
     * hidden, whatever Boolean the event carries.
     */
    val imeCloseObserver = Observer<Boolean> {
        viewModel.setContent("")
        viewModel.setIsShowSkinTry(false)
    }
    private fun reloadSkinList() {
        viewModel.getSkinList()
    }

    /**
     * Makes the same two calls as hideSkinTry and imeCloseObserver. Only the order differs.
     */
    private  fun clearSkinTryState() {
        viewModel.setIsShowSkinTry(false)
        viewModel.setContent("")
    }

    private  fun updateContent(it: String) {
        viewModel.setContent(it)
    }

    /**
     * Runs only from the setSelectSkin callback. Setting the flag starts the focus-and-keyboard
     * effect.
     */
    private  fun showSkinTry() {
        viewModel.setIsShowSkinTry(true)
    }

    private  fun hideSkinTry() {
        viewModel.setIsShowSkinTry(false)
        viewModel.setContent("")
    }
    /**
     * The back arrow closes the activity by calling finish().
     */
    private fun closeActivity() {
        finish()
    }
}
