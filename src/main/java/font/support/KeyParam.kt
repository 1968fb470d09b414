/*
 * Marker annotation for value parameters, kept at runtime, with no values.
 */
package font.support

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class KeyParam
