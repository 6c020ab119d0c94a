package com.sg.dalsalix.component.keyboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sg.quanemex.R
import com.sg.dalsalix.model.KeyItem
import com.sg.dalsalix.model.KeyboardType

/**
 * Digit keyboard of five rows handed to KeyboardGrid. Press-down and press-up always report isFn
 * as false. The long-click callback is passed through unchanged.
 */
@Composable
fun NumberKeyboard(
  pressDownListener: (
    isFn: Boolean,
     touchPoint: Offset,
     itemRect: Rect,
     item: KeyItem
  ) -> Unit,
  pressLongClick: (
    isFn: Boolean,
     touchPoint: Offset,
     itemRect: Rect,
     item: KeyItem
  ) -> Unit,
  pressUpListener: (
    isFn: Boolean,
    isCancelEvent: Boolean,
     touchPoint: Offset,
     item: KeyItem
  ) -> Unit
) {
  val row1 = listOf(
    KeyItem(
      value = "1",
      image = R.mipmap.num_key_bg_list,
      weight = 1.5f,
    ),
    KeyItem(
      value = "2",
      image = R.mipmap.num_key_bg_symbol_normal,
      keyType = KeyItem.KeyType.SYMBOL,
      weight = 1.5f,
    )
  )

  // A key's value is its identifier, not its character. Key "3" carries symbol "1", and its
  // keyEvent is that digit parsed, so 1. The weights in this row sum to 3 × 2.3333333 + 1.5 ≈ 8.5,
  // the same as rows three to five.
  val row2 = listOf(
    KeyItem(
      value = "3",
      keyEvent = "1".toInt(),
      symbol = "1",
      image = R.mipmap.num_key_bg_one,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "4",
      keyEvent = "2".toInt(),
      symbol = "2",
      image = R.mipmap.num_key_bg_two,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "5",
      keyEvent = "3".toInt(),
      symbol = "3",
      image = R.mipmap.num_key_bg_three,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "6",
      keyEvent = 134,
      image = R.mipmap.num_key_bg_delete,
      weight = 1.5f,
      keyType = KeyItem.KeyType.DELETE
    )
  )

  val row3 = listOf(
    KeyItem(
      value = "7",
      keyEvent = "4".toInt(),
      symbol = "4",
      image = R.mipmap.num_key_bg_four,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "8",
      keyEvent = "5".toInt(),
      symbol = "5",
      image = R.mipmap.num_key_bg_five,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "9",
      keyEvent = "6".toInt(),
      symbol = "6",
      image = R.mipmap.num_key_bg_six,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "10",
      symbol = ".",
      image = R.mipmap.num_key_bg_dian,
      weight = 1.5f,
      keyType = KeyItem.KeyType.FULL
    )
  )

  val row4 = listOf(
    KeyItem(
      value = "11",
      keyEvent = "7".toInt(),
      symbol = "7",
      image = R.mipmap.num_key_bg_seven,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "12",
      keyEvent = "8".toInt(),
      symbol = "8",
      image = R.mipmap.num_key_bg_eight,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "13",
      keyEvent = "9".toInt(),
      symbol = "9",
      image = R.mipmap.num_key_bg_nine,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "14",
      symbol = "0",
      image = R.mipmap.num_key_bg_zero,
      weight = 1.5f,
      keyType = KeyItem.KeyType.FULL
    )
  )

  // Values here run 15, 17, 16, 18, so key order follows the list and not the value. Any new value
  // must stay distinct from the other keys'.
  val row5 = listOf(
    KeyItem(
      value = "15",
      keyType = KeyItem.KeyType.BACK,
      image = R.mipmap.num_key_bg_back,
      weight = 2.3333333f,
    ),
    KeyItem(
      value = "17",
      keyEvent = 133.toInt(),
      keyType = KeyItem.KeyType.SPACE,
      image = R.mipmap.num_key_bg_space,
      weight = 2.3333333f
    ),
    KeyItem(
      value = "16",
      keyEvent = 0.toInt(),
      symbol = "@",
      image = R.mipmap.num_key_bg_at,
      weight = 2.3333333f,
      keyType = KeyItem.KeyType.FULL
    ),
    KeyItem(
      value = "18",
      keyType = KeyItem.KeyType.ENTER,
      image = R.mipmap.num_key_bg_enter,
      weight = 1.5f
    ),
  )
  // The rows are drawn in list order, top to bottom.
  KeyboardGrid(
    keyboardType = KeyboardType.PINYIN_9_KEY,
    keys = listOf(row1, row2, row3, row4, row5),
    onPressDown = { offset, rect, keyItem ->
      pressDownListener(false, offset, rect, keyItem)
    },
    onPressLongClick = pressLongClick,
    onPressUp = { isCancelEvent, offset, keyItem ->
      pressUpListener(false, isCancelEvent, offset, keyItem)
    },
    )
}

@Preview
@Composable
fun NumberKeyboardPreView() {
  Box(modifier = Modifier.fillMaxWidth().height(240.dp)) {
    // The preview passes no-op listeners, so touches do nothing there.
    NumberKeyboard(
      { _, _, _, _ -> },
      { _, _, _, _ -> },
      { _, _, _, _ -> },
    )
  }
}
