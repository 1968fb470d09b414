package app.network2

/** What runs a cached service's requests; the proxy hands it to each method's handler. */
interface RequestExecutor
