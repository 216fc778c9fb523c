/*
 * Counts thread context elements in a fold that starts from 0: none gives 0, one gives that
 * element, two give 2, three give 3.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

val ZERO_COUNT_ALL: (Any?, Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        val actualCount = countOrElement as? Int ?: 1
        if (actualCount == 0) element else actualCount + 1
    } else {
        countOrElement
    }
}
