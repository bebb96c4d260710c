/*
 * List entry for one Center with its SiteConfig; viewHolder builds the row, and CenterViewHolder
 * later reads center from this entry to fill it.
 */
package com.lanrelin.sprout.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemCenterBinding
import com.lanrelin.sprout.models.app.Center
import com.lanrelin.sprout.models.app.SiteConfig

import genericList.GenericListItem

class CenterItem(val center: Center,
                 var config: SiteConfig,
                 val context: Context,
                 override var clickListener: (() -> Unit)?) : GenericListItem {
    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated with the entry's own context and not attached, because RecyclerView adds the
        // row to parent itself.
        val binding = ListItemCenterBinding.inflate(LayoutInflater.from(context), parent, false)
        return CenterViewHolder(binding = binding)
    }
}
