/*
 * Lets code in app.json name validation.RequiredField under this package.
 */
package app.json

typealias RequiredField = validation.RequiredField
