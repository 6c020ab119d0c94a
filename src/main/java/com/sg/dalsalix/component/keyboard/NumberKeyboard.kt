/*
 * Defines a numeric keypad as five rows of key descriptions and renders them through KeyboardGrid.
 * Each key carries an id, an optional output string, a background drawable and a width weight, and
 * the digit keys also carry their digit as an integer value. Press-down and press-up events from
 * the grid reach the caller with isFn fixed to false, while long presses are handed through
 * unchanged. The preview at the end mounts the keypad in a fixed-height box with no-op handlers.
 */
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
 * The three callbacks are the keypad's only outputs. It keeps no state of its own, and because the
 * row lists are built with plain listOf in the body, they are rebuilt on each recomposition.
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
  // The top row holds only two keys of weight 1.5, so its weights sum to 3, not the 8.5 of the
  // lower rows. Key "1" sets no type, so it takes KeyItem's default.
  val row1 = listOf(
    KeyItem(
      id = "1",
      drawableBgNormal = R.mipmap.num_key_bg_list,
      width = 1.5f,
    ),
    KeyItem(
      id = "2",
      drawableBgNormal = R.mipmap.num_key_bg_symbol_normal,
      type = KeyItem.KeyType.SYMBOL,
      width = 1.5f,
    )
  )

  // A key's id is its identifier, not its character. Key "3" commits "1" (outPutValue), and its
  // value is that digit parsed, so 1. The weights in this row sum to 3 × 2.3333333 + 1.5 ≈ 8.5,
  // the same as rows three to five.
  val row2 = listOf(
    KeyItem(
      id = "3",
      value = "1".toInt(),
      outPutValue = "1",
      drawableBgNormal = R.mipmap.num_key_bg_one,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "4",
      value = "2".toInt(),
      outPutValue = "2",
      drawableBgNormal = R.mipmap.num_key_bg_two,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "5",
      value = "3".toInt(),
      outPutValue = "3",
      drawableBgNormal = R.mipmap.num_key_bg_three,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "6",
      value = 134,
      drawableBgNormal = R.mipmap.num_key_bg_delete,
      width = 1.5f,
      type = KeyItem.KeyType.DELETE
    )
  )

  // Key "10" sets an outPutValue of "." but no value, so its value stays at KeyItem's default
  // rather than a parsed digit. Key "14" in the next row, which outputs "0", does the same. Each
  // of these keys is last in its row's list, with weight 1.5.
  val row3 = listOf(
    KeyItem(
      id = "7",
      value = "4".toInt(),
      outPutValue = "4",
      drawableBgNormal = R.mipmap.num_key_bg_four,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "8",
      value = "5".toInt(),
      outPutValue = "5",
      drawableBgNormal = R.mipmap.num_key_bg_five,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "9",
      value = "6".toInt(),
      outPutValue = "6",
      drawableBgNormal = R.mipmap.num_key_bg_six,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "10",
      outPutValue = ".",
      drawableBgNormal = R.mipmap.num_key_bg_dian,
      width = 1.5f,
      type = KeyItem.KeyType.FULL
    )
  )

  // The id-to-output offset differs by row. Here id "11" outputs "7", so the id is four more than
  // the digit. In the row above, id "7" outputs "4", a difference of three.
  val row4 = listOf(
    KeyItem(
      id = "11",
      value = "7".toInt(),
      outPutValue = "7",
      drawableBgNormal = R.mipmap.num_key_bg_seven,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "12",
      value = "8".toInt(),
      outPutValue = "8",
      drawableBgNormal = R.mipmap.num_key_bg_eight,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "13",
      value = "9".toInt(),
      outPutValue = "9",
      drawableBgNormal = R.mipmap.num_key_bg_nine,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "14",
      outPutValue = "0",
      drawableBgNormal = R.mipmap.num_key_bg_zero,
      width = 1.5f,
      type = KeyItem.KeyType.FULL
    )
  )

  // The ids in this list run 15, 17, 16, 18, so the SPACE key "17" comes before the "@" key "16".
  // BACK and ENTER set no outPutValue, and "@" gets value 0.
  val row5 = listOf(
    KeyItem(
      id = "15",
      type = KeyItem.KeyType.BACK,
      drawableBgNormal = R.mipmap.num_key_bg_back,
      width = 2.3333333f,
    ),
    KeyItem(
      id = "17",
      value = 133.toInt(),
      type = KeyItem.KeyType.SPACE,
      drawableBgNormal = R.mipmap.num_key_bg_space,
      width = 2.3333333f
    ),
    KeyItem(
      id = "16",
      value = 0.toInt(),
      outPutValue = "@",
      drawableBgNormal = R.mipmap.num_key_bg_at,
      width = 2.3333333f,
      type = KeyItem.KeyType.FULL
    ),
    KeyItem(
      id = "18",
      type = KeyItem.KeyType.ENTER,
      drawableBgNormal = R.mipmap.num_key_bg_enter,
      width = 1.5f
    ),
  )
  // The grid is given the PINYIN_9_KEY keyboard type. The down and up handlers gain a leading isFn
  // of false, while pressLongClick is passed as is, so its isFn comes from KeyboardGrid.
  KeyboardGrid(
    keyboardType = KeyboardType.PINYIN_9_KEY,
    keyRows = listOf(row1, row2, row3, row4, row5),
    pressDownListener = { offset, rect, keyItem ->
      pressDownListener(false, offset, rect, keyItem)
    },
    pressLongClick = pressLongClick,
    pressUpListener = { isCancelEvent, offset, keyItem ->
      pressUpListener(false, isCancelEvent, offset, keyItem)
    },
    )
}

@Preview
@Composable
fun NumberKeyboardPreView() {
  // The fixed 240.dp height gives the preview a bounded area in which to lay out the five rows.
  Box(modifier = Modifier.fillMaxWidth().height(240.dp)) {
    NumberKeyboard(
      { _, _, _, _ -> },
      { _, _, _, _ -> },
      { _, _, _, _ -> },
    )
  }
}
