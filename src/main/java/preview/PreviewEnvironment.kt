package preview

import environment.Environment

/** The environment of a preview (in inspection mode), which has no running app behind it. */
class PreviewEnvironment : Environment
