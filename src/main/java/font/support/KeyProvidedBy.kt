package font.support

import kotlin.reflect.KClass

/**
 * Указывает провайдер ключа для функции или для аннотации.
 *
 * [keyProvider] - класс провайдера
 *
 * [keyProviders] - можно передать массив провайдеров
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class KeyProvidedBy(
    val keyProvider: KClass<*>,
    val keyProviders: Array<KClass<*>>,
)
