/*
 * Makes the types package's TypeKeys reachable under the keys package too.
 */
package keys

typealias TypeKeys = types.TypeKeys
