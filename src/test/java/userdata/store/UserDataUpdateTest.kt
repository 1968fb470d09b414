/*
 * Exercises updateUserData, which takes a GeoState and gives a function from the stored
 * AccountInfo, or null, to the updated one; null stays null. The state's id, region and name
 * replace the stored uid, regionCode and name, and the login is cleared. Of the entries, the last
 * NumberEntry is kept and a DateRangeEntry sets the range. Every TextEntry and GroupEntry is kept
 * in order, and values that are not entries are passed over. A param of an unhandled kind throws
 * UnknownBuildTypeException.
 */
package userdata.store

import account.AccountType
import app.cache.UnknownBuildTypeException
import app.geo.GeoState
import app.session.SessionStoreHolder
import app.user.AccountInfo
import entry.DateRangeEntry
import entry.GroupEntry
import entry.NumberEntry
import entry.TextEntry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import param.AmountParam
import param.CountParam
import param.Param
import param.ParamKind
import java.util.Date
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
class UserDataUpdateTest {

    /**
     * Every state gets the id "42" after it is built, and its entries go in as a LinkedList in the
     * given order.
     */
    private fun state(vararg entries: Any?) =
        GeoState("Anna", "RU", LinkedList(entries.toList()), AccountType.DEFAULT, true).apply { id = "42" }

    @Test
    fun theStoredAccountIsUpdatedFromTheState() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val account = AccountInfo.getDefaultInstance().toBuilder().build() as AccountInfo
        AccountInfo.setUid(account, "7")
        AccountInfo.setLogin(account, "me")
        context.userDataStore.updateData { account }

        context.userDataStore.updateData { updateUserData(state(TextEntry("a")))(it)!! }

        val stored = SessionStoreHolder(context).userFlow.first()!!
        // "42" comes from the state's id and "RU" from its region, and the stored login "me" is
        // replaced by "".
        assertEquals(listOf("42", "", "RU"), listOf(stored.uid, stored.login, stored.regionCode))
    }

    @Test
    fun featuresKeepTheLastNumberAndRangeAndEveryTextAndGroup() = runBlocking {
        val updated = updateUserData(state(NumberEntry(1), NumberEntry(2), TextEntry("a"), DateRangeEntry(null, Date(5)),
            TextEntry("b"), GroupEntry(null, listOf(CountParam(3), AmountParam(9, TextEntry("x"), null)))))(AccountInfo.getDefaultInstance())!!
        val features = updated.features
        assertEquals(listOf("Anna", "DEFAULT"), listOf(updated.name, updated.typeTitle))
        assertEquals(2, features.number.value)
        // A null range start is stored as 0, and the end is the 5 ms of Date(5).
        assertEquals(listOf(0L, 5L), listOf(features.dateRange.start, features.dateRange.end))
        assertEquals(listOf("a", "b"), features.textsList.map { it.text })
        val params = features.groupsList.single().paramsList
        // The AmountParam's count reads 0, while its 9 and its label "x" go to amount and label.
        assertEquals(listOf("COUNT" to 3, "AMOUNT" to 0), params.map { it.kind to it.count })
        assertEquals(9L to "x", params[1].amount to params[1].label)
    }

    @Test
    fun withoutStoredDataThereIsNothingToUpdateAndWithoutEntriesNumberAndRangeStayUnset() = runBlocking {
        assertNull(updateUserData(state(NumberEntry(1)))(null))
        val features = updateUserData(state(TextEntry("t"), "not an entry"))(AccountInfo.getDefaultInstance())!!.features
        assertFalse(features.hasNumber() || features.hasDateRange())
    }

    @Test(expected = UnknownBuildTypeException::class)
    fun anUnknownParamAbortsTheUpdate() {
        val other = object : Param { override fun kind() = ParamKind.EMPTY }
        runBlocking { updateUserData(state(GroupEntry(TextEntry("g"), listOf(other))))(AccountInfo.getDefaultInstance()) }
    }
}
