/*
 * Fills one row of the add-item list from the AddItem inside an AddItemViewItem, showing its
 * description, code, unit and a US-dollar price.
 */
package com.lanrelin.sprout.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.lanrelin.sprout.databinding.ListItemAddItemBinding
import com.lanrelin.sprout.models.dtos.Item
import genericList.GenericListItemHolder
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class AddItemViewHolder(val binding: ListItemAddItemBinding) : RecyclerView.ViewHolder(binding.root), GenericListItemHolder<AddItemViewItem> {
    /**
     * The generic list calls this for each bind, and each call overwrites all four text views.
     */
    override fun bindView(item: AddItemViewItem) {
        binding.apply {
            root.apply {
                tvAddItemName.text = item.item.description
                tvAddItemCode.text = item.item.itemcode
                tvAddItemUnit.text = item.item.unit
                tvAddItemPrice.text = currencyString(item.item.price)
            }
        }
    }

    private fun currencyString(decimal: BigDecimal): String {
        // A new US-locale currency format is created on every call, so a price of 12.5 is shown as
        // $12.50.
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        return currencyFormat.format(decimal)
    }

    private fun quantityString(item: Item): String {
        return "x${item.quantity}"
    }

}
