/*
 * Lets a view holder take its typed row item and fill its views.
 */
package genericList

interface GenericListItemHolder<T> {
    fun bindView(item: T)
}
