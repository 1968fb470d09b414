package settings

/** The type DependencyHolder resolves from the DI container under this name. */
interface Settings
