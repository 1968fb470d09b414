package app.network2

/** An OAuth token as sent in "Authorization: OAuth <value>". */
data class OAuthToken(val value: String)
