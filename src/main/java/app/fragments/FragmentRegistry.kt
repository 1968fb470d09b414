package app.fragments

import androidx.fragment.app.Fragment

/** A fragment that asked for an activity result, known by its who, and the request code it used. */
class LaunchedEntry(@JvmField val who: String, @JvmField val requestCode: Int)

/** The active fragments, looked up by who. */
class FragmentStore {
    @JvmField
    val fragments = HashMap<String, Fragment>()

    fun findByWho(who: String): Fragment? = fragments[who]
}

/** The fragments waiting for activity results, latest last, and the store they are found in. */
class FragmentRegistry {
    @JvmField
    val launched = java.util.ArrayDeque<LaunchedEntry>()

    @JvmField
    val store = FragmentStore()
}
