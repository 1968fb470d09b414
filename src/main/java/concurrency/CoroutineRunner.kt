/*
 * Exposes the coroutines package's runner under the concurrency package.
 */
package concurrency

typealias CoroutineRunner = coroutines.CoroutineRunner
