package app.remote

import app.api.ApiClient

/** The repository that reaches the server through the API client. */
class RemoteRepository(@JvmField val client: Lazy<ApiClient>)
