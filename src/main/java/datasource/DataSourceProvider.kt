package datasource

/** The data-source retry policies under the key AppBindingsModule binds them to (ModuleFactory(6)). */
typealias DataSourceProvider = retry.RetryPolicyProvider
