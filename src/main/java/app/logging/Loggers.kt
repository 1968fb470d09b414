/*
 * Gives app.logging the Logger name and a log function forwarding to it.
 */
package app.logging

typealias Logger = logging.Logger

fun log(priority: Int, tag: String?, message: String?, error: Throwable?) = logging.Logger.log(priority, tag, message, error)
