package com.sg.brisarex.components

/** Direction of a text gradient, see BaseGradientText. */
enum class GradientDirection {
    HORIZONTAL,
    VERTICAL,
    DIAGONAL_DOWN,
    DIAGONAL_UP
}
