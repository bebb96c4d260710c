/*
 * Fills a center row with the center's name and its endpoint shown without the http or https
 * scheme.
 */
package com.lanrelin.sprout.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemCenterBinding

import genericList.GenericListItemHolder

class CenterViewHolder(val binding: ListItemCenterBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<CenterItem> {

    override fun bindView(item: CenterItem) {
        with(itemView) {
            binding.apply {
                tvListItemCenterName.text = item.center.name
                tvListItemCenterSite.text = formattedEndpoint(item.center.endpoint)
            }
        }
    }

    private fun formattedEndpoint(endpoint: String): String {
        return endpoint.replace("https://", "").replace("http://", "")
    }
}
