package app.commands

/**
 * The media session's three other command executors, which SessionCommandFactory hands out beside
 * the PlaybackCommandExecutor kinds (its cases 11, 13 and 14 give kinds 0, 1 and 2). Nothing in the
 * source says which commands they run, so only the kind is kept.
 */
class CommandExecutors(@JvmField val kind: Int)
