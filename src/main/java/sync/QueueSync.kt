package sync

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import queue.QueueStorage

/** Keeps the queue preferences and the queue storage in step (di4.DefinitionFactory 20). */
class QueuePreferencesSync(@JvmField val preferences: Lazy<SharedPreferences>, @JvmField val queueStorage: QueueStorage)

/** Writes the queue state to [queueStorage] in [scope] (di4.DefinitionFactory 21). */
class QueueStatePersister(@JvmField val scope: CoroutineScope, @JvmField val queueStorage: QueueStorage)
