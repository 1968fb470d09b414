package app.session

/** The central database's provider, as the database component hands it out (DiBindingLambda kind 0). */
interface SessionProvider
