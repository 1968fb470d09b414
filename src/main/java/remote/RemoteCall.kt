package remote

/** A call made on a remote client; its outcome goes to [taskSource]. */
interface RemoteCall {
    fun accept(client: Any?, taskSource: TaskSource)
}

/** One more operation of the merged callbacks: a registry's state is brought up to date. */
interface RemoteOperation {
    fun syncPlaybackState(registry: app.media.SessionRegistry)
}

/** Where a remote call's outcome is set: its result or its failure, once. */
class TaskSource {
    @JvmField var result: Any? = null
    @JvmField var failure: Exception? = null
}
