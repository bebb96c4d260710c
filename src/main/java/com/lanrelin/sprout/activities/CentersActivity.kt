/*
 * Shows the centers listed in the site config as a single-column list and returns the one the user
 * taps to the caller. onCreate inflates the layout, sets siteConfig from buildConfig, then builds
 * the list, whose item callbacks route through didSelect to finishWithResult. The chosen Center is
 * serialized to JSON with Gson and sent back with RESULT_OK before the activity finishes.
 */
package com.lanrelin.sprout.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.lanrelin.sprout.databinding.ActivityCentersBinding
import com.lanrelin.sprout.models.app.Center
import com.lanrelin.sprout.viewHolders.CenterItem
import com.google.gson.Gson
import genericList.ReorderableGenericListAdapter

class CentersActivity : SproutActivity() {
    companion object {
        /**
         * Extras key for the Gson JSON of the selected Center; the caller must read the string
         * under this same key and parse it back into a Center.
         */
        val CENTER_DATA_ID = "CENTER_DATA_ID"
    }

    private lateinit var binding: ActivityCentersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCentersBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Must be set before initializeRecyclerViews and the colour calls below, since both read
        // siteConfig.
        siteConfig = buildConfig

        initializeRecyclerViews()

        window.statusBarColor = Color.parseColor(siteConfig.primaryColorHex)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(siteConfig.primaryColorHex)))
    }

    private fun initializeRecyclerViews() {
        binding.rvCenters.apply {
            // One span, vertical, not reversed, so the grid shows centers as a single vertical list.
            layoutManager = GridLayoutManager(this@CentersActivity, 1, GridLayoutManager.VERTICAL, false)
            adapter = ReorderableGenericListAdapter(
                items = siteConfig.centers.map {
                    CenterItem(it, siteConfig, this@CentersActivity) { didSelect(it) }
                }.toMutableList()
            )
        }
    }

    private fun finishWithResult(center: Center) {
        val bundle = Bundle()
        val centerJson = Gson().toJson(center)
        bundle.putString(CENTER_DATA_ID, centerJson)

        val returnIntent = Intent()
        returnIntent.putExtras(bundle)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun didSelect(center: Center) {
        finishWithResult(center)
    }

    // Sends the app to the background instead of closing the center picker.
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

}
