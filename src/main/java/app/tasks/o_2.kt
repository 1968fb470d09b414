package app.tasks

/** A play-services Task, as ValueHolder's send-reports continuation returns it. */
typealias o_2 = com.google.android.gms.tasks.Task<*>
