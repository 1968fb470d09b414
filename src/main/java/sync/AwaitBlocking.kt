package sync

import kotlinx.coroutines.runBlocking

/** Runs [block] and blocks the calling thread until it gives its result. */
fun <T> awaitBlocking(block: suspend () -> T): T = runBlocking { block() }
