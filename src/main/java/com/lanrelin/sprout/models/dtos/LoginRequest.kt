/*
 * Carries a username and password pair, both empty by default.
 */
package com.lanrelin.sprout.models.dtos

class LoginRequest(
    var myusername: String = "",
    var mypassword: String = "")
