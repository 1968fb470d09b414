package app.callbacks

/** Told of a failure; SwitchLambda case 26 calls it while holding its owner's monitor. */
interface FailureCallback {
    fun onFailure()
}
