// Stand-in for Anko's onClick listener helper (org.jetbrains.anko, not served).
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
