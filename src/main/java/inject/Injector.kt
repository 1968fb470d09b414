package inject

/** The injector LazyDependencies draws its handles from is the module that builds it. */
typealias Injector = modules.DiModule
