/*
 * Binds a section header row: shows the item's title and shows the action button only when the
 * item has an action listener.
 */
package com.lanrelin.sprout.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.databinding.ListItemSectionHeaderBinding
import genericList.GenericListItemHolder
import org.jetbrains.anko.sdk27.coroutines.onClick

class SectionHeaderViewHolder(val binding: ListItemSectionHeaderBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<SectionHeaderItem> {
    override fun bindView(item: SectionHeaderItem) {
        with(itemView) {
            binding.tvListItemSectionHeaderTitle.text = item.title
            // INVISIBLE, not GONE, keeps the button's space in the layout whether or not there is
            // an action.
            binding.btnListItemSectionHeader.visibility = if (item.actionListener == null) View.INVISIBLE else View.VISIBLE
            binding.btnListItemSectionHeader.onClick { item.actionListener?.invoke() }
        }
    }
}
