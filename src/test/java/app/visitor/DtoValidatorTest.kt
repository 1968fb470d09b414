/*
 * Tests the validate extension, which walks DTOs decoded by Gson and lists missing required fields
 * in errorsPrint. Objects are framed as " { … } " and lists as " [ … ] ".
 */
package app.visitor

import com.google.gson.Gson
import mix.dto.MixEntityDataDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DtoValidatorTest {
    /**
     * Gson leaves absent fields null even where Kotlin declares them non-null, and those nulls are
     * what validate reports.
     */
    private fun dto(json: String) = Gson().fromJson(json, MixEntityDataDto::class.java)

    @Test
    fun missingRequiredFieldMakesTheDtoInvalid() {
        val result = dto("""{"id":"m1","covers":[]}""").validate()
        assertTrue(result.invalid)
        assertTrue(result.errorsPrint, result.errorsPrint.startsWith(" { ") && result.errorsPrint.endsWith(" } "))
        assertTrue(result.errorsPrint, "title" in result.errorsPrint && "action" in result.errorsPrint)
        // A field that is present, such as id, is not listed.
        assertFalse(result.errorsPrint, " id=" in result.errorsPrint)
    }

    @Test
    fun completeDtoAndUnitAreValid() {
        val result = dto("""{"id":"m1","title":"Mix","action":{}}""").validate()
        assertFalse(result.errorsPrint, result.invalid)
        assertEquals("", result.errorsPrint)
        // Unit validates with no errors.
        assertFalse(Unit.validate().invalid)
    }

    @Test
    fun listKeepsOnlyInvalidElementsInBrackets() {
        // Only the last element is invalid, because null and a plain string pass, so the list
        // frame encloses just that element's braces.
        val result = listOf(dto("""{"id":"a","title":"A","action":{}}"""), null, "text", dto("""{"id":"b"}""")).validate()
        assertTrue(result.invalid)
        assertTrue(result.errorsPrint, result.errorsPrint.startsWith(" [  { ") && result.errorsPrint.endsWith(" }  ] "))
    }
}
