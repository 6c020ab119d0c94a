// Part of the backend stand-in (see BackendServer): the settings module's endpoints
// (com.sg.brivotra.impl.api.MineApi): the customer-service contacts, read from
// data/customers.json, and complaints, sent as multipart/form-data and kept in memory.
package backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.WeakHashMap

/** One part of a multipart body: its form name, its file name (file parts only), type and bytes. */
class FormPart(val name: String, val fileName: String?, val contentType: String?, val data: ByteArray)

/** A complaint as the server got it: the account, the "type" and "content" fields, the files. */
class Complaint(val accountId: String, val type: String, val content: String?, val files: List<FormPart>)

private val complaintLists = WeakHashMap<BackendServer, MutableList<Complaint>>()

private fun BackendServer.complaintList(): MutableList<Complaint> =
    synchronized(complaintLists) { complaintLists.getOrPut(this) { mutableListOf() } }

/** The complaints the server has taken, oldest first. */
val BackendServer.complaints: List<Complaint>
    get() = complaintList().let { synchronized(it) { it.toList() } }

/** The customer-service entries (CustomerBean: c, a, url, lv, hv), from the data file. */
private val customers: List<Map<String, String?>> by lazy {
    val type = object : TypeToken<List<Map<String, String?>>>() {}.type
    Gson().fromJson(File("stubs/backend/data/customers.json").readText(), type)
}

fun BackendServer.mineEndpoints() {
    // CustomerDataBean: {"custom": [CustomerBean...]}; the app picks the entry for its version.
    route("applet/api/v1/customer/query") { req ->
        accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        BackendServer.Reply(data = mapOf("custom" to customers))
    }

    // multipart/form-data: "type", "content" and any number of "file" parts. A complaint needs a
    // type and either some text or at least one file.
    route("applet/api/v1/customer/report/complaintsrichtext") { req ->
        val account = accounts.authorize(req) ?: return@route BackendServer.Reply(401, "unauthorized")
        val parts = parseMultipart(req.headers["content-type"], req.bytes)
            ?: return@route BackendServer.Reply(400, "body must be multipart/form-data")
        val type = parts.firstOrNull { it.name == "type" && it.fileName == null }?.data?.toString(Charsets.UTF_8)
        if (type.isNullOrBlank()) return@route BackendServer.Reply(400, "缺少投诉类型")
        val content = parts.firstOrNull { it.name == "content" && it.fileName == null }?.data?.toString(Charsets.UTF_8)
        val files = parts.filter { it.fileName != null }
        if (content.isNullOrBlank() && files.isEmpty()) return@route BackendServer.Reply(400, "投诉内容不能为空")
        complaintList().let { synchronized(it) { it += Complaint(account.accountId, type, content, files) } }
        BackendServer.Reply()
    }
}

/**
 * Splits a multipart/form-data body (RFC 7578) into its parts; null when [contentType] is not
 * multipart or names no boundary, or the body does not hold the boundary it names.
 */
internal fun parseMultipart(contentType: String?, body: ByteArray): List<FormPart>? {
    if (contentType == null || !contentType.trim().lowercase().startsWith("multipart/")) return null
    val boundary = contentType.split(';').map { it.trim() }
        .firstOrNull { it.lowercase().startsWith("boundary=") }
        ?.substringAfter('=')?.trim('"') ?: return null
    val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
    val crlf = "\r\n".toByteArray(Charsets.ISO_8859_1)
    val parts = mutableListOf<FormPart>()
    var at = body.indexOf(delimiter, 0).takeIf { it >= 0 } ?: return null
    while (true) {
        var start = at + delimiter.size
        // "--" right after a delimiter closes the body.
        if (body.startsWith("--".toByteArray(), start)) break
        start = body.indexOf(crlf, start).takeIf { it >= 0 }?.plus(crlf.size) ?: return null
        val next = body.indexOf(delimiter, start).takeIf { it >= 0 } ?: return null
        // The CRLF before the next delimiter belongs to the delimiter, not to the part.
        val end = next - crlf.size
        val headerEnd = body.indexOf("\r\n\r\n".toByteArray(Charsets.ISO_8859_1), start)
            .takeIf { it in start..end } ?: return null
        val headers = String(body, start, headerEnd - start, Charsets.UTF_8).split("\r\n")
            .filter { ':' in it }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"].orEmpty()
        val name = Regex(";\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
        val fileName = Regex(";\\s*filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        parts += FormPart(name, fileName, headers["content-type"], body.copyOfRange(headerEnd + 4, end))
        at = next
    }
    return parts
}

private fun ByteArray.startsWith(prefix: ByteArray, at: Int): Boolean =
    at + prefix.size <= size && prefix.indices.all { this[at + it] == prefix[it] }

private fun ByteArray.indexOf(target: ByteArray, from: Int): Int {
    for (i in from..size - target.size) {
        if (startsWith(target, i)) return i
    }
    return -1
}
