// Stand-in for the Pulse performance SDK's service (com.yandex.pulse.PulseService): starting it for
// an application records the parameters; its handle stops it.
package com.yandex.pulse

import stats.Handle

class PulseService {
    @JvmField
    var started: ApplicationParams? = null

    companion object {
        @JvmStatic
        fun b(service: PulseService, params: ApplicationParams): Handle {
            service.started = params
            return Handle { service.started = null }
        }
    }
}
