/*
 * Wraps one guide entry and the site config as a list row. It also holds the callbacks for
 * visibility changes, drag starts and clicks. The adapter asks it for a holder, and
 * EditGuideViewHolder reads these fields when binding.
 */
package layout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrelin.sprout.databinding.ListItemEditGuideBinding
import com.lanrelin.sprout.models.app.SiteConfig
import com.lanrelin.sprout.models.dtos.EditGuideItem

import genericList.GenericListItem

class EditGuideViewItem(var item: EditGuideItem,
                        var config: SiteConfig,
                        var visibilityDidChange: (Boolean) -> Unit,
                        var startDragging: (RecyclerView.ViewHolder) -> Unit,
                        val context: Context,
                        override var clickListener: (() -> Unit)?): GenericListItem {

    override fun viewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates with the stored context and attachToParent false, because RecyclerView attaches
        // the row view itself.
        val binding = ListItemEditGuideBinding.inflate(LayoutInflater.from(context), parent, false)
        return EditGuideViewHolder(binding)
    }

}
