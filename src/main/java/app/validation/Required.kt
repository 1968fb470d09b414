/*
 * Gives validation.RequiredField the name Required. ValidationErrorFactory treats a field marked
 * with either name as required, since both are the same annotation.
 */
package app.validation

typealias Required = validation.RequiredField
