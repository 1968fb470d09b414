package app.integration

/** The integration host key of the app-wide bindings (DiBinder). */
interface IntegrationHost
