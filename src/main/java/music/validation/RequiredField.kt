/*
 * Gives validation.RequiredField a second name in this package.
 */
package music.validation

typealias RequiredField = validation.RequiredField
