package app.integration

/** The integration's API, bound as a singleton by the root module (ModuleLambda(15)). */
class IntegrationApi
