package app.converter

import com.google.gson.Gson

/** Pairs the Gson a cache request converts with and its disk cache (MultiTask kind 1). */
class TaskBuilder2(val gson: Gson, val diskCache: Any?)
