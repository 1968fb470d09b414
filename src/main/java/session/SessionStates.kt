package session

import app.coroutines.Coroutines

/** No refreshed session is waiting to be taken. */
object Idle : Coroutines()

/** A refreshed session is being handed over; the caller waits for it to end. */
object Active : Coroutines()

/** The state of a token store whose refreshed session has been taken. */
object SessionConsumed
