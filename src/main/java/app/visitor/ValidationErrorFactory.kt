package app.visitor

import app.player.focus.ValidationResult
import java.lang.reflect.Field
import validation.RequiredField

/**
 * Checks one field value of [owner]: a null in a field marked RequiredField is an error, a
 * non-null value is validated in turn, and its errors are labelled with the field name.
 */
internal object ValidationErrorFactory {
    fun build(owner: Any, value: Any?, field: Field, name: String): ValidationResult {
        if (value == null) {
            val required = field.isAnnotationPresent(RequiredField::class.java)
            return ValidationResult(if (required) " $name=null in ${owner.javaClass.simpleName}" else "", required)
        }
        val nested = value.validate()
        return if (nested.invalid) nested.copy(errorsPrint = " $name=${nested.errorsPrint}") else ValidationResult("", false)
    }
}
