/*
 * Lets a screen ask whatever implements this to sign the user out.
 */
package com.lanrelin.sprout.interfaces

interface SignOutDelegate {
    fun requestSignOut()
}
