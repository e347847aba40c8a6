/*
 * A small local replacement of the district's API server for runs and tests, not the real server.
 * It listens on 127.0.0.1 at a free port and serves the ten endpoints of api/MapApi.kt from the
 * made-up records in seed.json: the four mobile lists, a flowmeter's new location, meter reads
 * (appended to the meter's Meter_Readings with a new _id), crop inspections, well levels and the
 * two picture uploads. What is posted is kept in memory, so later GETs return it, and tests can
 * read it with list(kind). A request without a non-empty access-token header gets 401, any other
 * path (or an unknown id) 404, a body that is not the JSON object asked for 400.
 */
package com.dorvira.nrd.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import timber.log.Timber

/**
 * Kinds held: "chemigations", "flowmeters", "tracts", "wells" (seeded and served) and "levels",
 * "inspections", "pictures" (filled by the POSTs). A picture entry carries its form fields (docId,
 * or wellId and levelId), fileName, contentType and size; its bytes are read with pictureBytes.
 */
class ApiServer {
    private val records: Map<String, MutableList<JsonObject>> = run {
        val seed = ApiServer::class.java.getResourceAsStream("seed.json")!!
            .use { Json.parseToJsonElement(it.readBytes().decodeToString()).jsonObject }
        listOf("chemigations", "flowmeters", "tracts", "wells", "levels", "inspections", "pictures")
            .associateWith { kind -> seed[kind]?.jsonArray?.map { it.jsonObject }.orEmpty().toMutableList() }
    }
    private val pictures = mutableMapOf<String, ByteArray>()
    private var lastId = 0
    private var server: HttpServer? = null

    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): ApiServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
        }
        Timber.tag(TAG).i("API server started at $baseUrl")
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    fun list(kind: String): JsonArray = synchronized(this) { JsonArray(records.getValue(kind).toList()) }

    fun pictureBytes(id: String): ByteArray? = synchronized(this) { pictures[id] }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = exchange.requestBody.readBytes()
        Timber.tag(TAG).i("$method ${exchange.requestURI}")
        if (exchange.requestHeaders.getFirst("access-token").isNullOrEmpty()) {
            return reply(exchange, 401, message("missing access-token"))
        }
        val answer: JsonElement? = try {
            synchronized(this) { route(method, path, exchange.requestHeaders.getFirst("Content-Type"), body) }
        } catch (e: RuntimeException) {
            // A body that is no JSON object, or lacks a field the endpoint needs.
            return reply(exchange, 400, message("bad request: ${e.message}"))
        }
        if (answer == null) reply(exchange, 404, message("not found")) else reply(exchange, 200, answer)
    }

    private fun route(method: String, path: List<String>, contentType: String?, body: ByteArray): JsonElement? =
        when {
            method == "GET" && path.size == 3 && path[0] == "v2" && path[1] == "mobile" ->
                records[path[2]]?.takeIf { path[2] in SERVED }?.let { JsonArray(it.toList()) }
            method != "POST" || path[0] != "v2" -> null
            path == listOf("v2", "pictures") || path == listOf("v2", "wells", "levels", "AddFile") ->
                addPicture(contentType, body)
            path.size != 4 -> null
            path[1] == "flowmeters" && path[3] == "UpdateLocation" -> updateLocation(path[2], json(body))
            path[1] == "flowmeters" && path[3] == "AddRead" -> addRead(path[2], json(body))
            path[1] == "certs" && path[3] == "addCrop" -> addInspection(path[2], json(body))
            path[1] == "wells" && path[3] == "levels" -> addLevel(path[2], json(body))
            else -> null
        }

    private fun updateLocation(meterId: String, request: JsonObject): JsonElement? {
        val geometry = buildJsonObject {
            put("type", "Point")
            put("coordinates", buildJsonArray { add(request.getValue("Longitude")); add(request.getValue("Latitude")) })
        }
        if (!replace("flowmeters", meterId) { JsonObject(it + ("geometry" to geometry)) }) return null
        return buildJsonObject { put("message", "Location updated"); put("data", idObject(meterId)) }
    }

    /** The read is kept in the MeterReading shape: Reading as a number, Note as Use_Note. */
    private fun addRead(meterId: String, request: JsonObject): JsonElement? {
        val id = newId("read")
        val read = buildJsonObject {
            put("_id", id)
            put("Date", request["Date"] ?: JsonNull)
            put("Primary_Read", request["Primary_Read"] ?: JsonNull)
            put("Reading", request["Reading"]?.jsonPrimitive?.content?.toDoubleOrNull())
            put("Use_ai", JsonNull)
            put("Water_Year", request["Water_Year"] ?: JsonNull)
            put("Created_By", request["Created_By"] ?: JsonNull)
            put("Begin_Read", request["Begin_Read"] ?: JsonNull)
            put("Use_Note", request["Note"] ?: JsonNull)
        }
        // A meter with a read of the current season is shown green, as the app does on save.
        val found = replace("flowmeters", meterId) { meter ->
            val reads = (meter["Meter_Readings"] as? JsonArray).orEmpty() + read
            JsonObject(meter + ("Meter_Readings" to JsonArray(reads)) + ("Color" to JsonPrimitive("Green")))
        }
        if (!found) return null
        return buildJsonObject { put("message", "Read added"); put("data", idObject(id)) }
    }

    private fun addInspection(tractId: String, request: JsonObject): JsonElement? {
        if (records.getValue("tracts").none { it.id == tractId }) return null
        val id = newId("insp")
        records.getValue("inspections") += JsonObject(request + mapOf("_id" to JsonPrimitive(id), "tractId" to JsonPrimitive(tractId)))
        return buildJsonObject { put("message", "Inspection added"); put("data", idObject(id)); put("status", 200) }
    }

    /** The reply is the new level's id as a JSON string; the app keeps it as the level photo's levelId. */
    private fun addLevel(wellId: String, request: JsonObject): JsonElement? {
        if (records.getValue("wells").none { it.id == wellId }) return null
        val id = newId("level")
        records.getValue("levels") += JsonObject(request + mapOf("_id" to JsonPrimitive(id), "wellId" to JsonPrimitive(wellId)))
        return JsonPrimitive(id)
    }

    /** A multipart/form-data body is split into its text fields and its file part; any other body is the file. */
    private fun addPicture(contentType: String?, body: ByteArray): JsonElement {
        val id = newId("pic")
        val fields = mutableMapOf<String, JsonElement>("_id" to JsonPrimitive(id))
        var file = body
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (contentType.orEmpty().startsWith("multipart/") && boundary.isNotEmpty()) {
            // ISO-8859-1 maps each byte to one char, so the file part's bytes survive the round trip.
            val text = String(body, Charsets.ISO_8859_1)
            for (part in text.split("--$boundary").drop(1).dropLast(1)) {
                val headers = part.substringBefore("\r\n\r\n")
                val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (fileName == null) {
                    fields[name] = JsonPrimitive(String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
                } else {
                    file = content.toByteArray(Charsets.ISO_8859_1)
                    fields["fileName"] = JsonPrimitive(fileName)
                    fields["contentType"] = JsonPrimitive(
                        Regex("(?i)content-type: *(.*)").find(headers)?.groupValues?.get(1)?.trim()
                    )
                }
            }
        }
        fields["size"] = JsonPrimitive(file.size)
        pictures[id] = file
        records.getValue("pictures") += JsonObject(fields)
        return buildJsonObject { put("message", "Picture added"); put("data", idObject(id)) }
    }

    private fun replace(kind: String, id: String, change: (JsonObject) -> JsonObject): Boolean {
        val list = records.getValue(kind)
        val index = list.indexOfFirst { it.id == id }
        if (index < 0) return false
        list[index] = change(list[index])
        return true
    }

    private fun newId(prefix: String): String = "$prefix-%04d".format(++lastId)

    private val JsonObject.id: String? get() = (this["_id"] as? JsonPrimitive)?.content

    private fun idObject(id: String) = buildJsonObject { put("_id", id) }

    private fun message(text: String) = buildJsonObject { put("message", text) }

    private fun json(body: ByteArray): JsonObject = Json.parseToJsonElement(body.decodeToString()).jsonObject

    private fun reply(exchange: HttpExchange, code: Int, answer: JsonElement) {
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        private const val TAG = "ApiServer"
        private val SERVED = setOf("chemigations", "flowmeters", "tracts", "wells")
    }
}
