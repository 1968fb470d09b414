package routing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Navigates between the screens of one activity through its [fragmentManager]. */
class FragmentNavigator(@JvmField val fragmentManager: FragmentManager) {
    /** Shows [screen] as the activity's first screen: its content, with nothing to go back to. */
    fun showRoot(screen: Fragment) {
        fragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
    }
}
