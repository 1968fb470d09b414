/*
 * Checks how IdVisitor and EntityVisitor map the known filter and payload types, and that an
 * anonymous implementation of either interface raises UnknownBuildTypeException.
 */
package app.visitor2

import app.cache.UnknownBuildTypeException
import app.entity.Payload
import app.entity.PayloadGroup
import app.entity.PayloadItem
import app.filter.AllFilter
import app.filter.FilterId
import app.filter.NoFilter
import app.playable.ContentId
import app.request.RequestId
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class VisitorRulesTest {

    @Test
    fun idsResolveToNullAndUnknownFiltersAndPayloadsThrow() {
        val ids = IdVisitor()
        // Neither built-in filter maps to an id.
        assertNull(ids.fromFilter(NoFilter))
        assertNull(ids.fromFilter(AllFilter))
        assertThrows(UnknownBuildTypeException::class.java) { ids.fromFilter(object : FilterId {}) }

        val entities = EntityVisitor()
        val id: ContentId = RequestId("42")
        // A group payload maps to null.
        assertNull(entities.fromPayload(PayloadGroup(id)))
        // A PayloadItem built from only an id throws a NullPointerException instead of returning
        // null.
        assertThrows(NullPointerException::class.java) { entities.fromPayload(PayloadItem(id)) }
        assertThrows(UnknownBuildTypeException::class.java) { entities.fromPayload(object : Payload { override fun getId() = id }) }
    }
}
