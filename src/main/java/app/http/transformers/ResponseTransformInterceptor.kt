@file:Suppress("UNCHECKED_CAST")

package app.http.transformers

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentLength
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.readBuffer
import io.ktor.utils.io.toByteArray
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlinx.io.Source
import kotlinx.io.readString

/**
 * The default response transformer (Parse phase), installed by DispatchFunction1 kind 24: reads a channel body as the
 * requested Unit, Int, Source, ByteArray, ByteReadChannel or HttpStatusCode; other types pass on unchanged. The
 * completion argument of the compiled form is not kept.
 */
class ResponseTransformInterceptor(@JvmField val client: HttpClient, completion: Continuation<*>?) :
    suspend (PipelineContext<HttpResponseContainer, HttpClientCall>, HttpResponseContainer) -> Unit {

    override suspend fun invoke(context: PipelineContext<HttpResponseContainer, HttpClientCall>, subject: HttpResponseContainer) {
        val (info, body) = subject
        if (body !is ByteReadChannel) return
        val response = context.context.response
        val result: Any = when (info.type) {
            Unit::class -> body.cancel(null).let { Unit }
            Int::class -> body.readBuffer().readString().toInt()
            Source::class -> body.readBuffer()
            ByteArray::class -> body.toByteArray().also {
                val length = response.contentLength()
                val checked = response.headers[HttpHeaders.ContentEncoding] == null &&
                    context.context.request.method != HttpMethod.Head
                if (checked && length != null && length > 0) check(it.size.toLong() == length) { "Expected $length, actual ${it.size}" }
            }
            // a new channel that the client fills from the body
            ByteReadChannel::class -> ByteChannel().also { client.launch { body.copyAndClose(it) } }
            HttpStatusCode::class -> body.cancel(null).let { response.status }
            else -> return
        }
        context.proceedWith(HttpResponseContainer(info, result))
    }
}
