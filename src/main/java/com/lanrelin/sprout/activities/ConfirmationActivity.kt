/*
 * Shows the name of the selected center with a confirm button and reports RESULT_OK to the caller
 * when the button is tapped. onCreate sets siteConfig from buildConfig, colours the status bar,
 * action bar and button from its primary hex colour, then wires the click handler and fills in the
 * name. The result intent carries no extras.
 */
package com.lanrelin.sprout.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.lanrelin.sprout.data.providers.SproutWebProvider
import com.lanrelin.sprout.databinding.ActivityConfirmationBinding
import com.lanrelin.sprout.models.app.SiteConfig

class ConfirmationActivity : SproutActivity() {
    private lateinit var binding: ActivityConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfirmationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        siteConfig = buildConfig

        supportActionBar?.hide()
        window.statusBarColor = Color.parseColor(siteConfig.primaryColorHex)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(Color.parseColor(siteConfig.primaryColorHex)))

        applyStyle(siteConfig)

        initializeClickHandlers()
        buildUI()
    }

    private fun applyStyle(config: SiteConfig) {
        binding.btnConfirmation.setBackgroundColor(Color.parseColor(config.primaryColorHex))
    }

    private fun buildUI() {
        // Reads the center from the SproutWebProvider instance; if no center is selected, the safe
        // call yields null and the text view is given null.
        binding.tvConfirmationName.text = SproutWebProvider.getInstance(this).selectedCenter?.name
    }

    private fun initializeClickHandlers() {
       binding.btnConfirmation.setOnClickListener {
           finishWithResult()
       }
    }

    private fun finishWithResult() {
        val returnIntent = Intent()
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
