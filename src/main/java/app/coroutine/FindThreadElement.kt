/*
 * Fold step that keeps the first thread context element it meets and ignores later ones.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

val FIND_THREAD_ELEMENT: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? = { found, element ->
    found
        ?: (element as? ThreadContextElement<*>)
}
