package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The main (UI) thread's dispatcher. */
fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main
