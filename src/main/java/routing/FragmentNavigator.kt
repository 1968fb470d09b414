package routing

import androidx.fragment.app.FragmentManager

/** Navigates between the screens of one activity through its [fragmentManager]. */
class FragmentNavigator(@JvmField val fragmentManager: FragmentManager)
