/*
 * Rewrites an HTTP pipeline subject by case. Case 1 works on the request builder: it fills a
 * default Accept header and wraps the body into outgoing content. Any other case works on a
 * response container and swaps a channel body for an input stream when the call asked for
 * InputStream. Both branches hand the new subject on with proceedWith. When they do nothing, the
 * subject stays as it was.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.http.plugins

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.platformRequestDefaultTransform
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.FilterInputStream
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * A default HTTP body transformer, installed by DispatchFunction1 kind 24. Case 1 (request Render phase) turns a String,
 * ByteArray, ByteReadChannel or platform body into outgoing content and asks for any content type; case 2 (response
 * Parse phase) reads a channel body as an InputStream. The arity and completion arguments of the compiled form are
 * not kept.
 */
class TransformerInterceptor(arity: Int, completion: Continuation<*>?, @JvmField val case: Int) :
    suspend (PipelineContext<*, *>, Any) -> Unit {

    override suspend fun invoke(pipeline: PipelineContext<*, *>, subject: Any) {
        val context = pipeline as PipelineContext<Any, Any>
        if (case == 1) {
            val request = context.context as HttpRequestBuilder
            if (request.headers[HttpHeaders.Accept] == null) request.headers.append(HttpHeaders.Accept, "*/*")
            val type = request.contentType()
            // The request's Content-Type wins. Without it, strings become text/plain and byte
            // arrays or channels application/octet-stream.
            val content = when (subject) {
                is String -> TextContent(subject, type ?: ContentType.Text.Plain)
                is ByteArray -> ByteArrayContent(subject, type ?: ContentType.Application.OctetStream)
                is ByteReadChannel -> object : OutgoingContent.ReadChannelContent() {
                    // Taken from a Content-Length header when present, else null for an unknown
                    // length; a non-numeric header throws NumberFormatException here.
                    override val contentLength = request.headers[HttpHeaders.ContentLength]?.toLong()
                    override val contentType = type ?: ContentType.Application.OctetStream
                    override fun readFrom() = subject
                }
                is OutgoingContent -> subject
                else -> platformRequestDefaultTransform(type, request, subject)
            }
            // Content without a type, including a null from the platform transform, is not
            // proceeded with. Otherwise the Content-Type header is removed, so the type comes from
            // the content alone.
            if (content?.contentType != null) {
                request.headers.remove(HttpHeaders.ContentType)
                context.proceedWith(content)
            }
        } else {
            val (info, body) = subject as HttpResponseContainer
            // Only a channel body requested as InputStream is converted; any other response passes
            // on unchanged.
            if (body !is ByteReadChannel || info.type != InputStream::class) return
            val call = context.context as HttpClientCall
            // closing the stream completes the response
            val stream = object : FilterInputStream(body.toInputStream(call.coroutineContext[Job])) {
                // The underlying stream is closed first. The response job is then completed only
                // when it is a CompletableJob.
                override fun close() {
                    super.close()
                    (call.response.coroutineContext[Job] as? CompletableJob)?.complete()
                }
            }
            context.proceedWith(HttpResponseContainer(info, stream))
        }
    }
}
