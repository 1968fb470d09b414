package lifecycle

import kotlinx.coroutines.CoroutineScope

/** The scope of work that lives as long as the application. */
interface ApplicationScope : CoroutineScope
