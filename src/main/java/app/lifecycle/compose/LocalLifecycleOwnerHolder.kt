/*
 * Looks up compose-ui's LocalLifecycleOwner by reflection. A missing class or method, a null class
 * loader, a Deprecated annotation or a result of the wrong type all lead to a static local whose
 * default throws when it is read without a provider.
 */
package app.lifecycle.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner


/**
 * LocalLifecycleOwner из compose-ui, если он доступен и не помечен устаревшим,
 * иначе запасной вариант.
 */
@Suppress("UNCHECKED_CAST")
internal val LocalLifecycleOwnerHolder: ProvidableCompositionLocal<LifecycleOwner> =
    runCatching {
        val classLoader = LifecycleOwner::class.java.classLoader!!
        val method = classLoader
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (method.annotations.any { it is Deprecated }) {
            null
        } else {
            method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        }
    }.getOrNull() ?: staticCompositionLocalOf<LifecycleOwner>(DefaultLocalLifecycleOwner.fallback)
