package adapter

/** What adapts a cached service's calls; the proxy hands it to each method's handler. */
interface CallAdapterFactory
