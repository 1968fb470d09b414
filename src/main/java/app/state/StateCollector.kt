package app.state

import app.concurrent.AppDispatchers
import fmradio.FmRadioStream
import kotlinx.coroutines.withContext

/** Passes the stream's id to the repository on the background dispatcher. */
suspend fun collectState(
  source: EventContext,
  argument: FmRadioStream
) {
  // The repository is read on the caller's context before switching dispatchers.
  val repository = source.repository
  withContext(AppDispatchers.background) { repository.update(argument.streamId) }
}
