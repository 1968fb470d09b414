package app.visitor

/**
 * The outcome of a backend call: Ok, or a BackendError, HttpError or NetworkError for its URL.
 */
sealed class Result
