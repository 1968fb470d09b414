package resources

import android.content.Context

// Gives access to the app's resources through its context.
class ResourceHolder(val context: Context)
