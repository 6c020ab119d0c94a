/*
 * Builds a one-key login screen that shows the app icon, the operator name, a login button, a
 * consent row and an entry to other login methods. The consent flag is held in remembered local
 * state, seeded from isChoose, and is flipped by the protocol row. The login button reads that
 * flag when clicked and runs either loginClick or protocolTipCallBack. The consent text is built
 * as an AnnotatedString of plain pieces and tagged links, and clicks on those links go to
 * linkClick.
 */
package com.sg.melberio.ach.impl.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sg.melberio.api.getAccountProvider
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.components.BaseProtocolComponent
import com.sg.brisarex.constants.Constants
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.appendHighlight
import com.sg.brisarex.utils.appendLink
import com.sg.zalroren.R
import com.sg.beldelix.VestUtils

/**
 * Null text parameters render as empty strings. The three click callbacks run only from user
 * clicks, never during composition.
 */
@Composable
internal fun OneKeyLoginComponent(
    operatorName: String?,
    agreementTitle: String?,
    agreement: String?,
    operatorIcon: String?,
    isChoose: Boolean = true,
    protocolTipCallBack: () -> Unit,
    loginClick: () -> Unit,
    otherLoginClick: () -> Unit,
    linkClick: (title: String, url: String) -> Unit,
) = Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // This fixed gap, together with the weighted spacer below, keeps the icon near the top and
    // pushes every later element to the bottom of the column.
    Spacer(modifier = Modifier.height(76.dp))
    // Size is applied before padding, so the 154dp box loses 32dp on each side and the painter is
    // drawn into a 90dp by 154dp area. VestUtils.isHd() chooses which launcher mipmap is shown.
    Image(
        modifier = Modifier
            .size(154.dp)
            .align(alignment = Alignment.CenterHorizontally)
            .padding(
                horizontal = 32.dp
            ),
        painter = if (VestUtils.isHd()) painterResource(
            R.mipmap.ic_launcher_hongdou
        ) else painterResource(R.mipmap.ic_launcher),
        contentScale = ContentScale.FillBounds,
        contentDescription = "",
    )
    // Weight 1f takes all the vertical space the fixed-size children leave over.
    Spacer(Modifier.weight(1f))
    Text(
        text = operatorName ?: "",
        color = colorResource(
            R.color.color_FFFFFFFF
        ),
        fontSize = 30.sp,
        fontWeight = FontWeight.SemiBold
    )
    Spacer(modifier = Modifier.height(9.dp))
    // operatorIcon is shown as text, not as an image; when it is null the line starts with a
    // single space before the service string.
    Text(
        text = "${operatorIcon ?: ""} ${stringResource(R.string.text_sy_operator_service)}", color = colorResource(
            R.color.color_FFFFFFFF
        ), fontSize = 16.sp
    )
    Spacer(modifier = Modifier.height(47.dp))
    // remember has no key, so a later change to isChoose does not reset the user's choice.
    var isPrivateProtocol by remember {
        mutableStateOf(
            isChoose
        )
    }
    // The aspect ratio ties the height to the width; for example, 328dp of width after padding
    // gives about 58.6dp of height.
    BaseBtnComponent(text = stringResource(R.string.text_onekey_login), modifier = Modifier
        .padding(
            start = 16.dp,
            end = 16.dp
        )
        .fillMaxWidth()
        .aspectRatio(
            5.5972223f
        )
        .antiShakeClickable {
            // The flag is read at click time, so toggling consent takes effect on the next tap.
            if (isPrivateProtocol) loginClick() else protocolTipCallBack()
        }, iconRes = R.mipmap.ic_phone_icon)
    Spacer(modifier = Modifier.height(10.dp))
    // The consent text is the read-agreement prefix, then the user and privacy links and an
    // optional third link, and it ends with a sentence formatted with VestUtils.appName. A null
    // account provider counts as false when the agreement and privacy URLs are chosen.
    BaseProtocolComponent(checked = isPrivateProtocol, modifier = Modifier
        .padding(
            horizontal = 16.dp
        )
        .fillMaxWidth(), selectedIcon = R.mipmap.ic_selected_one, unselectedIcon = R.mipmap.ic_unselected_one, onCheckListener = {
        isPrivateProtocol = !isPrivateProtocol
    }, linkClick = linkClick, annotatedString = {
        val sb = AnnotatedString.Builder()
        val priColor = SpanStyle(
            color = Color(
                0xFF00FFCE
            )
        )
        val whiteColor = SpanStyle(
            color = Color(
                0xFFFFFFFF
            )
        )
        sb.appendHighlight(stringResource(R.string.text_read_agreement), whiteColor)
        sb.appendLink(
            stringResource(R.string.private_protocol_03), "userProtocol", Constants.agreement(
                getAccountProvider()?.isXscSubject == true
            ), priColor
        )
        sb.appendHighlight(stringResource(R.string.text_and), whiteColor)
        sb.appendLink(
            stringResource(R.string.private_protocol_05), "privateProtocol", Constants.privacy(
                getAccountProvider()?.isXscSubject == true
            ), priColor
        )
        agreementTitle?.let {
            // This clause and its link are added only when agreementTitle is non-null; a null
            // agreement gives the link an empty URL.
            sb.appendHighlight(stringResource(R.string.text_and_as), whiteColor)
            sb.appendLink(agreementTitle, "authClause", agreement ?: "", priColor)
        }
        sb.appendHighlight(
            stringResource(
                R.string.text_login_protocol_end
            ).format(
                VestUtils.appName
            ), whiteColor
        )
        sb.toAnnotatedString()
    })
    Spacer(modifier = Modifier.height(40.dp))
    Text(
        modifier = Modifier
            .antiShakeClickable {
                // The click is routed through antiShakeClickable, the same wrapper the login
                // button uses.
                otherLoginClick()
            },
        text = stringResource(R.string.text_other_login),
        color = Color(
            0xFF00FFCE
        ),
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold
    )
    Spacer(modifier = Modifier.height(30.dp))
}

@Preview
@Composable
private fun OneKeyLoginComponentPreview() {
    // The preview renders BaseLoginPage with type 1 and empty lambdas, not this composable itself.
    BaseLoginPage(type = 1, {}) {

    }
}
