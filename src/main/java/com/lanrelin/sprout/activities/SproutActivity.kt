/*
 * Base activity that holds a SiteConfig and an optional fragment navigation manager for its
 * subclasses. onCreate replaces the default config with one deserialized from the SITE_CONFIG
 * intent extra when that extra is present, and turns on the action bar's up arrow. buildConfig
 * instead reads site_config.json from the app's assets each time it is accessed. Subclasses create
 * and assign fragNavManager themselves.
 */
package com.lanrelin.sprout.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanrelin.sprout.models.app.SiteConfig
import com.google.gson.Gson
import fragNav.managers.FragNavigationManager
import java.io.IOException

open class SproutActivity : AppCompatActivity() {
    var siteConfig: SiteConfig = SiteConfig()
    var fragNavManager: FragNavigationManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra(configKey) != null) {
            val configJson = intent.getStringExtra(configKey)
            siteConfig = Gson().fromJson(configJson, SiteConfig::class.java)
        }
        val actionBar = supportActionBar

        // Every subclass gets the up arrow, and MainActivity handles it as a pop of the current
        // stack.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    protected val buildConfig: SiteConfig
        get() {
            var json: String? = null
            try {
                val input = assets.open("site_config.json")

                val size = input.available()
                val buffer = ByteArray(size)
                input.read(buffer)
                input.close()

                // Decodes the bytes with the platform default charset.
                json = String(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return Gson().fromJson(json, SiteConfig::class.java)
        }

    companion object {
        /**
         * The same key must be used by whoever puts the config extra on the intent, because
         * onCreate reads it back with it.
         */
        val configKey = "SITE_CONFIG"
    }
}
