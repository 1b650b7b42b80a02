/*
 * Runs one of several coroutine bodies from one class, chosen by kind: a selector loop with its
 * cleanup, a session swap through an AtomicReference, reading and writing TLS records, a
 * scroll-capture callback, text classification under a lock, animation and frame loops, scrolling,
 * pointer input, and start strategies for a shared flow. A constructor captures the inputs in the
 * seam fields. Each invoke goes through create, which copies those seams into a fresh instance and
 * stores the invoke argument in the one seam that kind reads. invokeSuspend then switches on kind
 * and on label. Before each call that may suspend, it saves locals into seam fields and reads them
 * back when it resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import app.actions.ClassifierLambda
import app.actions.DropWhileFlow
import app.actions.InputScrollLambda

import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier

import d2.j2_2
import d2.k3_2
import d2.x0_2

import d5.a0_2
import d5.g0_2
import d5.h0_2
import d5.k0_2

import io.ktor.utils.io.i0_2

import java.nio.channels.spi.AbstractSelector
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

import k1.f0_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.closeFinally
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.BufferOverflow

import n.c0_2
import n.d0_2

import q1.b0_2

import r.s0_2
import r.t1_2
import r.y1_2

import r0.h2_2
import r0.w0_2

import s6.w_2
import s6.y_2

import v6.t_2
import v6.x_2

import w1.v_2

/**
 * Several coroutine bodies sharing one class; [kind] selects which body runs and what the
 * seam fields hold.
 */
class SuspendBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point inside the current body. A body sets it before each call that may suspend, and
     * the next invokeSuspend uses it to pick up where it stopped. Any value a body has no case for
     * throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and copied by create. Any kind above 11 is recreated as 12, which
     * invokeSuspend handles in its else branch together with every other unlisted kind.
     */
    @JvmField
    val kind: Int

    /**
     * Kinds 1, 4, 9, 10 and 11 receive the invoke argument here through create. Several bodies
     * also use this field to hold a local across a suspension.
     */
    @JvmField
    var seam1: Any? = null

    /**
     * Kinds 3 and 8 receive the invoke argument here. Kinds 0, 2, 6 and 8 also use it to hold
     * locals across suspensions.
     */
    @JvmField
    var seam2: Any? = null

    /**
     * Kind 2 receives the invoke argument here, which is its output channel. Kinds 0 and 2 also
     * write to it before suspending.
     */
    @JvmField
    var seam3: Any? = null

    /**
     * Set only by the constructors and never reassigned, so it holds the per-kind input that must
     * stay the same across every suspension and every create copy.
     */
    @JvmField
    val seam4: Any?

    constructor(
        sessionInitializer: Function1<Any?, Any?>,
        holder: AtomicReference<Any?>,
        session: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        // Constructor used only by kind 1. seam1 stays null until create stores the scope argument
        // there.
        kind = 1
        seam2 = sessionInitializer
        seam3 = holder
        seam4 = session
    }

    /**
     * Fills all four seams. Kinds 5, 7 and the catch-all use it, and their create ignores the
     * invoke argument.
     */
    constructor(
        seam1: Any?,
        seam2: Any?,
        seam3: Any?,
        seam4: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.seam1 = seam1
        this.seam2 = seam2
        this.seam3 = seam3
        this.seam4 = seam4
    }

    /**
     * Leaves seam1 empty for the argument that create stores, as kinds 4, 9, 10 and 11 expect. The
     * last body also uses it to build a kind 11 template with a null completion.
     */
    constructor(
        seam2: Any?,
        seam3: Any?,
        seam4: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.seam2 = seam2
        this.seam3 = seam3
        this.seam4 = seam4
    }

    /**
     * Leaves seam1 and seam2 empty. create puts the argument in seam2 for kinds 3 and 8, and seam1
     * later holds their iterator or float reference.
     */
    constructor(seam3: Any?, seam4: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.seam3 = seam3
        this.seam4 = seam4
    }

    /**
     * Constructor used only by kind 6. It stores the state whose lock and classifier the body
     * uses, and the block that runs with the classifier.
     */
    constructor(state: l0.p_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 6
        seam3 = state
        seam4 = block
    }

    /**
     * Only seam4 is captured. Kind 0 gets its manager here, and kind 2 its session, whose output
     * channel create adds in seam3.
     */
    constructor(scope: w_2, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        seam4 = scope
    }

    /**
     * Builds a new instance for every start, so one captured block can be invoked many times
     * without runs sharing labels or spilled locals. Kinds 0, 5, 6, 7 and 12 ignore value. For
     * example, kind 3 copies seam3 and seam4 and places value in seam2, while kind 2 copies only
     * seam4 and places value in seam3.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (kind) {
            0 -> return SuspendBlock(seam4 as SelectorManager, continuation, 0)
            1 -> {
                val block = SuspendBlock(
                    seam2 as Function1<Any?, Any?>,
                    seam3 as AtomicReference<Any?>,
                    seam4 as Function2<Any?, Any?, Any?>,
                    continuation,
                )
                block.seam1 = value
                return block
            }
            2 -> {
                val block = SuspendBlock(seam4 as a0_2, continuation, 2)
                block.seam3 = value
                return block
            }
            3 -> {
                val block = SuspendBlock(seam3, seam4, continuation, 3)
                block.seam2 = value
                return block
            }
            4 -> {
                val block = SuspendBlock(seam2, seam3, seam4, continuation, 4)
                block.seam1 = value
                return block
            }
            5 -> return SuspendBlock(seam1, seam2, seam3, seam4, continuation, 5)
            6 -> return SuspendBlock(seam3 as l0.p_2, seam4 as Function2<Any?, Any?, Any?>, continuation)
            7 -> return SuspendBlock(seam1, seam2, seam3, seam4, continuation, 7)
            8 -> {
                val block = SuspendBlock(seam3, seam4, continuation, 8)
                block.seam2 = value
                return block
            }
            9 -> {
                val block = SuspendBlock(seam2, seam3, seam4, continuation, 9)
                block.seam1 = value
                return block
            }
            10 -> {
                val block = SuspendBlock(seam2, seam3, seam4, continuation, 10)
                block.seam1 = value
                return block
            }
            11 -> {
                val block = SuspendBlock(seam2, seam3, seam4, continuation, 11)
                block.seam1 = value
                return block
            }
            else -> return SuspendBlock(seam1, seam2, seam3, seam4, continuation, 12)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Starts the new instance with a success of Unit, which every label 0 branch only checks
        // through getOrThrow before doing its first step.
        val outcome = (create(p1, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))
        // kinds 4 and 8 never complete normally
        return if (kind == 4 || kind == 8) COROUTINE_SUSPENDED else outcome
    }

    /**
     * Dispatches first on kind and then on label. Each body either returns COROUTINE_SUSPENDED
     * after saving its state, returns its result, or throws. Resuming with a failed result
     * rethrows through getOrThrow unless that body catches it on purpose.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Opens a selector from the manager's provider, registers it with the manager, and
            // runs process over the mailbox. When process returns or fails, the body closes the
            // manager and mailbox, clears the selector, cancels keys, fails the interests still
            // queued, and closes the selector.
            0 -> {
                var manager = seam4 as SelectorManager
                val selector: AbstractSelector
                val currentSelector: AbstractSelector
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // If openSelector returns null, the body throws before anything is
                        // registered, so none of the cleanup below runs.
                        currentSelector = manager.provider.openSelector()
                            ?: throw IllegalStateException("openSelector() = null")
                        SelectorManager.setSelector(manager, currentSelector)
                        selector = currentSelector
                        try {
                            val mailbox = manager.mailbox
                            // seam1 and seam2 both hold the same selector, and seam3 holds the
                            // manager, so the resume branch can restore all three locals.
                            seam1 = currentSelector
                            seam3 = manager
                            seam2 = currentSelector
                            label = 1
                            if (SelectorManager.process(manager, mailbox, currentSelector, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // The failure is kept rather than thrown, so the cleanup below runs
                            // before the body ends.
                            failure = e
                        }
                    }
                    1 -> {
                        // Resume path after process suspended: the locals come back from the seams
                        // where label 0 stored them.
                        currentSelector = seam2 as AbstractSelector
                        manager = seam3 as SelectorManager
                        selector = seam1 as AbstractSelector
                        try {
                            // A failure delivered on resume takes the same cleanup path as one
                            // thrown directly by process.
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    try {
                        // On failure the cleanup runs twice: first here, with the cause handed to
                        // cancelKeys, then again in finally with null. The captured failure goes only
                        // to cancelKeys and is not rethrown from here.
                        if (failure != null) {
                            SelectorManager.setClosed(manager)
                            manager.mailbox.close()
                            SelectorManager.cancelKeys(currentSelector, failure)
                        }
                    } finally {
                        SelectorManager.setClosed(manager)
                        manager.mailbox.close()
                        // setSelector gets null here, pairing the setSelector call made with the new selector
                        // before the loop started.
                        SelectorManager.setSelector(manager, null)
                        SelectorManager.cancelKeys(currentSelector, null)
                    }
                    // fail every interest that is still queued
                    while (true) {
                        // Draining stops as soon as manager.mailbox.poll() returns null.
                        val interest = manager.mailbox.poll() ?: break
                        // Each interest left in the mailbox fails with a u6.p_2 built from the
                        // closed-selector message, so nothing waiting on it is left pending.
                        SelectorManager.fail(interest, u6.p_2("Failed to apply interest: selector closed"))
                    }
                } catch (e: Throwable) {
                    // closeFinally receives the throwable when cleanup or draining fails, and null on
                    // the normal path. The throwable is rethrown after it.
                    selector.closeFinally(e)
                    // The selector is closed with the cause attached before the exception leaves
                    // the body.
                    throw e
                }
                // Normal end. The selector is closed with no cause and the body returns Unit, even
                // when process had failed earlier.
                selector.closeFinally(null)
                return Unit
            }
            // Creates a new d1.t_2 from y_2.n(scope.b()) and the initializer's result for the
            // scope, and publishes it in the holder. If a previous session was there, the body
            // first waits on that session's a through y_2.g. It then calls the block with the new
            // session's b and returns what the block returns.
            1 -> {
                val holder = seam3 as AtomicReference<Any?>
                // At label 2 the block has already run and its result arrives in result. Labels 0
                // and 1 still have to call the block.
                val callSession = label != 2
                val session: d1.t_2
                var value: Any? = null
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = seam1 as w_2
                        session = d1.t_2(y_2.n(scope.b()), (seam2 as Function1<Any?, Any?>).invoke(scope))
                        // The new session becomes visible before the wait on the old one. A caller
                        // that starts meanwhile therefore sees this session as its previous one
                        // and waits for it in turn.
                        val previous = holder.getAndSet(session) as d1.t_2?
                        if (previous != null) {
                            val previousJob = previous.a
                            seam1 = session
                            label = 1
                            // With no previous session, the body skips straight to calling the
                            // block. label stays 0 in that case, and the block call sets it to 2.
                            if (y_2.g(previousJob, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> {
                        session = seam1 as d1.t_2
                        result.getOrThrow()
                    }
                    2 -> {
                        session = seam1 as d1.t_2
                        try {
                            value = result.getOrThrow()
                        } catch (e: Throwable) {
                            // A failure from the block is stored so that the holder is cleared
                            // before it is rethrown.
                            failure = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (callSession) {
                    try {
                        val block = seam4 as Function2<Any?, Any?, Any?>
                        val sessionValue = session.b
                        seam1 = session
                        label = 2
                        // The block receives the session's b and this continuation. A suspension
                        // is resumed at label 2 with the block's value.
                        value = block.invoke(sessionValue, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // clear the holder only while it still holds this session
                while (!holder.compareAndSet(session, null) && holder.get() === session) {
                }
                // If another caller has already swapped in its own session, the loop above leaves
                // the holder alone. In every case, a failure from the block is rethrown only after
                // that loop.
                if (failure != null) {
                    throw failure
                }
                // The block's value, or the value resumed at label 2, is the result of this body.
                return value
            }
            // Reads records from the session's input through input.g.i and splits each record's
            // packet into handshake messages. Each message is sent to the output channel, and the
            // body stops after sending a Finished message. state 0 reads the next record, state 1
            // checks a record that has just arrived, and state 2 follows a message that has been
            // sent.
            2 -> {
                val session = seam4 as a0_2
                val output = seam3 as u6.s_2
                var message: g0_2? = null
                var packet: b7.i_2? = null
                var received: Any? = null
                var state: Int
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        state = 0
                    }
                    1 -> {
                        received = result.getOrThrow()
                        state = 1
                    }
                    2 -> {
                        message = seam2 as g0_2
                        packet = seam1 as b7.i_2
                        result.getOrThrow()
                        // After a message was sent, the body goes back to the same packet. The
                        // check on that message decides whether to stop or keep splitting.
                        state = 2
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                outer@ while (true) {
                    when (state) {
                        0 -> {
                            val input = session.k
                            // Only the output stays saved. seam1 and seam2 are cleared because no
                            // packet or message carries over to the next record.
                            seam3 = output
                            seam1 = null
                            seam2 = null
                            label = 1
                            received = input.g.i(this)
                            if (received === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            state = 1
                            continue@outer
                        }
                        1 -> {
                            val record = received as d5.i0_2
                            val recordType = record.a
                            packet = record.c
                            // Any record whose type is not Handshake makes the body close its
                            // packet and throw, so no message from it is passed on.
                            if (recordType != k0_2.Handshake) {
                                packet.close()
                                throw IllegalStateException("TLS handshake expected, got " + record.a)
                            }
                        }
                        else -> if (message!!.a == h0_2.Finished) {
                            packet!!.close()
                            return Unit
                        }
                    }
                    while (true) {
                        val current = packet!!
                        // When current.j() is true, the body goes back to reading the next record
                        // instead of parsing another header.
                        if (current.j()) {
                            state = 0
                            continue@outer
                        }
                        // The message starts with HelloRequest and o5.a_2.a as its type and body,
                        // and both are replaced once the header has been parsed.
                        val handshake = g0_2()
                        val helloRequest = h0_2.HelloRequest
                        handshake.a = helloRequest
                        handshake.b = o5.a_2.a
                        val header = current.readInt()
                        // The header's top 8 bits give the type code and its low 24 bits give the
                        // body length. For example, header 0x0100000C gives type code 1 and a
                        // length of 12.
                        val typeCode = header ushr 24
                        // An unsigned shift by 24 always yields 0 to 255, so a failed lookup can
                        // only come from a null entry in h0_2.f, which throws below.
                        val type = if (typeCode >= 0 && typeCode < 256) h0_2.f[typeCode] else null
                        if (type == null) {
                            throw IllegalArgumentException(a2.v_2.E("Invalid TLS handshake type code: ", typeCode))
                        }
                        handshake.a = type
                        val body = b7.a_2()
                        // Exactly the number of bytes in the 24-bit length is read from the
                        // packet, copied into a new body, and stored as the message's body.
                        val bytes = b7.j_2.f(current, header and 0xffffff)
                        o5.a_2.e(body, bytes, 0, bytes.size)
                        handshake.b = body
                        val handshakeType = handshake.a
                        // hello requests are dropped
                        if (handshakeType != helloRequest) {
                            // Every message except Finished goes into the digest. The digest input
                            // is the type and body length written by u1.c_2.d0, plus the body
                            // bytes when the body is not empty, and it is handed to d5.d_2.b with
                            // session.g.
                            if (handshakeType != h0_2.Finished) {
                                val digest = session.g
                                val digestType = handshake.a
                                // This check always passes, because the enclosing branch already
                                // excludes HelloRequest.
                                check(digestType != helloRequest)
                                val digestPacket = b7.a_2()
                                u1.c_2.d0(digestPacket, digestType, o5.a_2.b(handshake.b).toInt())
                                if (o5.a_2.b(handshake.b) > 0L) {
                                    val handshakeBody: b7.a_2 = handshake.b
                                    o5.a_2.f(digestPacket, handshakeBody.b())
                                }
                                d5.d_2.b(digest, digestPacket)
                            }
                            // The current packet and message are saved in seam1 and seam2. After a
                            // suspended send, label 2 can then check the message and continue
                            // splitting the same packet.
                            val producer = output as u6.r_2
                            seam3 = output
                            seam1 = current
                            seam2 = handshake
                            label = 2
                            // Each message that is not a HelloRequest is sent through the
                            // producer's g.v. When the send completes without suspending, the body
                            // goes straight to state 2.
                            if (producer.g.v(handshake, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            message = handshake
                            state = 2
                            continue@outer
                        }
                    }
                }
            }
            // Takes each record from an iterator over the scope's g channel and writes it to the
            // channel in seam4 through u1.c_2.c0. state 0 asks the iterator whether a record is
            // next, and state 1 uses that answer. Any failure goes to the scope's k, and the body
            // then returns Unit instead of throwing.
            3 -> {
                val session = seam3 as a0_2
                val scope = seam2 as u6.b_2
                val iterator: u6.d_2
                var hasNext: Any? = null
                var state: Int
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        iterator = u6.d_2((scope as u6.j_2).g)
                        state = 0
                    }
                    1 -> {
                        iterator = seam1 as u6.d_2
                        hasNext = result.getOrThrow()
                        state = 1
                    }
                    2 -> {
                        iterator = seam1 as u6.d_2
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            (scope as u6.j_2).k(e)
                            return Unit
                        }
                        state = 0
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (state != 0) {
                        // A false answer from the iterator ends the loop normally.
                        if (!(hasNext as Boolean)) {
                            return Unit
                        }
                        val record = iterator.c() as d5.i0_2
                        try {
                            // Once session.l is set, each record passes through b of session.j's
                            // value before it is written. Otherwise the record is written as it
                            // is.
                            val outgoing = if (session.l) (session.j.value as e5.e_2).b(record) else record
                            // The flag is set after outgoing has been computed, so the
                            // ChangeCipherSpec record itself goes out untransformed and only later
                            // records are transformed. For example, with Handshake,
                            // ChangeCipherSpec and Finished records in order, only the Finished
                            // record passes through b.
                            if (record.a == k0_2.ChangeCipherSpec) {
                                session.l = true
                            }
                            val channel = seam4 as i0_2
                            seam2 = scope
                            seam1 = iterator
                            label = 2
                            // When the write does not suspend, the loop returns at once to asking
                            // the iterator.
                            if (u1.c_2.c0(channel, outgoing, this) !== COROUTINE_SUSPENDED) {
                                state = 0
                                continue
                            }
                        } catch (e: Throwable) {
                            (scope as u6.j_2).k(e)
                            return Unit
                        }
                    } else {
                        seam2 = scope
                        seam1 = iterator
                        label = 1
                        hasNext = iterator.a(this)
                        if (hasNext !== COROUTINE_SUSPENDED) {
                            state = 1
                            continue
                        }
                    }
                    // Reached only when hasNext or the write suspended. The saved label tells the
                    // next call which value result carries.
                    return COROUTINE_SUSPENDED
                }
            }
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = seam1 as x0_2
                        // The lambda receives the scope from create and the three captured seams.
                        // y_2.h runs it, and a suspension resumes at label 1.
                        val block = InputScrollLambda(scope, seam2 as Function1<Any?, Any?>, seam3 as j0.b_2, seam4 as j0.m_2, null, 3)
                        label = 1
                        if (y_2.h(block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // the scope never completes normally
                throw e4.c_2()
            }
            // Converts the Rect in seam3 to a z2.k_2 with the same left, top, right and bottom. It
            // passes that, with the callback and the capture session, to j2.d_2.a, then hands
            // f0_2.s of the returned bounds to the Consumer in seam4.
            5 -> {
                val bounds: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val callback = seam1 as j2.d_2
                        val session = seam2 as ScrollCaptureSession
                        val rect = seam3 as Rect
                        val captureBounds = z2.k_2(rect.left, rect.top, rect.right, rect.bottom)
                        label = 1
                        bounds = j2.d_2.a(callback, session, captureBounds, this)
                        if (bounds === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> bounds = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (seam4 as Consumer<Any?>).accept(f0_2.s(bounds as z2.k_2))
                return Unit
            }
            // Takes state.e as a lock through its e call. While holding it, the body reuses
            // state.f unless that is null or destroyed, and otherwise obtains a classifier from
            // i4.c_2 through y_2.D with 300L. It then releases the lock and runs ClassifierLambda
            // with the classifier and the block through y_2.D with 200L.
            6 -> {
                val mutex: a7.a_2
                var classifier: TextClassifier?
                when (label) {
                    0, 1 -> {
                        val state: l0.p_2
                        if (label == 0) {
                            result.getOrThrow()
                            state = seam3 as l0.p_2
                            val lock = state.e
                            mutex = lock
                            // The lock and state are saved so that label 1 can restore both once
                            // the lock call resumes.
                            seam1 = mutex
                            seam2 = state
                            label = 1
                            if (lock.e(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            state = seam2 as l0.p_2
                            mutex = seam1 as a7.a_2
                            result.getOrThrow()
                        }
                        try {
                            classifier = state.f
                            if (classifier == null || classifier.isDestroyed) {
                                val createClassifier = i4.c_2(state, null, 2)
                                seam1 = mutex
                                // Only the lock is needed after the creation step, so seam2 is
                                // cleared before suspending.
                                seam2 = null
                                label = 2
                                val created = y_2.D(300L, createClassifier, this)
                                if (created === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                                // The value from y_2.D is cast to a nullable TextClassifier, so a
                                // null result is passed to the classification as it is.
                                classifier = created as TextClassifier?
                            }
                        } catch (e: Throwable) {
                            (mutex as a7.c_2).g(null)
                            throw e
                        }
                    }
                    2 -> {
                        mutex = seam1 as a7.a_2
                        try {
                            val created = result.getOrThrow()
                            classifier = created as TextClassifier?
                        } catch (e: Throwable) {
                            (mutex as a7.c_2).g(null)
                            throw e
                        }
                    }
                    3 -> {
                        // Label 3 is resumed with the classification result, which becomes the
                        // result of this body.
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (mutex as a7.c_2).g(null)
                val classify = ClassifierLambda(classifier, seam4 as Function2<Any?, Any?, Any?>, null)
                seam1 = null
                seam2 = null
                label = 3
                // The value of y_2.D is returned as it is. If it is COROUTINE_SUSPENDED, label 3
                // later returns the resumed value.
                return y_2.D(200L, classify, this)
            }
            // Moves the animatable in seam2 toward the target in seam1, using the spec held by the
            // state in seam3. Afterward the body calls the nullable listener held by the state in
            // seam4 with animatable.d().
            7 -> {
                val target = seam1
                val animatable = seam2 as n.c_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // When the target already equals animatable.e.value, the body returns at
                        // once and neither the animation nor the listener runs.
                        if (target == animatable.e.value) {
                            return Unit
                        }
                        val specState: h2_2 = seam3 as w0_2
                        n.e_2.a
                        val spec = specState.value as n.i_2
                        label = 1
                        // A suspension here resumes at label 1. Both paths then reach the
                        // listener, once the animation call has finished.
                        if (n.c_2.c(animatable, target, spec, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val listenerState: h2_2 = seam4 as w0_2
                n.e_2.a
                val listener = listenerState.value as Function1<Any?, Any?>?
                listener?.invoke(animatable.d())
                return Unit
            }
            // Loops forever and never returns a value. state 0 schedules the a0.w_2 frame callback
            // through r0.w_2.l(context), and state 1 checks the float that callback shares. Only
            // when that float is exactly 0.0f does the body wait on v6.r_2.e before scheduling
            // again.
            8 -> {
                val lastValue: Ref.FloatRef
                val scope: w_2
                var state: Int
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = seam2 as w_2
                        lastValue = Ref.FloatRef()
                        // The shared float starts at 1.0f, so the first pass through state 1 goes
                        // straight back to scheduling a frame.
                        lastValue.element = 1.0f
                        state = 0
                    }
                    1 -> {
                        lastValue = seam1 as Ref.FloatRef
                        scope = seam2 as w_2
                        result.getOrThrow()
                        state = 1
                    }
                    2 -> {
                        lastValue = seam1 as Ref.FloatRef
                        scope = seam2 as w_2
                        result.getOrThrow()
                        state = 0
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    if (state != 0) {
                        // Any nonzero value, including a negative one, skips the wait.
                        if (lastValue.element != 0.0f) {
                            state = 0
                            continue
                        }
                        // The flow to wait on is built from a0.d0_2(14, scope), wrapped in k3_2
                        // and b0_2. It is checked with the c0_2 condition, and on resume label 2
                        // returns to state 0.
                        val producer = a0.d0_2(14, scope)
                        val source = k3_2(producer, null)
                        val flow = b0_2(source)
                        val condition = c0_2(2, null)
                        seam2 = scope
                        seam1 = lastValue
                        label = 2
                        if (v6.r_2.e(flow, condition, this) !== COROUTINE_SUSPENDED) {
                            state = 0
                            continue
                        }
                    } else {
                        val valueState = seam3 as w0_2
                        val animation = seam4 as d0_2
                        // The callback receives the value state, the animation, the shared float
                        // and the scope, so it can change the float that state 1 reads.
                        val onFrame = a0.w_2(valueState, animation, lastValue, scope, 1)
                        seam2 = scope
                        seam1 = lastValue
                        label = 1
                        if (context[j2_2.d] != null) {
                            throw ClassCastException()
                        }
                        if (r0.w_2.l(context).l(onFrame, this) !== COROUTINE_SUSPENDED) {
                            state = 1
                            continue
                        }
                    }
                    return COROUTINE_SUSPENDED
                }
            }
            // Starts y_2.n over the scope's b() and, with node.z set, runs InputScrollLambda
            // through node.s.f at Default priority. On success it calls animationState.c(). It
            // then clears node.z and node.w and calls animationState.a, passing the cause only for
            // a CancellationException.
            9 -> {
                val node = seam2 as r.h_2
                val animationState = node.u
                val job = if (label == 0) {
                    result.getOrThrow()
                    y_2.n((seam1 as w_2).b())
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // On resume no job is created, and the getOrThrow in the else branch raises
                    // any failure inside the try, so the same cleanup runs.
                    null
                }
                try {
                    if (job != null) {
                        node.z = true
                        val scrolling = node.s
                        val priority = p.j0_2.Default
                        // The lambda receives the y1_2 from seam3, the node, the r.d_2 from seam4
                        // and the job just created, with kind 4.
                        val block = InputScrollLambda(seam3 as y1_2, node, seam4 as r.d_2, job, null, 4)
                        label = 1
                        if (scrolling.f(priority, block, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    // Runs only when the scroll completed. The normal path below still calls
                    // a(null) after it.
                    animationState.c()
                } catch (e: CancellationException) {
                    node.z = false
                    // A cancellation is passed to a as the cause. Every other failure below passes
                    // null, and both are then rethrown.
                    animationState.a(e)
                    node.w = false
                    throw e
                } catch (e: Throwable) {
                    node.z = false
                    animationState.a(null)
                    node.w = false
                    throw e
                }
                node.z = false
                animationState.a(null)
                node.w = false
                return Unit
            }
            // Builds an s0_2 tracker over the pointer scope in seam2 and a t1_2 handler from the
            // scope, the three-argument function in seam3, the a0.v_2 in seam4 and the tracker. It
            // runs the handler through n3.b_2.l and returns Unit when that completes.
            10 -> {
                val pointerScope = seam2 as v_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = seam1 as w_2
                        val tracker = s0_2(pointerScope)
                        val handler = t1_2(scope, seam3 as ((Any?, Any?, Any?) -> Any?), seam4 as a0.v_2, tracker, null)
                        label = 1
                        if (n3.b_2.l(pointerScope, handler, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Handles one command, whose t_2 ordinal arrives in seam1 through create. Ordinal 0
            // collects the upstream into the shared flow, ordinal 1 does nothing, ordinal 2 resets
            // it with seam4 as the value, and any other ordinal throws e4.c_2.
            11 -> {
                val shared = seam3 as v6.a0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        when ((seam1 as t_2).ordinal) {
                            0 -> {
                                val upstream = seam2 as v6.d_2
                                label = 1
                                // Collecting the upstream may suspend, and the body resumes at
                                // label 1. The other ordinals finish without suspending.
                                if (upstream.i(shared, this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            1 -> {
                            }
                            2 -> {
                                val initialValue = seam4 as Float?
                                if (initialValue === v6.r_2.a) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                shared.g(null, initialValue)
                            }
                            else -> throw e4.c_2()
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val upstream = seam2 as v6.d_2
                val shared = seam3 as v6.a0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val started = seam1 as x_2
                        if (started === v6.u_2.a) {
                            // Label 1 is resumed after this collection and only returns Unit.
                            label = 1
                            if (upstream.i(shared, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        if (started !== v6.u_2.b) {
                            val subscriptions = shared.f()
                            val commandSource = v6.w_2(started, null)
                            v6.i_2.a
                            // The command source built from the strategy and the shared flow's
                            // subscriptions goes through w6.j_2 with -2 and SUSPEND, then through
                            // DropWhileFlow with o4.d_2 and two v6.r_2.c calls.
                            val commands = w6.j_2(commandSource, subscriptions, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
                            val predicate = o4.d_2(2, null, 2)
                            val commandFlow = v6.r_2.c(v6.r_2.c(DropWhileFlow(22, commands, predicate)))
                            // This kind 11 instance is a template with a null completion. j4.b_2
                            // calls it as a two-argument function, so each command passes through
                            // create, which places it in seam1 for the kind 11 body.
                            val onCommand = SuspendBlock(upstream, shared, seam4 as Float?, null, 11)
                            // Label 4 is set before the chain is built. Whether collection
                            // suspends or not, the body returns Unit once it is done.
                            label = 4
                            val latest = j4.b_2(onCommand, null, 5)
                            val collected = w6.j_2(latest, commandFlow, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
                                .e(EmptyCoroutineContext, 0, BufferOverflow.SUSPEND)
                                .i(w6.n_2.d, this)
                            if (collected === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        val subscriptions = shared.f()
                        // The subscription count is checked with the h5.f predicate through
                        // v6.r_2.e. A suspension resumes at label 2, which falls through to the
                        // collection below.
                        val predicate = h5.f(2, null, 1)
                        label = 2
                        if (v6.r_2.e(subscriptions, predicate, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> result.getOrThrow()
                    3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after that wait, either directly or from label 2. A suspension here
                // resumes at label 3, which only returns Unit.
                label = 3
                if (upstream.i(shared, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
        }
    }
}
