// Stand-in for the video player SDK's benchmark measurement, filed under the name its caller uses
// (benchmark.Measurement, taken by ru.yandex.video.benchmark.models.ReadyForPlaybackMetricsEvent).
package benchmark

class Measurement
