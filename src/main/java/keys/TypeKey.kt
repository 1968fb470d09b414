package keys

import kotlin.reflect.KClass

/** The Kotlin class of [type], the key DiContainer.inject looks a binding up by. */
fun <T : Any> typeKey(type: Class<T>): KClass<T> = type.kotlin
