package net.quameren

/**
 * Tag that RequestInterceptor mode 1 puts on a request sent through the external interceptor.
 */
object ExternalInterceptorTag
