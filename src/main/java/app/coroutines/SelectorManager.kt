package app.coroutines

import java.nio.channels.ClosedSelectorException
import java.nio.channels.SelectableChannel
import java.nio.channels.Selector
import java.nio.channels.spi.SelectorProvider
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The socket selector manager: coroutines wait in [select] for a channel's readiness; the loop (SuspendBlock kind 0,
 * launched by its user) registers the waiting interests with a java.nio Selector and resumes the waiters when their
 * keys are ready. [close] ends the loop, which then fails every waiter and closes the selector.
 */
class SelectorManager(context: CoroutineContext) : s6.w_2, CoroutineScope by CoroutineScope(context) {
    @JvmField val provider: SelectorProvider = SelectorProvider.provider()
    @JvmField val mailbox = Queue()

    @Volatile private var closed = false
    @Volatile private var selector: Selector? = null

    /** The selectables whose interests changed; [poll] takes the first or null. */
    class Queue {
        private val items = ConcurrentLinkedQueue<Selectable>()
        @Volatile private var closed = false
        fun add(item: Selectable): Boolean = !closed && items.add(item)
        fun close() { closed = true }
        fun poll(): Selectable? = items.poll()
    }

    /** Suspends until [selectable]'s channel is ready for [interest] (a SelectionKey.OP_* bit). */
    suspend fun select(selectable: Selectable, interest: Int) = suspendCancellableCoroutine { c ->
        selectable.add(interest, c)
        if (closed || !mailbox.add(selectable)) selectable.fail(ClosedSelectorException())
        else selector?.wakeup()
    }

    fun close() {
        closed = true
        mailbox.close()
        selector?.wakeup()
    }

    private suspend fun process(queue: Queue, selector: Selector) {
        while (!closed) {
            while (true) {
                val item = queue.poll() ?: break
                val key = item.channel.keyFor(selector)
                if (key == null) item.channel.register(selector, item.interests(), item) else key.interestOps(item.interests())
            }
            if (closed) break
            runInterruptible(Dispatchers.IO) { selector.select() }
            val ready = selector.selectedKeys()
            for (key in ready) {
                val item = key.attachment() as Selectable
                item.resume(key.readyOps())
                if (key.isValid) key.interestOps(item.interests())
            }
            ready.clear()
        }
    }

    companion object {
        @JvmStatic fun process(manager: SelectorManager, queue: Queue, selector: Selector, cont: Continuation<Any?>): Any? =
            s6.y_2.bridge(cont) { manager.process(queue, selector) }

        @JvmStatic fun setClosed(manager: SelectorManager) { manager.closed = true }

        /** the selector in use, or null */
        @JvmStatic fun setSelector(manager: SelectorManager, selector: Selector?) { manager.selector = selector }

        /** Fails the waiters of every registered key (with a closed-selector cancellation without a cause) and cancels the keys. */
        @JvmStatic fun cancelKeys(selector: Selector, cause: Throwable?) {
            val failure = cause ?: CancellationException("Closed selector")
            for (key in selector.keys()) {
                (key.attachment() as? Selectable)?.let { fail(it, failure) }
                key.cancel()
            }
        }

        @JvmStatic fun fail(selectable: Selectable, cause: Throwable) = selectable.fail(cause)
    }
}

/** A selectable: a non-blocking java.nio channel and the coroutine waiting for each of its interests. */
class Selectable(@JvmField val channel: SelectableChannel) {
    private val waiters = ConcurrentHashMap<Int, CancellableContinuation<Unit>>()

    init {
        channel.configureBlocking(false)
    }

    fun interests(): Int = waiters.keys.fold(0) { all, op -> all or op }

    fun add(interest: Int, waiter: CancellableContinuation<Unit>) {
        check(waiters.putIfAbsent(interest, waiter) == null) { "Interest $interest is already awaited" }
        waiter.invokeOnCancellation { waiters.remove(interest, waiter) }
    }

    fun resume(readyOps: Int) {
        for (op in waiters.keys) if (op and readyOps != 0) waiters.remove(op)?.resume(Unit)
    }

    fun fail(cause: Throwable) {
        for (op in waiters.keys) waiters.remove(op)?.resumeWithException(cause)
    }
}
