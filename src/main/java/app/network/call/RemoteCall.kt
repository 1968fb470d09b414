package app.network.call

/** A call made on a connected Play services client; the result goes to the callback's task. */
interface RemoteCall {
    fun requestAppSetId(client: Any?, callback: Any?)
}
