/*
 * Lets code in the serialization package use validation.RequiredField under the same name.
 */
package serialization

typealias RequiredField = validation.RequiredField
