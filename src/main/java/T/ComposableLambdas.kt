package T

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Compose's composable lambda of [block] under [key] (ComposableLambdaImpl). */
fun a_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

/** Compose's composable lambda type (ComposableLambda) under its short name. */
typealias a_2 = ComposableLambda
