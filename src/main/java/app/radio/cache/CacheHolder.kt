package app.radio.cache

/** The freshness (s) the radio's HTTP cache gives its responses. */
class CacheHolder(val timeout: Long)
