package app.metrics

/** Collects the core components' metrics. */
interface MetricsCollector
