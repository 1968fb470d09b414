package app.di4

import app.di2.ScopedBinder

/** The scope a binding was resolved in, kept by what looks its collaborators up later. */
class ScopeRef(@JvmField val scope: ScopedBinder)
