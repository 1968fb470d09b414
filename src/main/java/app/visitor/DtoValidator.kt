/*
 * Walks an object graph by reflection and folds what it finds into one ValidationResult. validate
 * recurses into each non-leaf element of an Iterable. For any other object, it hands every
 * declared field whose value is not a leaf (as judged by isPrimitiveValue) to
 * ValidationErrorFactory.build. Results are merged in visit order, starting from empty, by OR-ing
 * the invalid flags and concatenating errorsPrint. Error text from a collection is wrapped in
 * brackets and text from an object in braces, so the nesting stays visible in the printed errors.
 */
package app.visitor

import app.player.focus.ValidationResult
import java.lang.reflect.Field
import logging.Logger2

internal fun Any.validate(): ValidationResult {
    // A Unit value yields empty without any of its fields being inspected.
    if (this is Unit) return empty

    var result = empty

    fun Field.validateValue() {
        val value = get(this@validate)
        if (!isPrimitiveValue(value)) {
            // Null field values also reach the factory, because isPrimitiveValue(null) is false.
            result += ValidationErrorFactory.build(this@validate, value, this, name)
        }
    }

    if (this is Iterable<*>) {
        val noNulls = this.filterNotNull().filter { !isPrimitiveValue(it) }
        noNulls.forEach {
            var validationResult = result
            val validated = it.validate()
            // Only invalid element results are merged, so text from a valid element is dropped;
            // for example, element results "a" (invalid) and "b" (valid) end as " [ a ] ".
            if (validated.invalid) {
                validationResult = validationResult.merge(validated)
            }
            result = validationResult
        }
        if (result.errorsPrint.isNotEmpty()) {
            result = result.prepend(s = " [ ")
            result = result.append(s = " ] ")
        }

    } else {
        javaClass.declaredFields.forEach { field ->
            try {
                // Access is switched on only for the read and then switched back.
                if (field.isAccessible) {
                    field.validateValue()
                } else {
                    field.isAccessible = true
                    field.validateValue()
                    field.isAccessible = false
                }
            } catch (e: Exception) {
                // A reflection failure is logged and only that field is skipped; any other
                // exception aborts the whole validation as a ValidationException.
                when (e) {
                    is java.lang.InstantiationException,
                    is java.lang.reflect.InvocationTargetException,
                    is IllegalAccessException,
                    is IllegalArgumentException,
                    is NoSuchMethodException,
                    is SecurityException -> {
                        Logger2.log(7, "DtoValidator", "Unexpected validation error", e)
                    }
                    else -> throw ValidationException(e)
                }
            }

        }
        if (result.errorsPrint.isNotEmpty()) {
            result = result.prepend(s = " { ")
            result = result.append(s = " } ")
        }
    }

    return result
}

internal fun isPrimitiveValue(value: Any?) = when {
    value is String -> true
    value is Boolean -> true
    value is Number -> true
    value is Map<*, *> -> true
    // Enums are still treated as leaves; they are only logged.
    value is Enum<*> -> {
        Logger2.log(7, "DtoValidator", "Illegal enum using", null)
        true
    }
    else -> false
}

/**
 * Lets `result += x` reassign result through merge.
 */
private infix operator fun ValidationResult.plus(validationResult: ValidationResult) = merge(validationResult)

/**
 * The invalid flags are OR-ed and the texts concatenated in order, so "x" merged with "y" gives
 * "xy".
 */
internal fun ValidationResult.merge(validationResult: ValidationResult) = copy(
    invalid = invalid || validationResult.invalid,
    errorsPrint = "$errorsPrint${validationResult.errorsPrint}"
)

private fun ValidationResult.prepend(s: String) = copy(errorsPrint = "$s$errorsPrint")

internal fun ValidationResult.append(s: String) = copy(errorsPrint = "$errorsPrint$s")

internal val empty = ValidationResult(errorsPrint = "", invalid = false)
