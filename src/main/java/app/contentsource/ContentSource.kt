package app.contentsource

/** Where ContentService gets its content, bound in the DI graph. */
class ContentSource
