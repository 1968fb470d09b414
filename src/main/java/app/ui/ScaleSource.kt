package app.ui

/** Where a scaled layer reads its current scale. */
interface ScaleSource {
    fun currentScale(): Float
}
