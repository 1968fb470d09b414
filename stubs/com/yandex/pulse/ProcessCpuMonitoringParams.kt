// Stand-in for the Pulse performance SDK's process-CPU monitoring options (com.yandex.pulse.ProcessCpuMonitoringParams).
package com.yandex.pulse

data class ProcessCpuMonitoringParams(val processToHistogramBaseName: Map<String, String>)
