/*
 * Lets app.log code name logging.Logger2 by this package.
 */
package app.log

typealias Logger2 = logging.Logger2
