package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Stand-in for kotlinx.coroutines' private ThreadState (ThreadContext.kt): the thread elements of a
 * context that were updated, in order, each with the value it returned, so that
 * restoreThreadContext can hand them back in reverse.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any?>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0

    fun increment() {
        index++
    }
}
