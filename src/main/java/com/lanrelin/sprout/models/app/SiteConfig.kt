package com.lanrelin.sprout.models.app

/**
 * The app's settings, read with Gson from assets/site_config.json.
 */
class SiteConfig(
    var primaryColorHex: String = "#2E7D32",
    var centers: List<Center> = emptyList())
