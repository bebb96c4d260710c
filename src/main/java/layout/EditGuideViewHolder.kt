/*
 * Binds one guide row: its name, its visibility switch and its drag handle. The switch and the
 * handle pass changes back through the callbacks on EditGuideViewItem. The switch is tinted with
 * the site config's primary colour.
 */
package layout

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemEditGuideBinding

import genericList.GenericListItemHolder

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EditGuideViewHolder(val binding: ListItemEditGuideBinding): RecyclerView.ViewHolder(binding.root), GenericListItemHolder<EditGuideViewItem> {
    override fun bindView(item: EditGuideViewItem) {
        // Turns off recycling, so RecyclerView does not hand this holder to another row.
        setIsRecyclable(false)
        binding.tvEditGuideItemName.text = item.item.name
        binding.sEditGuide.isChecked = item.item.visible
        setTintColor(binding, item)

        // Starts the drag as soon as a finger touches the handle. Returning true consumes every
        // event on the handle.
        binding.ivEditGuideItemReorder.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                item.startDragging(this)
            }
            true
        }

        // An unchanged state is ignored, so the callback only fires when the switch differs from
        // the model's visible flag.
        binding.sEditGuide.setOnCheckedChangeListener { compoundButton, isChecked ->

            if (isChecked == item.item.visible) {
                return@setOnCheckedChangeListener
            }

            // Anko's doAsync hops to a background thread, and uiThread brings the visibility
            // callback back to the main thread.
            item.doAsync {
                uiThread {
                    item.visibilityDidChange(isChecked)
                }
            }
        }
    }

    /**
     * Both states get the same colour, so thumb and track keep the primary colour whether the
     * switch is on or off. Color.parseColor throws IllegalArgumentException if the hex string
     * cannot be parsed.
     */
    private fun setTintColor(binding: ListItemEditGuideBinding, item: EditGuideViewItem) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            Color.parseColor(item.config.primaryColorHex),
            Color.parseColor(item.config.primaryColorHex)
        )

        binding.sEditGuide.thumbTintList = ColorStateList(states, colors)
        binding.sEditGuide.trackTintList = ColorStateList(states, colors)
    }
}
