package app.apiconfig

/** The configuration the API client is made from. */
class ApiConfig
