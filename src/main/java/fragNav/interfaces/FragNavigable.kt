/*
 * Lets a fragment hear when it appears or disappears and hold its navigation manager.
 */
package fragNav.interfaces

import android.content.Context
import fragNav.managers.FragNavigationManager

interface FragNavigable {
    fun fragmentDidAppear(inboundContext: Context?)
    fun fragmentDidDisappear(inboundContext: Context?)
    var fragNavManager: FragNavigationManager?
}
