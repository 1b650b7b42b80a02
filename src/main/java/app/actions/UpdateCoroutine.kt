/*
 * Runs one of fourteen coroutine bodies from a single SuspendLambda subclass, with caseId choosing
 * the body: case 2 downloads an APK and opens an install intent, case 1 clears a Boolean state
 * after a delay, and the others hand captured objects to suspending calls or run short loops and
 * updates. A lambda is built through one of the constructors. invoke then asks create for a fresh
 * instance carrying the same caseId and captured data, and runs invokeSuspend on that copy.
 * invokeSuspend is a state machine on label: zero means first entry, and each suspension point
 * stores the next label before its call so that a resume continues past it. data carries each
 * case's captured input, and cases 2 and 9 also use it to keep a local across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.actions

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.core.content.FileProvider
import app.update.UpdateChecker
import app.webview.AuthDialogCoroutine
import app.webview.AuthScreens
import com.app.Holder
import java.io.EOFException
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit

/**
 * Body shared by several suspend lambdas; [caseId] selects the one that runs.
 */
class UpdateCoroutine : SuspendLambda, Function2<Any?, Continuation<Unit>, Any?> {

    /**
     * Fixed at construction and passed on by create, so every invocation of a lambda runs the same
     * body; values above 12 fall into the last branch of both when blocks.
     */
    @JvmField
    val caseId: Int

    /**
     * The expected type depends on caseId and is checked only by the casts in invokeSuspend, which
     * throw ClassCastException on a mismatch.
     */
    @JvmField
    var data: Any? = null

    /** Resume point; cases 8 and 11 keep their captured count or index here instead. */
    @JvmField
    var label: Int = 0

    /**
     * Captures no data; create uses it for case 2 and for case 9, whose invocation argument is set
     * on the copy afterwards.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, caseId: Int) : super(arity, completion) {
        this.caseId = caseId
    }

    /**
     * Stores the suspend block in data and fixes caseId at 3; case 3 later invokes the block with
     * this instance as its continuation.
     */
    constructor(block: Function1<Continuation<Any?>, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        caseId = 3
        data = block
    }

    /**
     * Used for cases 8 and 11, which carry an integer in label next to data, so the copy starts
     * with the same count or index rather than zero.
     */
    constructor(value: Any?, label: Int, completion: Continuation<Any?>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        data = value
        this.label = label
    }

    constructor(value: Any?, completion: Continuation<Any?>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        data = value
    }

    /**
     * Each call runs a new instance made from this template instead of this one, so the same
     * lambda can be invoked many times; only case 9 keeps the value argument.
     */
    override fun invoke(value: Any?, completion: Continuation<Unit>): Any? =
        (create(value, completion) as UpdateCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Copies caseId and captured data into a new instance bound to completion; case 2 captures
     * nothing because it reads its inputs from UpdateChecker and AuthScreens.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created = when (caseId) {
            0 -> UpdateCoroutine(data, continuation, 0)
            1 -> UpdateCoroutine(data, continuation, 1)
            2 -> UpdateCoroutine(2, continuation, 2)
            // The cast restores the block type so that the block constructor, which sets caseId
            // itself, is chosen.
            3 -> UpdateCoroutine(data as Function1<Continuation<Any?>, Any?>, continuation)
            4 -> UpdateCoroutine(data, continuation, 4)
            5 -> UpdateCoroutine(data, continuation, 5)
            6 -> UpdateCoroutine(data, continuation, 6)
            7 -> UpdateCoroutine(data, continuation, 7)
            8 -> UpdateCoroutine(data, label, continuation, 8)
            9 -> {
                val coroutine = UpdateCoroutine(2, continuation, 9)
                coroutine.data = value
                coroutine
            }
            10 -> UpdateCoroutine(data, continuation, 10)
            11 -> UpdateCoroutine(data, label, continuation, 11)
            12 -> UpdateCoroutine(data, continuation, 12)
            else -> UpdateCoroutine(data, continuation, 13)
        }
        return created as Continuation<Unit>
    }

    /**
     * Returns COROUTINE_SUSPENDED when a called suspending function suspends; the coroutine
     * machinery then calls this method again with the label stored before that call. A label the
     * case never sets raises IllegalStateException.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume throwOnFailure rethrows any exception the awaited call ended with,
                    // instead of finishing normally.
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val j = data as Holder
                    label = 1
                    // Runs AuthDialogCoroutine for the holder through s6.y_2.h with this instance
                    // as the continuation.
                    val r = s6.y_2.h(AuthDialogCoroutine(j, null), this)
                    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val unit = DurationUnit.SECONDS
                    // one second, rounded up to whole milliseconds for the delay
                    val oneSecond = if (unit <= unit) {
                        q6.e_2.g(q6.e_2.d(1, unit, DurationUnit.NANOSECONDS))
                    } else {
                        q6.e_2.m(1, unit)
                    }
                    label = 1
                    var delayMillis = 0L
                    if (oneSecond > 0L) {
                        val rounded = q6.a_2.d(oneSecond, q6.e_2.m(999999L, DurationUnit.NANOSECONDS))
                        delayMillis = if ((rounded.toInt() and 1) == 1 && !q6.a_2.c(rounded)) {
                            rounded shr 1
                        } else {
                            q6.a_2.e(rounded, DurationUnit.MILLISECONDS)
                        }
                    }
                    // Only whether the call suspended matters; its value is discarded.
                    val delayResult = s6.y_2.i(delayMillis, this)
                    if (delayResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (data as MutableState<Boolean>).value = false
                return Unit
            }
            2 -> {
                val j: String
                val downloadOk: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // Locals do not survive a suspension, so the APK path is read back from data,
                    // where it was saved before the download.
                    j = data as String
                    result.throwOnFailure()
                    downloadOk = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // The target is update.apk in the app's files directory; get()!! throws
                    // NullPointerException if the context reference is empty.
                    j = AuthScreens.mContext.get()!!.filesDir.absolutePath + "/update.apk"
                    val updateUrl = UpdateChecker.updateUrl
                    data = j
                    label = 1
                    // downloadFile is invoked through a Function3 cast so that this instance can
                    // be passed as its continuation; its result is read as a Boolean below.
                    downloadOk = (UpdateChecker::downloadFile as Function3<String?, String?, Continuation<Any?>, Any?>).invoke(updateUrl, j, this)
                    if (downloadOk === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // A false result ends the case without an install attempt.
                if (downloadOk as Boolean) {
                    val file = File(j)
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a
                    // Context that need not be an Activity.
                    val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val uri: Uri
                    // From API 24 a file URI handed to another app raises FileUriExposedException,
                    // so a FileProvider content URI with granted permissions is used; older
                    // versions pass the file URI directly.
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        val ctx = AuthScreens.mContext.get()!!
                        // The authority must match a provider declared in the manifest, otherwise
                        // getUriForFile throws IllegalArgumentException.
                        uri = FileProvider.getUriForFile(ctx, "bet.adv.online_guineemillion_net.provider", file)
                    } else {
                        uri = Uri.fromFile(file)
                    }
                    // The package-archive MIME type lets the system package installer handle this
                    // view intent.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                    val ctx = AuthScreens.mContext.get()!!
                    ctx.startActivity(intent)
                }
                return Unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The block's completion resumes this instance at label 1, and the case then
                    // returns Unit.
                    val j = data as Function1<Continuation<Any?>, Any?>
                    label = 1
                    if (j.invoke(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            4 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The three counters are shared with the collector by reference, so changes it
                    // makes persist across its calls.
                    val firstRef = Ref.IntRef()
                    val secondRef = Ref.IntRef()
                    val thirdRef = Ref.IntRef()
                    val j = data as p.u_2
                    val flow = j.r.a
                    val collector = FlowValueCollector(firstRef, secondRef, thirdRef, j, 1)
                    label = 1
                    // the collection never completes normally
                    v6.q_2.j(flow, collector, this)
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            5 -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val j = data as p.y_2
                    label = 1
                    // Calls u1.c_2.o with the captured object and a null second argument; the case
                    // finishes once that call returns or resumes.
                    if (u1.c_2.o(j, null, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            6 -> {
                // data is read before the label check, so first entry and every resume work on the
                // same object.
                val j = data as p.h0_2
                // Label 1 means the wait on channel B finished, so control goes straight into the
                // loop.
                if (label == 1) {
                    result.throwOnFailure()
                } else {
                    if (label != 0) {
                        // Label 2 means the frame wait finished; the pending w object gets its d()
                        // call, then the channel is awaited.
                        if (label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.throwOnFailure()
                        val pending = j.w
                        if (pending != null) (pending as p.t0_2).d()
                    } else {
                        result.throwOnFailure()
                    }
                    val channel = j.B
                    if (channel != null) {
                        label = 1
                        if (channel.i(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
                // runs until one of the waits suspends
                while (true) {
                    // Each pass waits for a frame while w is set, handles w, then waits on channel
                    // B; each wait stores its label first so that a resume re-enters at the
                    // matching step.
                    if (j.w != null) {
                        val frameCallback = p.n_2(1)
                        label = 2
                        // The callback is wrapped by b1.a_2 before being passed, whereas case 9
                        // passes it unwrapped.
                        if (r0.w_2.l(context).l(b1.a_2(frameCallback, 1), this) === COROUTINE_SUSPENDED) break
                        val pending = j.w
                        if (pending != null) (pending as p.t0_2).d()
                    }
                    val channel = j.B
                    if (channel != null) {
                        label = 1
                        if (channel.i(this) === COROUTINE_SUSPENDED) break
                    }
                }
                // Reached only through a break, so this case reports suspension and has no Unit
                // return.
                return COROUTINE_SUSPENDED
            }
            7 -> {
                val value: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val j = data as io.ktor.utils.io.u_2
                    label = 1
                    // The value of j.d(1, ...), whether returned directly or delivered on resume,
                    // becomes this case's result.
                    value = j.d(1, this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return value
            }
            8 -> {
                // This case has no suspension point; it reads, then tidies up in a single pass.
                val j = data as p5.b_2
                val source = j.b
                val buffer = j.d
                result.throwOnFailure()
                var readCount = 0L
                // reads until the buffer holds the requested count or the source is exhausted
                while (o5.a_2.b(buffer) < label && readCount >= 0L) {
                    // Set to -1 before each read, so an EOFException from r counts as end of input
                    // and ends the loop.
                    readCount = -1L
                    try {
                        readCount = source.r(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                    }
                }
                // Example: with label 100 and a source that returns -1 once the buffer holds 40,
                // readCount is -1 and the source is closed; if the buffer reaches 100 first,
                // readCount stays non-negative and the source stays open.
                if (readCount == -1L) {
                    source.close()
                    j.e.k0()
                    j.c = io.ktor.utils.io.q0_2(null)
                }
                return Unit
            }
            9 -> {
                val j: s6.w_2
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    // On resume j comes back from data; the loop saves it there again before each
                    // suspension.
                    j = data as s6.w_2
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    j = data as s6.w_2
                }
                // Waits one frame per pass while s6.y_2.s reports true for j.b(), checking again
                // after every resume.
                while (s6.y_2.s(j.b())) {
                    val frameCallback = p.n_2(1)
                    data = j
                    label = 1
                    if (r0.w_2.l(context).l(frameCallback, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            10 -> {
                val value: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                    value = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    // Takes field f from the captured a4.c_2 and runs ChannelScopeLambda on it
                    // through s6.y_2.h, returning that call's result.
                    val f1 = (data as a4.c_2).f as u6.e_2
                    label = 1
                    value = s6.y_2.h(ChannelScopeLambda(f1, null, 19), this)
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return value
            }
            11 -> {
                // Runs straight through without suspending; label supplies the captured index.
                result.throwOnFailure()
                val j = data as w.o_2
                val index = label
                val position = j.d
                // The reset of n runs only when the stored first value differs from index or the
                // second is not zero; for example, index 3 with stored values 3 and 0 skips it.
                if ((position.b as r0.b1_2).g() != index || (position.c as r0.b1_2).g() != 0) {
                    val n = j.n_3
                    n.a()
                    n.b = null
                }
                // The new values are written and d is cleared whether or not the reset ran.
                position.b(index, 0)
                position.d = null
                j.k?.k()
                return Unit
            }
            12 -> {
                val j = data as w1.e0_2
                if (label != 0) {
                    // Labels 1 and 2 are both accepted on resume, though this case stores only 2.
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The handler is invoked with j as its receiver and this instance as the
                    // continuation.
                    val handler: PointerInputEventHandler = j.t
                    label = 2
                    if (handler.invoke(j, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Every caseId above 12 runs this branch, which reads the animatable field of
                    // the captured AnimatableHolder.
                    val f1 = (data as AnimatableHolder).animatable as n.j_2
                    val f2 = 0.0f
                    // The object built here by n.d_2.j is passed with 0.0f and
                    // DispatchFunction1(29) to n.d_2.d on the captured object.
                    val o0 = n.d_2.j(0.0f, 400.0f, 0.5f, 1)
                    label = 1
                    if (n.d_2.d(f1, f2, o0, DispatchFunction1(29), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
