package app.auth

/** The sign-in service the auth module hands out; one per application graph. */
class AuthService
