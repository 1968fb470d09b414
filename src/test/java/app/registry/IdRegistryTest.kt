/*
 * Checks double dispatch through accept: FmRadioContentId calls fromSource and RequestId calls
 * fromRequest. The resolver's other two methods return fixed strings, so a wrong dispatch would
 * show in the result.
 */
package app.registry

import app.filter.FilterId
import app.request.RequestId
import fmradio.FmRadioContentId
import org.junit.Assert.assertEquals
import org.junit.Test

class IdRegistryTest {

    @Test
    fun aStationIdAndARequestIdReachTheirOwnVisitMethod() {
        val resolver = object : Resolver {
            override fun fromSource(contentId: FmRadioContentId) = "station ${contentId.contentId}"
            override fun fromRequest(request: RequestId) = "request ${request.id}"
            override fun fromFilter(filter: FilterId) = "filter"
            override fun empty() = "empty"
        }
        assertEquals("station 7", FmRadioContentId("7").accept(resolver))
        assertEquals("request r", RequestId("r").accept(resolver))
    }
}
