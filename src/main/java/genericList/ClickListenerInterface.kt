/*
 * Declares an optional no-argument click callback that list items may carry.
 */
package genericList

interface ClickListenerInterface {
    var clickListener: (() -> Unit)?
}
