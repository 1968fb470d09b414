package config.flags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A sealed class representing a service A/B flag.
 */
@Serializable
@SerialName("ru.yandex.video.ab.config.service.ServiceAbFlag")
sealed class ServiceAbFlag<T> {
    /**
     * The "service" element of the flag's config. A null service never equals a service or any of
     * its parts, so such a flag always yields the disabled value.
     */
    @JvmField
    var service: String? = null

    /**
     * Returns the enabled value if the flag targets [service], targets all services ("*"),
     * or matches one entry of the comma-separated [service] list; otherwise the disabled value.
     */
    fun matchesService(service: String): T {
        val flagService = this.service
        if (service == flagService) {
            return enabledValue()
        }
        if (flagService == "*") {
            return enabledValue()
        }
        // Parts are not trimmed, so "a, b" matches "a" and " b" but not "b".
        for (part in service.split(",")) {
            if (part == flagService) {
                return enabledValue()
            }
        }
        return disabledValue()
    }

    abstract fun disabledValue(): T

    abstract fun enabledValue(): T
}
