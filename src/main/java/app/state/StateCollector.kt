package app.state

import Rd.A_2
import fmradio.FmRadioStream

/** Passes the stream's id to the repository on the background dispatcher. */
suspend fun collectState(
  source: EventContext,
  argument: FmRadioStream
) {
  // The repository is read on the caller's context before switching dispatchers.
  val repository = source.repository
  A_2.M(sb.b_2.a) { repository.update(argument.streamId) }
}
