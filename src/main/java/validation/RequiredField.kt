package validation

/**
 * Marks a Gson DTO field whose key the backend always sends. The field stays nullable, because
 * Gson fills it by reflection and leaves an absent key null.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class RequiredField
