package app.adapters

/** The host's diagnostics, as the core components are built with them. */
interface Diagnostics
