// Stand-in for the Pulse performance SDK's application parameters (com.yandex.pulse.ApplicationParams).
package com.yandex.pulse

class ApplicationParams
