// Stand-in: ktor-io's RawSourceChannel under the compiled name p5.b_2 (b source, c closed token, d buffer, e job), over a real RawSource and Job
package p5

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.io.Buffer
import kotlinx.io.RawSource

class b_2(source: RawSource, parent: Job?) {
    @JvmField val b = Source(source)
    @JvmField var c: Any? = null
    @JvmField val d = Buffer()
    @JvmField val e = Done(Job(parent))

    /** r = readAtMostTo */
    class Source(raw: RawSource) : RawSource by raw {
        fun r(sink: Buffer, byteCount: Long): Long = readAtMostTo(sink, byteCount)
    }

    /** k0 = complete */
    class Done(@JvmField val job: CompletableJob) {
        fun k0(): Boolean = job.complete()
    }
}
