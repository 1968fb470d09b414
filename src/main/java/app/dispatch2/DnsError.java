/*
 * BaseNetworkError subtype with no fields or constructors of its own.
 */
package app.dispatch2;

public final class DnsError extends BaseNetworkError {
}
