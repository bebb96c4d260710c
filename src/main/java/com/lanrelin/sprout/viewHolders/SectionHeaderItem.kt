/*
 * List entry for a titled section header that carries a click listener and a separate action
 * listener; viewHolder inflates the header layout with the entry's context and returns a
 * SectionHeaderViewHolder built from that binding.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemSectionHeaderBinding

import genericList.GenericListItem

class SectionHeaderItem(val title: String,
                        val context: Context,
                        override var clickListener: (() -> Unit)?,
                        var actionListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemSectionHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
        return SectionHeaderViewHolder(binding = binding)
    }
}
