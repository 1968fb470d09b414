package metrics

/** The metrics kept with a handler (app.registry.Pair2). */
class MetricsData
