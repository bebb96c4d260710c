/*
 * A RecyclerView adapter over a mutable list of self-describing items. Each item makes its own
 * view holder, and holders that accept items are bound to the item at their position. Row taps run
 * the item's click callback. moveItem changes only the list order.
 */
package genericList

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ReorderableGenericListAdapter(var items: MutableList<GenericListItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.count()
    }

    // Each row's type is its position, so onCreateViewHolder asks that row's item for its holder.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType equals the row position (see getItemViewType), so this indexes the item whose
        // holder is wanted.
        return items[viewType].viewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GenericListItemHolder<*>) {
            (holder as GenericListItemHolder<GenericListItem>).bindView(items[position])
            // The item is looked up again when the row is tapped, so the callback follows the
            // row's current position after moves.
            holder.itemView.setOnClickListener{
                val action = items[holder.adapterPosition].clickListener
                action?.invoke()
            }
        }
    }

    /**
     * The row is removed first, so a later target shifts down by one; for example, [A,B,C,D] with
     * moveItem(1,3) gives [A,C,B,D].
     */
    fun moveItem(from: Int, to: Int) {
        val item = items[from]
        items.removeAt(from)

        if (to < from) {
            items.add(to, item)
        }else {
            items.add(to - 1, item)
        }
    }
}
