package app.result

/**
 * What an error body tells of the backend error: the parsed error, none, or an unparsed body.
 */
abstract class InvocationResult
