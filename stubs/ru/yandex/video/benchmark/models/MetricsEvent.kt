// Stand-in for the video player SDK's benchmark metric description (ru.yandex.video.benchmark.models.MetricsEvent):
// a named histogram of durations up to maxMs in the given number of buckets.
package ru.yandex.video.benchmark.models

import benchmark.Measurement

abstract class MetricsEvent {
    abstract val measurement: Measurement?
    abstract val name: String
    abstract val maxMs: Long
    abstract val buckets: Int
}
