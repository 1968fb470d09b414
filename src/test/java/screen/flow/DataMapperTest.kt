/*
 * Tests DataMapper, which passes values to a downstream FlowCollector after a transform picked by
 * an integer mode. The suppression lets the file build DataStore's internal Data and
 * ReadException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package screen.flow

import androidx.datastore.core.Data
import androidx.datastore.core.ReadException
import app.records.Record
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DataMapperTest {
    /**
     * Feeds the values in order to one mapper and returns what reached downstream.
     */
    private fun mapped(mode: Int, vararg values: Any?): List<Any?> = runBlocking {
        val out = ArrayList<Any?>()
        val mapper = DataMapper(FlowCollector { out.add(it) }, mode)
        values.forEach { mapper.emit(it) }
        out
    }

    @Test
    fun unwrapsTheDataStoreValue() {
        // Mode 3 emits the value held in a Data wrapper.
        assertEquals(listOf("saved"), mapped(3, Data("saved", 0, 1)))
    }

    @Test
    fun aFailedReadIsRethrown() {
        val failure = IOException("disk")
        // The ReadException is not emitted; its cause is thrown to the caller instead.
        val thrown = runCatching { mapped(3, ReadException<String>(failure, 1)) }.exceptionOrNull()
        assertSame(failure, thrown)
    }

    @Test
    fun dropsWhatIsNotReady() {
        // In mode 0, neither a string nor null is passed on.
        assertEquals(emptyList<Any?>(), mapped(0, "loading", null))
    }

    @Test
    fun mapsEachRecordOfAList() {
        val row = object : Record { override fun toModel() = "station 7" }
        // Mode 4 converts each Record with toModel and emits the results as one list.
        assertEquals(listOf(listOf("station 7", "station 7")), mapped(4, listOf(row, row)))
    }
}
