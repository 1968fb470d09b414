package app.network2

/** How backend bodies are read: whether each ApiResponse is checked against its DTOs (json_parse_error). */
class ResponseParser(val validate: Boolean)
