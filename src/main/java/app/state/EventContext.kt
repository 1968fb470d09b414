package app.state

/** What `collectState` reads: the repository a stream's id is passed to. */
class EventContext(val repository: StreamRepository)

interface StreamRepository {
    fun update(streamId: String)
}
