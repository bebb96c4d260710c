/*
 * Describes a list row that makes its own view holder and carries a click callback.
 */
package genericList

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface GenericListItem: ClickListenerInterface {
    fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
