package font.scale

/**
 * Converts between scaled font sizes (sp) and their size in dp, which need not be linear.
 */
interface ScaleConverter {
    fun spToDp(spValue: Float): Float

    fun dpToSp(dpValue: Float): Float
}
