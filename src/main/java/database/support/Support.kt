/*
 * Builds a TaskScope from a job handle and a coroutine context, and JvmName fixes the Java class
 * name to SupportKt.
 */
@file:JvmName("SupportKt")

package database.support

import app.concurrent.TaskScope
import app.jobs.JobHandle
import kotlin.coroutines.CoroutineContext

fun createScope(handle: JobHandle, context: CoroutineContext): TaskScope = TaskScope(handle, context)
