package app.common

/** A lock the player settings synchronise on. */
class LockObject
