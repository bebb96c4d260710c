/*
 * Supplies the title the navigation manager shows in the action bar.
 */
package fragNav.interfaces

interface FragNavigationTitleable {
    var title: String
}
