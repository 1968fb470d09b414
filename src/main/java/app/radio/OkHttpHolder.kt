package app.radio

import android.content.Context

/** The context the radio's HTTP client keeps its cache under. */
class OkHttpHolder(val context: Context)
