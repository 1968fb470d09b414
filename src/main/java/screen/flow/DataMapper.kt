/*
 * Forwards each value to the wrapped collector, reshaped by mode. Modes 0 and 2 pass on only Ready
 * values and drop the rest. Mode 1 emits the queue identity of a Ready. Mode 3 unwraps a DataStore
 * State, emitting its data or throwing its stored exception. Any other mode maps a list of records
 * to models.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package screen.flow

import app.mapping.RecordMappers
import app.playable.Ready
import app.records.Record
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.core.State as I_2
import androidx.datastore.core.UnInitialized as J_2
import androidx.datastore.core.Data as c_2
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException

class DataMapper(
    @JvmField val flowCollector: FlowCollector<Any?>,
    @JvmField val mode: Int,
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode) {
            0 -> if (value is Ready) flowCollector.emit(value)
            1 -> flowCollector.emit((value as Ready).queueState.getIdentity())
            2 -> if (value is Ready) flowCollector.emit(value)
            // An UnInitialized state ends the flow with an IllegalStateException instead of
            // emitting.
            3 -> when(val action = value as I_2<*>) {
                is Final<*> -> throw action.finalException
                is ReadException<*> -> throw action.readException
                is c_2<*> -> flowCollector.emit(action.value)
                is J_2 -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            else ->{
                // The list keeps its order, and each element must be a Record.
                val newList = (value as List<*>).map { RecordMappers.toModel(it as Record) }
                flowCollector.emit(newList)
            }
        }
    }

    /** The map call the OwnerContinuation frames resume: it handles the value as [emit] does. */
    suspend fun map(value: Any?) = emit(value)
}
