package com.lanrelin.sprout.models.app

/**
 * A distribution center; endpoint is the base URL of its ordering website and ends in '/'.
 */
class Center(
    var name: String = "",
    var endpoint: String = "")
