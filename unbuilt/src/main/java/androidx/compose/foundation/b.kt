/*
 * Small top-level helpers that each wrap a short run of calls. They close composer nodes and
 * report whether a trace is running, do Int, Float and Dp arithmetic for placement offsets, apply
 * the add-then-multiply step of hash codes, build strings, record inspector properties and emit a
 * fixed-width spacer. They share no state. Those that take a StringBuilder or ValueElementSequence
 * change that object in place before returning.
 */
@file:JvmName("b")

package androidx.compose.foundation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.throwNoSuchElementException

/**
 * Ends two nodes in a row before reading the trace flag, so the caller must have two nodes open
 * for these ends to pair with.
 */
public fun A(composer: Composer): Boolean {
  composer.endNode()
  composer.endNode()
  return isTraceInProgress()
}

/**
 * Runs the content lambda with the caller's own changed flags, so the child composes inside the
 * still-open node, and only then ends that node.
 */
public fun B(
  composer: Composer,
  changed: Int,
  block: Function2<Composer, Int, Unit>,
): Boolean {
  block.invoke(composer, changed)
  composer.endNode()
  return isTraceInProgress()
}

/**
 * Signed gap from first to second: C(4.dp, 10.dp) is 6.dp, while C(10.dp, 4.dp) is -6.dp.
 */
public fun C(first: Dp, second: Dp): Dp = second - first

/**
 * With total 100, height 40 and divisor 2 this gives 30, which centres the placeable. Integer
 * division drops an odd leftover pixel, and a zero divisor throws ArithmeticException.
 */
public fun D(total: Int, placeable: Placeable, divisor: Int): Int =
    (total - placeable.height) / divisor

/**
 * Lower bound is first: a(8.dp, 5.dp) is 8.dp, and a(8.dp, 12.dp) is 12.dp.
 */
public fun a(first: Dp, second: Dp): Dp = second.coerceAtLeast(first)

/**
 * Solves third = first * second + fourth * x for x, so 10, 2, 30 and 5 give (30 - 20) / 5 = 2. A
 * zero fourth gives infinity or NaN rather than an exception.
 */
public fun b(first: Float, second: Float, third: Float, fourth: Float): Float =
    (third - first * second) / fourth

/**
 * c, d, e, f and h share one step: add the seed to the value's hash code, then multiply, wrapping
 * on Int overflow. Since an Int's hash code is itself, d(5, 3, 31) is (5 + 3) * 31 = 248.
 */
public fun c(first: Dp, seed: Int, multiplier: Int): Int =
    (first.hashCode() + seed) * multiplier

public fun d(first: Int, second: Int, third: Int): Int =
    (first.hashCode() + second) * third

public fun e(seed: Int, multiplier: Int, style: TextStyle): Int =
    (style.hashCode() + seed) * multiplier

public fun f(seed: Int, multiplier: Int, text: String): Int =
    (text.hashCode() + seed) * multiplier

/**
 * Horizontal form of D using the width: total 50, width 20 and divisor 2 give 15.
 */
public fun g(total: Int, placeable: Placeable, divisor: Int): Int =
    (total - placeable.width) / divisor

/**
 * Long's hash code XORs its upper and lower 32 bits, so distinct values can share a hash before
 * the seed is added.
 */
public fun h(first: Long, second: Int, third: Int): Int =
    (first.hashCode() + second) * third

/**
 * Resets the cached x on the selection's state as a side effect, then returns the text length,
 * which is the offset just past the last character.
 */
public fun i(selection: BaseTextPreparedSelection): Int {
  selection.state.resetCachedX()
  return selection.text.length
}

/**
 * Each call appends exactly one Placeable, so list keeps measure order. The returned sum does not
 * depend on the measurement.
 */
public fun j(
  measurable: Measurable,
  constraints: Constraints,
  list: ArrayList<Placeable>,
  first: Int,
  second: Int,
): Int {
  list.add(measurable.measure(constraints))
  return first + second
}

/**
 * Writes the entry into sequence but returns info's property sequence, which may be a different
 * object. k and l differ only in value type.
 */
public fun k(
  value: Dp,
  sequence: ValueElementSequence,
  name: String,
  info: InspectorInfo,
): ValueElementSequence {
  sequence.set(name, value)
  return info.properties
}

public fun l(
  value: Boolean,
  sequence: ValueElementSequence,
  name: String,
  info: InspectorInfo,
): ValueElementSequence {
  sequence.set(name, value)
  return info.properties
}

/**
 * Returns everything the builder holds, not just the new part: with "a=" already there, text "1"
 * and ch ',', the result is "a=1,".
 */
public fun m(ch: Char, text: String, builder: StringBuilder): String {
  builder.append(text)
  builder.append(ch)
  return builder.toString()
}

/**
 * n(3, 4, "size ", "x") gives "size 3x4".
 */
public fun n(first: Int, second: Int, prefix: String, separator: String): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

public fun o(value: Int, prefix: String, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

public fun p(value: Long, prefix: String): String =
    StringBuilder(prefix).append(value).toString()

/**
 * A null value is appended as the text null.
 */
public fun q(prefix: String, value: Any?): String =
    StringBuilder(prefix).append(value).toString()

public fun r(first: String, second: String, third: String): String =
    first + second + third

/**
 * Appends value before text, the reverse of the parameter order, so 1.5f and "px" add "1.5px"
 * after the builder's existing content.
 */
public fun s(
  builder: StringBuilder,
  text: String,
  value: Float,
): String {
  builder.append(value)
  builder.append(text)
  return builder.toString()
}

public fun t(
  args: Array<Any?>,
  count: Int,
  format: String,
  message: String,
): String {
  // Only the first count arguments reach the formatter. copyOf pads with nulls when count exceeds
  // args.size and throws on a negative count.
  val result = format.format(*args.copyOf(count))

  return result
}

public fun u(text: String): StringBuilder =
    StringBuilder().append(text)

/**
 * The message goes to the compose util helper; the returned object only gives the function a value
 * of its declared type.
 */
public fun v(message: String): KotlinNothingValueException {
  throwNoSuchElementException(message)
  return KotlinNothingValueException()
}

/**
 * The modifier fixes only the width; the height comes from the constraints the parent passes down.
 */
@Composable
public fun w(width: Dp, modifier: Modifier.Companion) {
  Spacer(modifier.width(width))
}

public fun x(color: Long, text: String, builder: StringBuilder) {
  // The long is the packed value of a Color, not an ARGB int.
  builder.append(Color(color.toULong()).toString())
  builder.append(text)
}

/**
 * Like B, but also ends the replace group after the node, so the node must have been opened inside
 * that group.
 */
public fun y(
  composer: Composer,
  changed: Int,
  block: Function2<Composer, Int, Unit>,
) {
  block.invoke(composer, changed)
  composer.endNode()
  composer.endReplaceGroup()
}

/**
 * Dp's text form carries its unit, so 16.dp followed by "," appends "16.0.dp,".
 */
public fun z(builder: StringBuilder, text: String, value: Dp) {
  builder.append(value.toString())
  builder.append(text)
}
