package scopes

import app.di2.Binding
import app.di2.TypeSpec

/** The bindings a container was initialized with; strict turns cycle tracking on. */
class ScopeConfig(val bindings: Map<TypeSpec, Binding>, val strict: Boolean)
