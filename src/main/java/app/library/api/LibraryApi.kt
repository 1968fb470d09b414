package app.library.api

/** The library's API, the repository of the library component. */
interface LibraryApi
