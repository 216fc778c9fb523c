/*
 * Installs a coroutine context's thread context elements on the current thread and puts them back.
 * The update returns a state whose shape depends on how many such elements there are, and that
 * state must be passed to the restore.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed count or single element, which skips the
    // counting fold.
    val stateToRestore = oldState ?: context.fold(0, ZERO_COUNT_ALL)!!
    return when {
        stateToRestore === 0 -> NO_THREAD_ELEMENTS
        stateToRestore is Int -> {
            context.fold(ThreadState(context, stateToRestore), UPDATE_THREAD_STATE)
        }

        else -> {
            (stateToRestore as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        // very easy case, nothing to do
        return
    }

    // Otherwise oldState is the single element's previous value, so that element is found again by
    // folding.
    if (oldState is ThreadState) {
        // restore in reverse order of update
        for (index in oldState.elements.indices.reversed()) {
            oldState.elements[index]!!.restoreThreadContext(context, oldState.values[index])
        }
    } else {
        (context.fold(null, FIND_THREAD_ELEMENT) as ThreadContextElement<Any?>)
            .restoreThreadContext(context, oldState)
    }
}
