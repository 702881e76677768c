/*
 * Replaces the navigation graph of the NavHostFragment held by a FragmentContainerView, inflating
 * the graph resource and passing optional arguments to its start destination.
 */
package lib.base.tools

import android.os.Bundle

import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment

class BaseNavigationUtils {

    companion object {

        fun setGraph(view: FragmentContainerView, @NavigationRes graphResId: Int, startDestinationArgs: Bundle? = null) {
            val navController = view.getFragment<NavHostFragment>().navController
            val graph = navController.navInflater.inflate(graphResId)
            navController.setGraph(graph, startDestinationArgs)
        }

    }

}
