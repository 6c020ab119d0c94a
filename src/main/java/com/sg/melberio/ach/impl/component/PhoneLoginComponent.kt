/*
 * A phone-number login form for Compose keeps its input text, validity flags, "committed" flags
 * and protocol agreement as remembered MutableState in PhoneLoginComponent. It passes those
 * holders to top-level handler functions, which change them in place. Typed text is filtered and
 * length-capped before it is stored. Losing focus on a field, or pressing login, sets that field's
 * committed flag and recomputes its validity, so error borders and messages appear only after the
 * user leaves a field or submits. Login runs three checks in order (phone format, non-empty code,
 * protocol agreement) before loginClick is called. Sending a code is gated inside
 * AuthCodeInputComponent, which also runs the countdown.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.melberio.api.accountProvider
import com.sg.melberio.api.bean.AuthCodeBean
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.components.BaseProtocolComponent
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendLink
import com.sg.zalroren.R
import com.sg.beldelix.ToastUtils
import com.sg.beldelix.VestUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 手机号登录页面组件
 *
 * 此组件提供手机号登录功能，包括：
 * - 手机号输入和验证
 * - 验证码输入和验证
 * - 用户协议同意功能
 * - 登录和发送验证码操作
 *
 * @param bean 验证码相关数据，可为null
 * @param protocolChecked 协议初始是否已同意
 * @param protocolTipCallBack 协议未同意时的提示回调
 * @param loginClick 登录点击回调（手机号，验证码）
 * @param sendCodeClick 发送验证码回调（手机号）
 * @param linkClick 链接点击回调（链接类型，链接字符串）
 */
@Composable
fun PhoneLoginComponent(
    bean: AuthCodeBean? = null,
    protocolChecked: Boolean = true,
    protocolTipCallBack: () -> Unit,
    loginClick: (String, String) -> Unit,
    sendCodeClick: (String) -> Unit,
    linkClick: (String, String) -> Unit,
) {
    //手机号
    val phone = remember { mutableStateOf("") }
    //验证码
    val authCode = remember { mutableStateOf("") }
    //用户协议是否同意
    val protocolChecked = remember { mutableStateOf(protocolChecked) }
    //手机号格式合法性
    val phoneValid = remember { mutableStateOf(true) }
    //验证码合法性
    val codeValid = remember { mutableStateOf(true) }
    //手机号是否提交过
    var commitPhone = remember { mutableStateOf(false) }
    //验证码是否提交过
    var commitCode = remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(20.dp))
        // 应用Logo和标题
        AppLogoHeader()
        //间隔
        Spacer(Modifier.height(56.dp))
        //手机号输入
        PhoneNumberInputField(
            phone = phone.value,
            onPhoneChanged = { value ->
                onPhoneNumberChanged(phone, value)
            },
            phoneValid = phoneValid.value,
            onFinished = {
                onPhoneInputFinished(commitPhone, phone, phoneValid)
            },
            showError = commitPhone.value,
        )
        Spacer(Modifier.height(18.dp))
        //验证码输入
        AuthCodeInputComponent(
            ttl = bean?.ttl,
            phone = phone.value,
            code = authCode.value,
            onCodeChanged = { value ->
                onAuthCodeChanged(authCode, value)
            },
            onSendClick = {
                onPhoneSubmitClicked(sendCodeClick, phone, phoneValid)
            },
            codeValid = codeValid.value,
            onAuthCodeFocusLost = {
                onAuthCodeInputFinished(commitCode, authCode, codeValid)
            },
            showError = commitCode.value,
        )
        //错误提示
        if (!phoneValid.value && commitPhone.value) {
            // The phone message takes precedence over the code message, so only one is shown at a
            // time. For example, a committed phone "12" together with a committed empty code shows
            // only the phone message.
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.text_login_phone_error),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = Color(0xFFFF4142).copy(alpha = 0.8f),
                fontSize = 12.sp
            )
        } else if (codeValid.value.not() && commitCode.value) {
            // This branch is reached only when the phone is valid or not yet committed, so the
            // code message never appears below a phone error.
            Spacer(Modifier.height(10.dp))
            Text(
                text = "请输入验证码",
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                color = Color(0xFFFF4142).copy(alpha = 0.8f),
                fontSize = 12.sp
            )
        }
        Spacer(Modifier.height(100.dp))
        //按钮部分
        Spacer(Modifier.weight(1f))
        BaseBtnComponent(
            "登录",
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .aspectRatio(5.5972223f)
                .antiShakeClickable {
                    // The current phone and code strings are passed in as plain values, and the
                    // state holders are passed in so onLoginClicked can set the error flags
                    // itself.
                    onLoginClicked(phone.value,authCode.value , loginClick, protocolTipCallBack, protocolChecked, commitPhone, phoneValid, commitCode, codeValid)
                }
        )
        Spacer(modifier = Modifier.height(10.dp))

        // checked reads the local state, which remember seeds from the protocolChecked parameter
        // only on first composition. A later change to that parameter does not reach the checkbox.
        BaseProtocolComponent(
            checked = protocolChecked.value,
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .fillMaxWidth(),
            onCheckListener = {
                onProtocolToggled(protocolChecked)
            },
            linkClick = { type, url ->
                onProtocolLinkClicked(linkClick, type, url)
            },
            annotatedString = { buildAgreementText() },
        )

        Spacer(modifier = Modifier.height(30.dp))
    }

}

/**
 * 手机验证码输入组件，包含验证码输入框和发送按钮。
 *
 * 该组件提供：
 * - 验证码输入
 * - 带有倒计时功能的发送验证码按钮
 * - 错误状态显示
 * - 焦点管理
 *
 * @param ttl 验证码倒计时初始秒数
 * @param phone 手机号码
 * @param code 验证码输入值
 * @param onCodeChanged 验证码输入值变化时的回调
 * @param onSendClick 点击发送验证码按钮时的回调
 * @param codeValid 验证码是否有效
 * @param onAuthCodeFocusLost 输入框失去焦点时的回调
 * @param showError 是否显示错误状态
 */
@Composable
private fun AuthCodeInputComponent(
    ttl: Long?,
    phone: String,
    code: String,
    onCodeChanged: (String) -> Unit,
    onSendClick: () -> Unit,
    codeValid: Boolean,
    onAuthCodeFocusLost: () -> Unit,
    showError: Boolean
) {
    /** 验证码发送状态 */
    val isSending = remember { mutableStateOf(false) }

    /** 验证码倒计时时间 */
    val timer = remember { mutableLongStateOf(ttl ?: 60) }

    /** 协程作用域，用于倒计时 */
    val scope = rememberCoroutineScope()

    /** 输入框焦点状态 */
    val isFocused = remember { mutableStateOf(false) }

    /** 边框颜色 */
    val borderColor = if (codeValid || !showError)
        // The red border appears only when showError is true and codeValid is false. Before the
        // first commit, an empty code still gets the neutral 25%-alpha border.
        colorResource(R.color.color_FF212121).copy(0.25f)
    else Color(0xFFFF4141)

    /** 外层输入框 */
    Row(
        Modifier
            .padding(horizontal = 30.dp)
            .fillMaxWidth()
            .height(52.dp)
            .background(colorResource(R.color.color_FFFFFFFF), RoundedCornerShape(8.dp))
            .border(1.dp, color = borderColor, RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        /** 验证码输入框 */
        OutlinedTextField(
            value = code,
            onValueChange = onCodeChanged,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .onFocusChanged { focusState ->
                    val hadFocus = isFocused.value
                    // The previous focus is read before it is overwritten, so the comparison below
                    // can detect a transition rather than a state.
                    isFocused.value = focusState.isFocused
                    // The callback fires only on a focused-to-unfocused change. A first callback
                    // that reports "not focused" when the field was never focused triggers no
                    // validation.
                    if (hadFocus && !focusState.isFocused) {
                        onAuthCodeFocusLost()
                    }
                },
            textStyle = TextStyle(fontSize = 14.sp),
            placeholder = { Text(text = "请输入验证码") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(20.dp)
                .background(colorResource(R.color.color_FF999999))
        )

        /** 发送验证码按钮 */
        val displayText = if (isSending.value) "${timer.longValue}秒" else stringResource(R.string.text_get_code)
        // This Text serves as the send button. While a countdown runs it shows the remaining
        // seconds, for example "45秒", and ignores clicks.
        Text(
            text = displayText,
            modifier = Modifier
                .width(120.dp)
                .antiShakeClickable {
                    // 只有在未发送状态且手机号长度正确时才响应点击
                    if (!isSending.value && phone.length == 11) {
                        // isValidPhoneNumber adds the leading-"1" rule to the length check above,
                        // so only a well-formed number starts the countdown. An input such as
                        // "23456789012" still reaches onSendClick, where onPhoneSubmitClicked
                        // shows a toast instead of sending.
                        if (isValidPhoneNumber(phone)) {
                            // isSending is set before the coroutine starts, so clicks during the
                            // countdown fail the !isSending check above.
                            isSending.value = true
                            // 启动倒计时协程
                            scope.launch {
                                // The countdown runs from the current timer value. The first run
                                // starts at ttl, or 60 when ttl is null, because remember reads
                                // ttl only on first composition. Later runs start at 60 because of
                                // the reset below. For example, with ttl 90 the first run counts
                                // 90 down to 0 and every later send counts 60 down to 0.
                                while (timer.longValue > 0) {
                                    // The coroutine belongs to rememberCoroutineScope, so it is
                                    // cancelled when this component leaves composition, and the
                                    // reset below is then skipped.
                                    delay(1000)
                                    timer.longValue = timer.longValue - 1
                                }
                                // The reset re-enables the button and restores the start value,
                                // ready for the next send.
                                isSending.value = false
                                timer.longValue = 60
                            }
                        }
                        // The button is enabled by length alone (11 characters). The number format
                        // decides whether the countdown starts and is judged inside this callback.
                        onSendClick()
                    }
                },
            color = if (!isSending.value && phone.length == 11)
                colorResource(R.color.color_FF212121)
            else
                colorResource(R.color.color_FF212121).copy(alpha = 0.5f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * 应用Logo标题头部组件
 *
 * 显示应用的Logo图标、标题和描述文字
 */
@Composable
private fun AppLogoHeader() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An 84dp box with 16dp padding leaves 52dp for the launcher icon. ContentScale.Inside
        // only shrinks the icon if it is larger than that. The icon resource depends on
        // VestUtils.isHd().
        Image(
            painter = if(VestUtils.isHd()){
                painterResource(id = R.mipmap.ic_launcher_hongdou)
            } else{
               painterResource(id = R.mipmap.ic_launcher)
            },
            contentDescription = "",
            modifier = Modifier.size(84.dp).padding(16.dp),
            contentScale = ContentScale.Inside
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.text_login_phone_title),
            color = colorResource(R.color.color_FF212121),
            fontSize = 35.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(5.dp))
        Text(
            text = stringResource(R.string.text_login_phone_desc),
            color = colorResource(R.color.color_FF212121).copy(alpha = 0.34f),
            fontSize = 14.sp
        )
    }
}

/**
 * 验证手机号码格式的辅助方法
 * - 必须是11位
 * - 必须以"1"开头
 *
 * @param phone 要验证的手机号码
 * @return 如果手机号码有效返回true，否则返回false
 */
private fun isValidPhoneNumber(phone: String): Boolean {
    // Only the length and the first character are checked. Digits-only content comes from
    // onPhoneNumberChanged. For example, "13800000000" passes, "23800000000" fails on the prefix
    // and "1380000000" fails on its length of 10.
    return phone.length == 11 && phone.startsWith("1")
}

/**
 * 手机号输入框组件
 *
 * 显示手机号输入框，包含焦点管理和错误状态显示
 *
 * @param phone 手机号输入值
 * @param onPhoneChanged 手机号输入值变化时的回调
 * @param phoneValid 手机号格式是否有效
 * @param onFinished 输入完成（失去焦点）时的回调
 * @param showError 是否显示错误状态
 */
@Composable
private fun PhoneNumberInputField(
    phone: String,
    onPhoneChanged: (String) -> Unit,
    phoneValid: Boolean,
    onFinished: () -> Unit,
    showError: Boolean
) {
    val isFocused = remember { mutableStateOf(false) }
    // The error border follows the same rule as the code field: red only after a commit with an
    // invalid number.
    val borderColor = if (phoneValid || !showError)
        colorResource(R.color.color_FF212121).copy(0.25f)
    else Color(0xFFFF4141)

    // The field shows whatever onPhoneNumberChanged last stored, so rejected edits leave the
    // displayed text unchanged.
    OutlinedTextField(
        value = phone,
        onValueChange = onPhoneChanged,
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .fillMaxWidth()
            .height(56.dp)
            .background(colorResource(R.color.color_FFFFFFFF), RoundedCornerShape(8.dp))
            .border(1.dp, color = borderColor, RoundedCornerShape(8.dp))
            .onFocusChanged { focusState ->
                val hadFocus = isFocused.value
                // The old focus is captured before this write so the check below sees the
                // transition.
                isFocused.value = focusState.isFocused
                // 当焦点从获得到失去时，触发验证
                if (hadFocus && !focusState.isFocused) {
                    // The handler marks the phone as committed and recomputes its validity, so
                    // leaving the field with "123" turns the border red and shows the phone error.
                    onFinished()
                }
            },
        textStyle = TextStyle(fontSize = 15.sp),
        placeholder = { Text(text = "请输入手机号") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next // 下一步按钮
        ),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colorResource(R.color.color_00000000),
            unfocusedBorderColor = colorResource(R.color.color_00000000)
        )
    )
}

/**
 * 输入与点击事件的处理函数
 */

private fun onAuthCodeChanged(authCode: MutableState<String>, value: String){
    // An edit longer than 6 characters is dropped whole rather than truncated. Pasting "1234567"
    // keeps the previous code. Characters are not filtered here, only the keyboard type is
    // numeric.
    if (value.length <= 6) { // 验证码长度限制
        authCode.value = value
    }
}

/**
 * The method marks the code as committed and judges it valid only by being non-empty, so "12"
 * counts as valid here.
 */
private fun onAuthCodeInputFinished(
    showCodeError: MutableState<Boolean>,
    authCode: MutableState<String>,
    codeValid: MutableState<Boolean>
) {
    //输入失去焦点标记可以提交错误提示
    showCodeError.value = true
    // Validity is recomputed from the current text each time focus leaves the field.
    codeValid.value = authCode.value.isNotEmpty()
}

/**
 * 处理登录按钮点击事件的逻辑
 *
 * 该方法首先验证手机号格式，只有在有效时才允许继续
 * 如果用户未同意协议，将通过回调提示用户
 *
 * @param phone 手机号
 * @param authCode 验证码
 * @param onLoginClicked 登录按钮点击后的回调
 * @param protocolTipCallBack 协议未同意提示回调
 * @param protocolChecked 用户协议同意状态
 * @param showPhoneError 是否提交过手机号表单
 * @param phoneValid 手机号是否有效
 * @param showCodeError 是否提交过验证码表单
 * @param codeValid 验证码是否有效
 */
private fun onLoginClicked(
    phone: String,
    authCode: String,
    onLoginClicked: (String, String) -> Unit,
    protocolTipCallBack: () -> Unit,
    protocolChecked: MutableState<Boolean>,
    showPhoneError: MutableState<Boolean>,
    phoneValid: MutableState<Boolean>,
    showCodeError: MutableState<Boolean>,
    codeValid: MutableState<Boolean>
) {
    // The checks run in order (phone, then code, then protocol), and each failing check returns
    // before the later ones.
    val isValid = isValidPhoneNumber(phone)
    //验证手机号
    showPhoneError.value = true
    phoneValid.value = isValid

    // When the phone is invalid, the code flags are left untouched, which keeps the code message
    // from replacing the phone message.
    if (!isValid) return  // 手机号无效时直接返回

    //验证验证码
    val isValidCode = authCode.isNotEmpty()
    // Committing here shows the code error even if the code field was never focused.
    showCodeError.value = true
    codeValid.value = isValidCode
    if (!isValidCode) return

    // Only after both fields pass does the protocol decide between the login callback and the
    // agreement prompt.
    if (protocolChecked.value) {
        onLoginClicked(phone, authCode)
    } else {
        protocolTipCallBack()
    }
}

/**
 * This handler keeps the phone state limited to at most 11 digits.
 */
private fun onPhoneNumberChanged(
    phone: MutableState<String>,
    value: String
) {
    // 只保留数字
    val newValue = value.filter { it.isDigit() }.trim()
    // A result longer than 11 digits is rejected whole. Pasting "138-0000-00001" yields 12 digits,
    // so the field keeps its previous value.
    if (newValue.length <= 11) {
        phone.value = newValue
    }
}

private fun onPhoneInputFinished(
    showPhoneError: MutableState<Boolean>,
    phone: MutableState<String>,
    phoneValid: MutableState<Boolean>
) {
    // Committing here makes the border and the message reflect phoneValid from now on.
    showPhoneError.value = true
    phoneValid.value = isValidPhoneNumber(phone.value)
}

private fun onPhoneSubmitClicked(
    onSubmit: (String) -> Unit,
    phone: MutableState<String>,
    phoneValid: MutableState<Boolean>
) {
    // phoneValid is recomputed from the current text here, as well as on focus loss of the phone
    // field and on a login attempt, so this gate reflects the number as typed now.
    phoneValid.value = isValidPhoneNumber(phone.value)
    // On success, the callback receives the digits-only string currently held in state.
    if (phoneValid.value) {
        onSubmit(phone.value)
    } else {
        // This toast is the only feedback on this path, since commitPhone is not set here.
        ToastUtils.toast("请输入正确的手机号码")
    }
}

private fun onProtocolLinkClicked(
    onLinkClicked: (String, String) -> Unit,
    type: String,
    url: String
) {
    // The type and URL pass through unchanged.
    onLinkClicked(type, url)
}

/**
 * Toggling reads the current value, so each tap flips the agreement once.
 */
private fun onProtocolToggled(protocolChecked: MutableState<Boolean>) {
    // 切换协议同意状态
    protocolChecked.value = !protocolChecked.value
}

@Composable
private fun buildAgreementText() : AnnotatedString {
    val linkStyle = SpanStyle(
        color = Color(0xFF646AFE),
        fontWeight = FontWeight.SemiBold
    )

    // 创建构建器
    return buildAnnotatedString {
        // The result is this string resource followed by "APP", then the user-agreement link, the
        // "and" text and the privacy link.
        append(stringResource(R.string.text_read_agreement) + "APP")

        appendLink(
            text = stringResource(R.string.private_protocol_03),
            tag = "userProtocol",
            url = Constants.agreement(accountProvider?.isXscSubject == true),
            style = linkStyle
        )

        append(stringResource(R.string.text_and))

        appendLink(
            text = stringResource(R.string.private_protocol_05),
            tag = "privateProtocol",
            url = Constants.privacy(accountProvider?.isXscSubject == true),
            style = linkStyle
        )
    }
}

/**
 * 手机号登录组件的预览
 */
@Preview
@Composable
private fun PhoneLoginComponentPreview() {
    // The preview passes protocolChecked = false so the unchecked agreement state is rendered,
    // with no-op callbacks.
    BaseLoginPage(2, {},
        content = {
            PhoneLoginComponent(
                bean = null,
                protocolChecked = false,
                protocolTipCallBack = {},
                sendCodeClick = {},
                loginClick = {_,_->},
                linkClick = {_,_->}
            )
        })
}
