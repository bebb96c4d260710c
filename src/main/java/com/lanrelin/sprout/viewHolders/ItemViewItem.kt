/*
 * List entry that wraps one mutable Item, the callback run after each stepper change and whether
 * the stepper is shown; viewHolder inflates the item layout and pairs it with ItemViewHolder,
 * which reads these fields on every bind.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemItemBinding
import com.lanrelin.sprout.models.dtos.Item

import genericList.GenericListItem

class ItemViewItem(var item: Item,
                   var quantityChangeListener: () -> Unit,
                   var quantityChangeEnabled: Boolean,
                   val context: Context,
                   override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding = binding)
    }
}
