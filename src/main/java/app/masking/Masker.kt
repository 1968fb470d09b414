package app.masking

/** Hides private values in what the tracking events carry. */
interface Masker
