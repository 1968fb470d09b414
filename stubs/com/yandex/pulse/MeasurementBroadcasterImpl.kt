// Stand-in for the Pulse performance SDK's measurement broadcaster (com.yandex.pulse.MeasurementBroadcasterImpl).
package com.yandex.pulse

class MeasurementBroadcasterImpl
