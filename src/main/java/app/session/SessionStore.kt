package app.session

/** The user session's store the player's module is given (AppBindingsModule binds it as is). */
class SessionStore
