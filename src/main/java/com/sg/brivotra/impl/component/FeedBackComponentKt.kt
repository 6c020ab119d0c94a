/*
 * Builds a feedback form in Compose, with a text box, a grid of up to 4 picked images and a submit
 * button, then hands the text and copies of the images to a caller's callback. FeedBackComponent
 * owns three remembered MutableState holders and passes them to small private top-level helpers,
 * which write new values back into them. The system content picker's result flows through
 * appendPickedImage into the URI list, and ImageGrid renders that list. The 4-image cap is checked
 * separately in the picker result, the add-click handler and the grid. On submit, each URI is
 * copied into the cache directory and the callback receives the file paths.
 */
@file:JvmName("FeedBackComponentKt")

package com.sg.brivotra.impl.component

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import java.io.File
import com.sg.brisarex.components.BaseBtnComponent
import com.sg.brisarex.utils.antiShakeClickable
import com.sg.brisarex.utils.dashedBorder

/**
 * Feedback form with a free-text box, up to 4 screenshots picked through the system content
 * picker, and a submit button. The caller receives the text and the screenshots as file paths.
 * All state is held with remember, so it is lost if the composable leaves the composition.
 */
@Composable
fun FeedBackComponent(
    submitClickCallBack: (String, List<String>) -> Unit
) {
    // Passed as a MutableState rather than a plain value, so helpers like updateInputText can
    // write the new text back and trigger recomposition.
    val inputText = remember { mutableStateOf("") }
    // The list is in pick order and may hold the same URI twice if the user picks one image again.
    // Helpers always assign a new list rather than mutating, so Compose sees every change.
    val imageUris = remember { mutableStateOf<List<Uri>>(emptyList()) }
    // Set only by onFocusChangedState and read only to choose the border colour.
    val isFocused = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // GetContent hands back a nullable Uri, which is null when the picker is dismissed without a
    // choice. appendPickedImage drops that case.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        appendPickedImage(
            imageUris = imageUris,
            uri = uri
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(Modifier.height(20.dp))

        Text(
            text = "投诉键盘生成内容",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF212121)
        )

        Spacer(Modifier.height(12.dp))

        // The field's own outline is made transparent in its colors below, so this modifier border
        // is the only visible one. It switches between the two colours as focus changes.
        val borderColor = if (isFocused.value) Color(0xFFCEDFFF) else Color(0xFFE0E0E0)
        OutlinedTextField(
            value = inputText.value,
            onValueChange = {
                updateInputText(
                    inputText = inputText,
                    text = it
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .onFocusChanged {
                    onFocusChangedState(
                        isFocused = isFocused,
                        focusState = it
                    )
                },
            textStyle = TextStyle(
                color = Color(0xFF212121).copy(alpha = 0.7f),
                fontSize = 14.sp
            ),
            placeholder = {
                Text(text = "请输入投诉内容")
            },
            maxLines = 10,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )

        Spacer(Modifier.height(24.dp))

        // The counter reads the same list size that the cap checks use, so it never shows more
        // than 4.
        Text(
            text = "证据截图 ${imageUris.value.size}/4",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF212121)
        )

        Spacer(Modifier.height(12.dp))


        // The grid only renders and reports clicks. Any change to the list goes through
        // onAddImageClick or removeImageUri.
        ImageGrid(
            list = imageUris.value,
            onAdd = {
                onAddImageClick(
                    launcher = launcher,
                    imageUris = imageUris
                )
            },
            onRemove = {
                removeImageUri(
                    imageUris = imageUris,
                    uri = it
                )
            }
        )

        Spacer(Modifier.height(80.dp))

        Spacer(Modifier.weight(1f))

        // The button's height is derived from its width through aspectRatio, so it scales with
        // screen width instead of using a fixed dp height.
        BaseBtnComponent(
            "提交",
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .aspectRatio(5.5972223f)
                .antiShakeClickable {
                    // The state values are read at click time, so the callback gets exactly the
                    // text and images shown when the button was tapped.
                    submitFeedBack(
                        submitClickCallBack = submitClickCallBack,
                        imageUris = imageUris,
                        context = context,
                        inputText = inputText
                    )
                }
        )

        Spacer(Modifier.height(40.dp))
    }
}

private fun onFocusChangedState(
    isFocused: MutableState<Boolean>,
    focusState: FocusState
) {
    isFocused.value = focusState.isFocused
}

private fun updateInputText(
    inputText: MutableState<String>,
    text: String
) {
    inputText.value = text
}

private fun appendPickedImage(
    imageUris: MutableState<List<Uri>>,
    uri: Uri?
) {
    // The size check is repeated here because the picker result arrives separately from the click
    // that launched it. With 3 images, one pick makes 4 and the add tile disappears. A null uri,
    // meaning the picker was cancelled, leaves the list unchanged.
    if (uri != null && imageUris.value.size < 4) {
        imageUris.value = imageUris.value + uri
    }
}

private fun removeImageUri(
    imageUris: MutableState<List<Uri>>,
    uri: Uri
) {
    // Removes every entry equal to uri, not just the first. For example, [a, b, a] with a removed
    // becomes [b], so both copies of a duplicate pick go at once.
    imageUris.value = imageUris.value.filter { it != uri }
}

private fun onAddImageClick(
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    imageUris: MutableState<List<Uri>>
) {
    // Does nothing once 4 images are held, even if the add tile is somehow still clickable.
    if (imageUris.value.size < 4) {
        // The MIME filter limits the picker to image content of any subtype.
        launcher.launch("image/*")
    }
}

/**
 * Sends the current text and one file path per readable picked image, in the order the images were picked:
 * each image is copied into the cache directory under its display name, so the upload can read it
 * as a file.
 */
private fun submitFeedBack(
    submitClickCallBack: (String, List<String>) -> Unit,
    imageUris: MutableState<List<Uri>>,
    context: Context,
    inputText: MutableState<String>
){
    // Cache copy of each picked image in its own numbered folder (two picks may share a name),
    // null where the content resolver gives no cursor or display name
    val imagePaths = imageUris.value.mapIndexed { i, uri ->
        context.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider has no display-name column, and
                // moveToFirst is false for an empty cursor. Either case yields null, and that
                // image is skipped.
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?.let { name ->
                val file = File(File(context.cacheDir, "feedback/$i").apply { mkdirs() }, name)
                // outputStream truncates the target, so a file left at the same path by an earlier
                // submit is replaced rather than appended to.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                file.absolutePath
            }
    }
    // filterNotNull keeps the remaining paths in pick order. For example, if the second of three
    // images had no display name, the callback gets two paths: the first and the third.
    submitClickCallBack.invoke(
        inputText.value,
        imagePaths.filterNotNull().toMutableList()
    )
}

@Composable
private fun ImageGrid(
    list: List<Uri>,
    onAdd: () -> Unit,
    onRemove: (Uri) -> Unit,
) {
    // At most 3 tiles per row. With 0 to 3 images the add tile makes up to 4 items, and with 4
    // images it is hidden, so the grid is always at most two rows.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        maxItemsInEachRow = 3,
    ) {
        list.forEach { uri ->
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The painter loads the content URI asynchronously, and Crop fills the fixed 100
                // dp square without distortion.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = uri
                    ),
                    contentDescription = "已选图片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // A 24 dp button with a 12 dp corner radius is drawn as a circle, pinned to the
                // tile's top-right corner over the image.
                IconButton(
                    onClick = { onRemove(uri) },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }

        // This uses the same limit as appendPickedImage and onAddImageClick, so the add tile
        // vanishes exactly when no more images can be added.
        if (list.size < 4) {
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .dashedBorder(
                        2.dp,
                        Color(0xFFE0E0E0),
                        6.dp,
                        4.dp,
                        RoundedCornerShape(8.dp)
                    )
                    .antiShakeClickable {
                        onAdd()
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "添加图片",
                    modifier = Modifier.size(32.dp),
                    tint = Color(0xFF999999)
                )
            }
        }
    }
}

@Composable
@Preview
fun FeedBackComponentPreview(){
    // The preview passes a callback that ignores its arguments, so the form renders without any
    // submit behaviour.
    FeedBackComponent(::onPreviewSubmit)
}

/**
 * Matches the callback signature of FeedBackComponent so it can be passed as a function reference.
 */
private fun onPreviewSubmit(
    content: String,
    uris: List<String>
){

}
