/*
 * Gives types.TypeKeys a second name, ClassKeys, in package app.util.
 */
package app.util

typealias ClassKeys = types.TypeKeys
