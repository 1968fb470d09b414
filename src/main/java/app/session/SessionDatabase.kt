package app.session

/** The user's database whose views the mview tables keep (UserMviewStore). */
interface SessionDatabase
