/*
 * Fold step that installs each thread context element on the current thread. It stores the element
 * and its previous value at the ThreadState's next index so that they can be restored later.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

val UPDATE_THREAD_STATE: (ThreadState, Element) -> ThreadState = { threadState, element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        val threadElement = element as ThreadContextElement<Any?>
        val oldValue = threadElement.updateThreadContext(threadState.context)
        threadState.values[threadState.index] = oldValue
        threadState.elements[threadState.index] = threadElement
        threadState.increment()
    }
    threadState
}
