// Stand-in for the Pulse performance SDK's component parameters (com.yandex.pulse.ComponentParams).
package com.yandex.pulse

data class ComponentParams(val variations: Map<String, String>)
