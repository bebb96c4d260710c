/*
 * Shows an AdditionalInfoItem's notes and purchase-order number, putting "N/A" in place of any
 * missing text.
 */
package com.lanrelin.sprout.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.databinding.ListItemAdditionalInfoBinding
import genericList.GenericListItemHolder

class AdditionalInfoViewHolder(val binding: ListItemAdditionalInfoBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<AdditionalInfoItem> {

    override fun bindView(item: AdditionalInfoItem) {
        binding.apply {
            root.apply {
                // Both null and empty notes show "N/A", and any other string is shown as it is.
                tvListItemAdditionalInfoNotes.text = if (item.notes == "") "N/A" else item.notes ?: "N/A"
                // The same rule holds for the PO number: null or an empty string gives "N/A", but
                // a string of spaces is not empty and is shown as it is.
                tvListItemAdditionalInfoPoNum.text = if (item.purchaseOrderNumber != "") item.purchaseOrderNumber ?: "N/A" else "N/A"
            }
        }
    }

    private fun formattedEndpoint(endpoint: String): String {
        return endpoint.replace("https://", "").replace("http://", "")
    }

}
