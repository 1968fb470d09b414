package app.library

import app.library.api.LibraryApi

/** The library part of the core graph; its [repository] is what LibraryApi is bound to. */
class LibraryComponent(@JvmField val repository: LibraryApi)
