/*
 * Unchecked exception that keeps a reference to the Fragment it concerns.
 */
package fragment

import androidx.fragment.app.Fragment as ServiceHolder

class FragmentException(
    val fragment: ServiceHolder,
    message: String?,
) : RuntimeException(message)
