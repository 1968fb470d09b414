package config

/** The network reporter's settings: [callback] is run each time a report limit is read. */
class ReporterConfig(@JvmField val callback: Any?)
