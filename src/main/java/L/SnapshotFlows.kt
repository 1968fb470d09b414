package L

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

/** snapshotFlow: the values [block] reads from snapshot state, as they change. */
fun d_2.Q(block: () -> Any?): Flow<Any?> = snapshotFlow(block)
