/*
 * Keeps one back stack of fragments per tab key inside a single container of an activity,
 * switching between them by hiding and showing fragments in fragment transactions. addStackFor
 * must seed a stack with its root before moveTo selects it. moveTo sets currentStackKey, which the
 * key-less push and popFragment overloads use. After push, popFragment, moveTo and popToRoot, the
 * action bar follows the stack's top fragment, and a FragNavigable top is told it appeared.
 */
package fragNav.managers

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import fragNav.interfaces.FragNavigable
import fragNav.interfaces.FragNavigationTitleable
import java.util.LinkedHashMap
import java.util.Stack

class FragNavigationManager(private val context: AppCompatActivity, private val container: Int) {
    /**
     * Insertion-ordered map from tab key to its stack; the top of each stack is the fragment that
     * tab displays.
     */
    var tabFragmentStacks: MutableMap<Int, Stack<Fragment>> = LinkedHashMap()
    /**
     * Null until the first moveTo; while it is null, the key-less push and popFragment do nothing.
     */
    var currentStackKey: Int? = null

    fun addStackFor(rootFragment: Fragment, key: Int) {
        val stack = Stack<Fragment>()
        stack.add(rootFragment)
        tabFragmentStacks[key] = stack
    }

    fun push(fragment: Fragment) {
        currentStackKey?.let { push(fragment, currentStackKey!!) }
    }

    fun push(fragment: Fragment, stackKey: Int) {
        val stack = tabFragmentStacks[stackKey]
        if (stack != null) {
            with(context.supportFragmentManager.beginTransaction()) {
                // The old top is hidden, not removed, so it stays added and can be shown again
                // when popped.
                hide(stack.peek())
                stack.push(fragment)
                // The tag joins the key and the new size, so key 2 holding three fragments after
                // the push gives "23".
                add(container, fragment, stackKey.toString() + stack.size.toString())
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                commit()
            }
            updateActionBarFor(stack)
            (stack.peek() as? FragNavigable)?.fragmentDidAppear(null)
        }
    }

    fun pushWithoutFocus(fragment: Fragment, stackKey: Int) {
        val stack = tabFragmentStacks[stackKey]
        if (stack != null) {
            with(context.supportFragmentManager.beginTransaction()) {
                hide(stack.peek())
                stack.push(fragment)
                add(container, fragment, stackKey.toString() + stack.size.toString())
                // Peek is now the new fragment, so it is added already hidden, and the action bar
                // and callbacks are left untouched.
                hide(stack.peek())
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                commit()
            }
        }
    }

    fun popFragment(inboundContext: Context? = null) {
        currentStackKey?.let { popFragment(currentStackKey!!, inboundContext)}
    }

    fun popFragment(stackKey: Int, inboundContext: Context?) {
        val stack = tabFragmentStacks[stackKey]
        if (stack != null) {
            // The root is never popped, so a one-element stack returns unchanged.
            if (stack.size <= 1) return
            with(context.supportFragmentManager.beginTransaction()) {
                remove(stack.pop())
                show(stack.peek())
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                commit()
            }
            updateActionBarFor(stack)
            (stack.peek() as? FragNavigable)?.fragmentDidAppear(inboundContext)
        }
    }

    /**
     * Returns null for a key with no stack.
     */
    fun peek(stackKey: Int) : Fragment? {
        return tabFragmentStacks[stackKey]?.peek()
    }

    fun moveTo(stackKey: Int) {
        val stack = tabFragmentStacks[stackKey]
        if (stack != null) {
            if (stack.size == 0) return
            // Selecting the tab that is already current pops it back to its root instead of
            // switching.
            currentStackKey?.let { if (stackKey == currentStackKey) { popToRoot(stackKey); return } }
            currentStackKey = stackKey
            with(context.supportFragmentManager.beginTransaction()) {
                for ((key, value) in tabFragmentStacks) {
                    // Every other tab's top is hidden, but its stack is kept as it is.
                    if (key != stackKey) hide(value.peek())
                }
                // A root placed by addStackFor is not yet in the fragment manager, so it is added
                // on first display.
                if (!stack.peek().isAdded) add(container, stack.peek(), stackKey.toString() + stack.size.toString())
                show(stack.peek())
                commit()
            }
            updateActionBarFor(stack)
            (stack.peek() as? FragNavigable)?.fragmentDidAppear(null)
        }
    }

    private fun updateActionBarFor(stack: Stack<Fragment>) {
        context.supportActionBar?.title = (stack.peek() as? FragNavigationTitleable)?.title
        // The up arrow appears only when there is a fragment to pop back to.
        context.supportActionBar?.setDisplayHomeAsUpEnabled(stack.size>1)
        // Lets the new top fragment rebuild the options menu.
        context.invalidateOptionsMenu()
    }

    fun popToRoot(stackKey: Int) {
        val stack = tabFragmentStacks[stackKey]
        if (stack != null) {
            if (stack.size <= 1) return
            with(context.supportFragmentManager.beginTransaction()) {
                // All fragments above the root are removed in a single transaction, so only one
                // close transition plays.
                while (stack.size > 1) remove(stack.pop())
                show(stack.peek())
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                commit()
            }
            updateActionBarFor(stack)
            (stack.peek() as? FragNavigable)?.fragmentDidAppear(null)
        }
    }
}
