/*
 * Binding key, and two specs are equal when they wrap the same Class.
 */
package app.di2

data class TypeSpec(val klass: Class<*>)
