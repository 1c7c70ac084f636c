// Stand-in for the maker's API server (not available to this project): a small local HTTP server
// (JDK com.sun.net.httpserver) that answers the actions the app posts to the addresses
// welderex.hub.AppUrls builds (`<base>/<host>/<api>.php?ts=…`). Every answer is worked out from
// what the server stores: the data sets users sync to it, the labels, groups, members and
// homework it is sent, and the data files in its data folder (words, modules, prices, packages,
// svgs and downloadable files). Nothing is answered from a fixed reply.
package com.welderex.apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.concurrent.Executors

class LocalApiServer(private val dataDir: File?) {

    private var server: HttpServer? = null

    /** uid → data-set path → the stored set. */
    private val syncStore = HashMap<String, HashMap<String, SyncSet>>()
    /** cid → labels received. */
    val labels = HashMap<String, MutableList<String>>()
    /** group id → group fields ("if_school_t" …) and member ids. */
    private val groups = HashMap<String, JSONObject>()
    private val groupMembers = HashMap<String, MutableSet<String>>()
    /** homework id → homework (title, body …); commits are kept in [homeworkCommits]. */
    private val homework = HashMap<String, JSONObject>()
    val homeworkCommits = mutableListOf<JSONObject>()
    /** uid → "<group>/th_<homework id>" → the student's last mark ("<ts>|<group>" shown, "<ts>|" removed). */
    private val homeworkMarks = HashMap<String, HashMap<String, String>>()
    /** child uid → ids of the parents linked to the child. */
    private val parentLinks = HashMap<String, MutableSet<String>>()
    /** uid → name/head. */
    private val users = HashMap<String, JSONObject>()
    /** Spoken sounds made for cms/tts.php, by their name under the audio host ("tts/<md5 of the text>.wav"). */
    private val ttsSounds = HashMap<String, ByteArray>()
    /** Requests seen, as "<host>/<api>" → count. */
    val requestCounts = HashMap<String, Int>()

    private class SyncSet {
        var version = 0L
        /** key → value, and the version at which the key last changed. */
        val values = LinkedHashMap<String, Any>()
        val changedAt = HashMap<String, Long>()
    }

    val port: Int get() = server?.address?.port ?: -1
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Starts on [port] (0: a free one) at the loopback address; returns the port. */
    fun start(port: Int = 0): Int {
        loadSeed()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.executor = Executors.newFixedThreadPool(4)
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun readData(name: String): String? =
        dataDir?.let { File(it, name) }?.takeIf { it.isFile }?.readText()

    private fun loadSeed() {
        readData("groups.json")?.let { text ->
            val j = JSONObject(text)
            for (id in j.keys()) {
                val g = j.getJSONObject(id)
                groups[id] = g
                val members = g.optJSONArray("members")
                val set = groupMembers.getOrPut(id) { HashSet() }
                if (members != null) for (i in 0 until members.length()) set.add(members.getString(i))
            }
        }
        readData("homework.json")?.let { text ->
            val j = JSONObject(text)
            for (id in j.keys()) homework[id] = j.getJSONObject(id)
        }
        readData("users.json")?.let { text ->
            val j = JSONObject(text)
            for (id in j.keys()) users[id] = j.getJSONObject(id)
        }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            val bytes = ex.requestBody.readBytes()
            val body = bytes.toString(Charsets.UTF_8)
            synchronized(this) { requestCounts[path] = (requestCounts[path] ?: 0) + 1 }
            val host = path.substringBefore('/')
            val api = path.substringAfter('/', "")
            if (path == "upload/upload.php") {
                // an uploaded file (a recorded sound), kept under files/audio/up/ and answered with its address on the audio host
                val name = "up/" + System.currentTimeMillis() + ".mp3"
                dataDir?.let { File(it, "files/audio/$name") }?.apply { parentFile?.mkdirs(); writeBytes(bytes) }
                reply(ex, 200, state(1).put("url", "$baseUrl/audio/$name").toString().toByteArray(Charsets.UTF_8))
                return
            }
            val spoken = if (host == "audio") synchronized(this) { ttsSounds[api] } else null
            if (spoken != null) {
                reply(ex, 200, spoken)
                return
            }
            if (host in FILE_HOSTS) {
                val file = dataDir?.let { File(File(it, "files/$host"), api) }
                if (file != null && file.isFile && file.canonicalPath.startsWith(dataDir!!.canonicalPath)) {
                    reply(ex, 200, file.readBytes())
                } else {
                    reply(ex, 404, ByteArray(0))
                }
                return
            }
            val cdata = if (body.isBlank()) JSONObject() else JSONObject(body)
            val answer = synchronized(this) { answer(host, api, cdata) }
            if (answer == null) {
                reply(ex, 404, ByteArray(0))
            } else {
                if (!answer.has("servertime")) answer.put("servertime", now().toString())
                reply(ex, 200, answer.toString().toByteArray(Charsets.UTF_8))
            }
        } catch (e: Exception) {
            reply(ex, 500, (e.toString()).toByteArray(Charsets.UTF_8))
        }
    }

    private fun reply(ex: HttpExchange, code: Int, bytes: ByteArray) {
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    private fun state(state: Int, msg: String? = null) = JSONObject().put("state", state).also {
        if (msg != null) it.put("msg", msg)
    }

    private fun loggedIn(cdata: JSONObject): String? =
        cdata.optString("uid").takeIf { it.isNotEmpty() && it != "0" && cdata.optString("auth").isNotEmpty() }

    private fun answer(host: String, api: String, cdata: JSONObject): JSONObject? = when (if (host == "trans") "trans/result" else "$host/$api") {
        "datacenter/folder.php", "datacenter/user.php" -> sync(cdata)
        "datacenter/update.php" -> update()
        "datacenter/centerdict.php", "pay/paydict.php" -> word(cdata, api == "paydict.php")
        "pay/paywebsugg.php" -> suggest(cdata)
        "cms/translateGeneral.php" -> translate(cdata)
        "cms/welderexNlp.php" -> splitWords(cdata)
        "cms/getclickword.php" -> clickWord(cdata)
        "trans/result" -> translated(api)
        "cms/combine_update.php" -> fromDataFile("modules.json", cdata)
        "pay/price_details.php" -> fromDataFile("prices.json", cdata)
        "pay/price_page.php" -> pricePages(cdata)
        "datacenter/personal_data.php" -> notices(cdata)
        "cms/cikubao.php" -> fromDataFile("packages.json", cdata)
        "cms/getsvg.php" -> svg(cdata)
        "cms/robot.php" -> robot(cdata)
        "cms/vodinfo.php" -> vodInfo(cdata)
        "cms/tts.php" -> tts(cdata)
        "ccms/centerimg.php" -> pageImage(cdata)
        "grant/exchangegrant.php", "pay/activate.php" -> grantCode(cdata)
        "grant/limits.php" -> fromDataFile("limits.json", cdata)
        "log/applabel.php" -> label(cdata)
        "datacenter/userlabel.php" -> userLabel(cdata)
        "datacenter/group.php" -> group(cdata)
        "datacenter/homework.php" -> homework(cdata)
        "datacenter/class.php" -> classPage(cdata)
        "datacenter/product.php" -> products(cdata)
        "datacenter/children.php" -> children(cdata)
        "uc/user.php" -> userInfos(cdata)
        "passport/resetpwd.php" -> resetPwd(cdata)
        "passport/setpwd.php" -> setPwd(cdata)
        else -> null
    }

    // ---- data-set sync (msync, mixsync, sync) ----

    /**
     * Each member of cdata is a data set {"_ver":"<ts>|<version>", key: "<modify ts>|<value>" …}
     * (or an object of such sets). Entries newer than the stored ones are kept; the answer holds,
     * per set, the entries changed after the client's version and the new version.
     */
    private fun sync(cdata: JSONObject): JSONObject {
        val uid = loggedIn(cdata) ?: return state(0, "not logged in")
        val sets = syncStore.getOrPut(uid) { HashMap() }
        val incoming = cdata.optJSONObject("cdata") ?: JSONObject()
        val sdata = JSONObject()
        for (name in incoming.keys()) {
            val value = incoming.opt(name)
            if (value is JSONObject) sdata.put(name, syncNode("$name", value, sets))
        }
        return state(1).put("sdata", sdata)
    }

    private fun syncNode(path: String, node: JSONObject, sets: HashMap<String, SyncSet>): JSONObject {
        // an empty object is a nested set (e.g. a type with no folders) unless a flat set is stored there
        val nested = !node.has("_ver") && (node.length() > 0 || path !in sets) && node.keys().asSequence().all { node.opt(it) is JSONObject }
        if (nested) {
            val out = JSONObject()
            val assigned = HashSet<String>()
            for (k in node.keys()) {
                // a folder made on the device (negative id) gets a new server id, sent back as "_fid"
                val id = if ((k.toIntOrNull() ?: 0) >= 0) null else ((sets.keys.filter { it.startsWith("$path/") }
                    .map { it.substring(path.length + 1) } + node.keys().asSequence()).maxOf { it.toIntOrNull()?.coerceAtLeast(0) ?: 0 } + 1).toString().also { assigned.add(it) }
                out.put(k, syncNode("$path/${id ?: k}", node.getJSONObject(k), sets).also { if (id != null) it.put("_fid", "${now()}|$id") })
            }
            // the stored sets the client does not send (a fresh install) come back whole
            for (p in sets.keys.toList()) {
                val k = p.removePrefix("$path/")
                if (k != p && '/' !in k && !out.has(k) && k !in assigned) out.put(k, syncNode(p, JSONObject().put("_ver", "0|0"), sets))
            }
            return out
        }
        val set = sets.getOrPut(path) { SyncSet() }
        val clientVersion = node.optString("_ver").substringAfterLast('|').toLongOrNull() ?: 0L
        var changed = false
        for (k in node.keys()) {
            if (k == "_ver") continue
            val v = node.get(k)
            val old = set.values[k]
            if (old == null || stamp(v) >= stamp(old) && old.toString() != v.toString()) {
                if (!changed) set.version++
                changed = true
                set.values[k] = v
                set.changedAt[k] = set.version
            }
        }
        val out = JSONObject()
        out.put("_ver", "${now()}|${set.version}")
        for ((k, v) in set.values) {
            if ((set.changedAt[k] ?: 0L) > clientVersion) out.put(k, v)
        }
        return out
    }

    private fun stamp(v: Any): Long = (v as? String)?.substringBefore('|')?.toLongOrNull() ?: 0L

    /** The stored value of one synced entry, for checks. */
    fun syncedValue(uid: String, path: String, key: String): Any? = synchronized(this) {
        syncStore[uid]?.get(path)?.values?.get(key)
    }

    // ---- files from the data folder ----

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** A data file's content with state 1 and its md5; a client already holding that md5 gets only the md5. */
    private fun fromDataFile(name: String, cdata: JSONObject): JSONObject {
        val text = readData(name) ?: return state(1).put("md5", "")
        val sum = md5(text)
        if (cdata.optString("md5") == sum) return state(1).put("md5", sum)
        val out = JSONObject(text)
        out.put("state", 1)
        out.put("md5", sum)
        return out
    }

    /**
     * The notice actions: "promotions" answers the promotions of data/promotions.json as
     * client_data (a banner named by a path is served from files/img/); other actions are taken.
     */
    private fun notices(cdata: JSONObject): JSONObject {
        if (cdata.optString("action") != "promotions") return state(1)
        val list = readData("promotions.json")?.let { JSONArray(it) } ?: JSONArray()
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            val banner = item.optString("banner_img")
            if (banner.isNotEmpty() && !banner.contains("://")) item.put("banner_img", "$baseUrl/img/$banner")
        }
        return state(1).put("client_data", list.toString())
    }

    private fun update(): JSONObject {
        val text = readData("update.json") ?: return state(1)
        return JSONObject(text).put("state", 1)
    }

    private fun pricePages(cdata: JSONObject): JSONObject {
        val pages = readData("price_pages.json")?.let { JSONObject(it) } ?: JSONObject()
        val out = state(1)
        for (type in cdata.keys()) {
            val asked = cdata.optJSONObject(type) ?: continue
            val res = JSONObject()
            for (id in asked.keys()) {
                val page = pages.optJSONObject(id) ?: continue
                if (page.optString("md5") != asked.optString(id)) res.put(id, page)
            }
            out.put(type, res)
        }
        return out
    }

    /** The textbook list of products.json (dtype -> book id -> book): each dtype whose md5 the client lacks, with its md5, as html. */
    private fun products(cdata: JSONObject): JSONObject {
        val all = readData("products.json")?.let { JSONObject(it) } ?: JSONObject()
        val held = cdata.optJSONObject("md5") ?: JSONObject()
        val out = JSONObject()
        for (dtype in all.keys()) {
            val data = all.getJSONObject(dtype)
            val sum = md5(data.toString())
            if (held.optString(dtype) != sum) out.put(dtype, JSONObject().put("md5", sum).put("data", data))
            // the dtype's word package (its books' lessons and words), when files/dl holds it
            if (out.has(dtype) && dataDir != null && File(dataDir, "files/dl/$dtype.memorize.adgz").isFile) out.getJSONObject(dtype).put("id", "$dtype.memorize")
        }
        return state(1).put("html", out.toString())
    }

    private fun svg(cdata: JSONObject): JSONObject {
        val q = cdata.optString("q")
        val text = readData("svgs/$q.svg") ?: return state(0, "no svg")
        val sum = md5(text)
        if (cdata.optString("md5") == sum) return state(1).put("md5", sum)
        return state(1).put("md5", sum).put("svg", text)
    }

    /** Questions the chat robot was asked, in order. */
    val robotQuestions = mutableListOf<JSONObject>()

    /**
     * The chat robot's answer to "text" under "chatType", looked up in the words of robot.json
     * ({"words": [...]}): a word chain (8) gives the words that start with the question's last
     * letter (a final ь, ъ, ы or й passes it to the letter before); a pattern (7) of letters such as
     * AABB gives the words whose parts (split at hyphens and spaces) repeat as the letters do.
     * The words found are the answer's content; a question with none gets state 2.
     */
    private fun robot(cdata: JSONObject): JSONObject {
        robotQuestions.add(cdata)
        val words = readData("robot.json")?.let { JSONObject(it).optJSONArray("words") }
            ?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty()
        val text = cdata.optString("text").trim()
        val found = when (cdata.optString("chatType")) {
            "8" -> {
                val last = text.lowercase().trimEnd('ь', 'ъ', 'ы', 'й').lastOrNull()
                words.filter { last != null && it != text && it.lowercase().first() == last }
            }
            "7" -> {
                val pattern = text.uppercase()
                words.filter { word ->
                    val parts = word.lowercase().split('-', ' ')
                    pattern.all { it in 'A'..'Z' } && parts.size == pattern.length &&
                        parts.indices.all { i -> parts.indices.all { j -> (parts[i] == parts[j]) == (pattern[i] == pattern[j]) } }
                }
            }
            else -> emptyList()
        }
        if (found.isEmpty()) return state(2, "no answer")
        return state(1).put("content", found.joinToString(", "))
    }

    /**
     * The play info of a video of videos.json ({"<videoid>": {"title", "cover": a file of files/img/}}):
     * a play auth for it (the id and the hour it runs out), the region and its meta; an unknown
     * video gets state 0.
     */
    private fun vodInfo(cdata: JSONObject): JSONObject {
        val id = cdata.optString("videoid")
        val video = readData("videos.json")?.let { JSONObject(it) }?.optJSONObject(id) ?: return state(0, "no such video")
        val auth = java.util.Base64.getEncoder().encodeToString("$id|${now() + 3600}".toByteArray())
        val cover = video.optString("cover").let { if (it.isEmpty() || it.contains("://")) it else "$baseUrl/img/$it" }
        val meta = JSONObject().put("videoId", id).put("title", video.optString("title")).put("coverURL", cover)
        return state(1).put("playauth", auth).put("region", "local").put("videometa", meta)
    }

    /**
     * The spoken sound of a text (the client posts `ttsInfo` to cms/tts.php, a name chosen here):
     * the speech stand-in's tone for it (SpeechTone), kept in memory and answered with its address
     * on the audio host as audioTtsPath; an empty text gets state 0.
     */
    private fun tts(cdata: JSONObject): JSONObject {
        val text = cdata.optString("text").trim()
        if (text.isEmpty()) return state(0, "no text")
        val name = "tts/" + md5(text) + ".wav"
        ttsSounds.getOrPut(name) { SpeechTone.wav(text) }
        return state(1).put("audioTtsPath", "$baseUrl/audio/$name")
    }

    /** A book page image asked for by name (q): its address on the image host when files/img/<q>.png is stored. */
    private fun pageImage(cdata: JSONObject): JSONObject {
        val name = cdata.optString("q") + ".png"
        if (dataDir == null || !File(dataDir, "files/img/$name").isFile) return state(0, "no such image")
        return state(1).put("img_url", "$baseUrl/img/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"))
    }

    // ---- words ----

    private fun words(): JSONObject = readData("words.json")?.let { JSONObject(it) } ?: JSONObject()

    /** Free word lookups each client ("<cid>/<day>") made. */
    private val lookups = HashMap<String, Int>()

    /**
     * Looks up a word by uwid; unpaid requests to the paid endpoint are refused. When limits.json
     * holds "daily_limits" (free lookups a day), a client past it gets state 6, and each answer
     * tells the limit.
     */
    private fun word(cdata: JSONObject, paid: Boolean): JSONObject {
        if (paid) return state(3, "no grant")
        val daily = readData("limits.json")?.let { JSONObject(it).optInt("daily_limits", -1) } ?: -1
        if (daily >= 0) {
            val key = cdata.optString("cid") + "/" + java.time.LocalDate.now()
            val used = lookups[key] ?: 0
            if (used >= daily) return state(6, "daily limit reached")
            lookups[key] = used + 1
        }
        val entry = words().optJSONObject(cdata.optString("q")) ?: return state(2, "word not found")
        val text = entry.toString()
        val sum = md5(text)
        val out = state(1).put("md5", sum)
        if (daily >= 0) out.put("daily_limits", daily)
        if (cdata.optString("md5") != sum) out.put("detail", entry) else out.put("detail", JSONObject())
        return out
    }

    /** Words (or, for searchtype "phrase", phrases) starting with q; for searchtype "chaju", sentences. */
    private fun suggest(cdata: JSONObject): JSONObject {
        val q = cdata.optString("q").lowercase()
        if (cdata.optString("searchtype") == "chaju") return sentences(q)
        val phrase = cdata.optString("searchtype") == "phrase"
        val all = words()
        val content = JSONArray()
        for (id in all.keys()) {
            val w = all.getJSONObject(id).optString("word")
            if (w.lowercase().startsWith(q) && w.contains(' ') == phrase) content.put(w)
        }
        return state(1).put("data", JSONObject().put("pvt", JSONArray().put(JSONObject().put("content", content))))
    }

    /** The sentences of sentences.json holding [q] (a tab "chaju" of the answer); none gives state 5. */
    private fun sentences(q: String): JSONObject {
        val all = readData("sentences.json")?.let { JSONArray(it) } ?: JSONArray()
        val found = JSONArray()
        for (i in 0 until all.length()) {
            val s = all.getJSONObject(i)
            if (q.isNotEmpty() && s.optString("sentence").lowercase().contains(q)) found.put(s)
        }
        if (found.length() == 0) return state(5, "no sentences")
        val tabs = JSONArray().put(JSONObject().put("key", "chaju").put("name", "Sentences"))
        return state(1).put("data", JSONObject().put("tabs", tabs).put("chaju", found))
    }

    // ---- grants and labels ----

    /** Codes are checked against the stored codes; there are none unless the data folder has them. */
    private fun grantCode(cdata: JSONObject): JSONObject {
        val codes = readData("codes.json")?.let { JSONObject(it) } ?: JSONObject()
        val code = cdata.optString("code").ifEmpty { cdata.optString("action") }
        return if (code.isNotEmpty() && codes.has(code)) state(1) else state(0, "invalid code")
    }

    private fun label(cdata: JSONObject): JSONObject {
        val list = labels.getOrPut(cdata.optString("cid")) { mutableListOf() }
        val arr = cdata.optJSONArray("cdata") ?: JSONArray()
        for (i in 0 until arr.length()) list.add(arr.get(i).toString())
        return state(1).put("count", arr.length())
    }

    /** user (uid, else cid) → the role/stage/grade label sent at first run. */
    val userLabels = HashMap<String, JSONObject>()

    private fun userLabel(cdata: JSONObject): JSONObject {
        val who = loggedIn(cdata) ?: cdata.optString("cid").takeIf { it.isNotEmpty() } ?: return state(0, "no client id")
        val info = cdata.optJSONObject("info") ?: return state(0, "no label")
        userLabels[who] = info
        return state(1)
    }

    // ---- groups, homework and users ----

    private fun group(cdata: JSONObject): JSONObject {
        if (cdata.optString("action") == "msync") return groupSync(cdata)
        val id = cdata.optString("group")
        val g = groups[id] ?: return state(0, "no such group")
        val uid = loggedIn(cdata)
        return when (cdata.optString("action")) {
            "baseinfo" -> {
                val info = JSONObject()
                val fields = cdata.optJSONArray("fields") ?: JSONArray()
                for (i in 0 until fields.length()) {
                    val f = fields.getString(i)
                    val v: Any? = when (f) {
                        "mc" -> groupMembers[id]?.size ?: 0
                        else -> g.opt(f)
                    }
                    if (v != null) info.put(f, "${now()}|$v")
                }
                state(1).put("sdata", JSONObject().put(id, info))
            }
            "join" -> {
                if (uid == null) return state(0, "not logged in")
                if (g.optInt("jj", 1) == 0) return state(0, "group closed")
                groupMembers.getOrPut(id) { HashSet() }.add(uid)
                state(1, "joined")
            }
            "quit" -> {
                if (uid == null) return state(0, "not logged in")
                groupMembers[id]?.remove(uid)
                state(1)
            }
            else -> state(0, "unknown action")
        }
    }

    /**
     * A student's class sync: cdata is group id → {"_ver", "th_<homework id>": the student's marks};
     * the answer per group the student is in holds its fields and one "th_" entry per homework
     * given to it ("<start>|<group>", or the student's newer mark).
     */
    private fun groupSync(cdata: JSONObject): JSONObject {
        val uid = loggedIn(cdata) ?: return state(0, "not logged in")
        val sent = cdata.optJSONObject("cdata") ?: return state(0, "no groups")
        val marks = homeworkMarks.getOrPut(uid) { HashMap() }
        val sdata = JSONObject()
        for (id in sent.keys()) {
            val g = groups[id]
            if (g == null || groupMembers[id]?.contains(uid) != true) continue
            val mine = sent.getJSONObject(id)
            for (k in mine.keys()) {
                val old = marks["$id/$k"]
                if (k.startsWith("th_") && (old == null || stamp(mine.getString(k)) >= stamp(old))) marks["$id/$k"] = mine.getString(k)
            }
            val out = JSONObject().put("_ver", "${now()}|${now()}").put("mc", "${now()}|${groupMembers[id]!!.size}")
            for (f in g.keys()) if (f.startsWith("if_") || f == "admin" || f == "jj") out.put(f, "${now()}|${g.get(f)}")
            for ((hid, h) in homework) {
                if (h.optString("group") == id) out.put("th_$hid", marks["$id/th_$hid"] ?: "${h.optLong("start")}|$id")
            }
            sdata.put(id, out)
        }
        return state(1).put("sdata", sdata)
    }

    /** A child's parent links: "delete_parent" ends the link with the parent "parent". */
    private fun children(cdata: JSONObject): JSONObject {
        val uid = loggedIn(cdata) ?: return state(0, "not logged in")
        val parent = cdata.optString("parent")
        if (parent.isEmpty()) return state(0, "no parent")
        return when (cdata.optString("action")) {
            "delete_parent" -> {
                parentLinks[uid]?.remove(parent)
                state(1)
            }
            else -> state(0, "unknown action")
        }
    }

    private fun homework(cdata: JSONObject): JSONObject = when (cdata.optString("action")) {
        "mgethomework" -> {
            val out = JSONObject()
            val hids = cdata.optJSONArray("hids") ?: JSONArray()
            for (i in 0 until hids.length()) {
                val hid = hids.getString(i)
                homework[hid]?.let { h ->
                    // a word's recording named by a path (audio_url) goes as its address on the audio host
                    val body = h.optJSONArray("body") ?: JSONArray()
                    for (k in 0 until body.length()) body.getJSONObject(k).let { w ->
                        val audio = w.optString("audio_url")
                        if (audio.isNotEmpty() && !audio.contains("://")) w.put("audio_url", "$baseUrl/audio/$audio")
                    }
                    out.put(hid, h)
                }
            }
            // The homework goes as one JSON text keyed by homework id.
            state(1).put("assignments", out.toString())
        }
        // A dictation score comes without an action (homework_id, audio_id, status, counts).
        "commit", "phcommit", "" -> {
            if (loggedIn(cdata) == null) state(0, "not logged in")
            else if (!homework.containsKey(cdata.optString("homework_id"))) state(0, "no such homework")
            else {
                homeworkCommits.add(cdata)
                state(1)
            }
        }
        else -> state(0, "unknown action")
    }

    /**
     * The class homework page (action "listclasshomework"): its answer's html is the page the app
     * shows, a list of the homework given to the classes the user teaches or is in.
     */
    private fun classPage(cdata: JSONObject): JSONObject {
        if (cdata.optString("action") != "listclasshomework") return state(0, "unknown action")
        val uid = loggedIn(cdata) ?: return state(0, "not logged in")
        fun text(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val rows = StringBuilder()
        for ((hid, h) in homework.toSortedMap()) {
            val id = h.optString("group")
            val g = groups[id] ?: continue
            if (g.optString("admin") != uid && groupMembers[id]?.contains(uid) != true) continue
            val name = listOf("if_school_t", "if_grade_t", "if_class_t").map { g.optString(it) }.filter { it.isNotEmpty() }
            val words = h.optJSONArray("body")?.length() ?: 0
            rows.append("<li id=\"$hid\"><b>${text(h.optString("title"))}</b><br>${text(name.joinToString(" "))}, $words words</li>")
        }
        val body = if (rows.isEmpty()) "<p>No homework yet</p>" else "<ul>$rows</ul>"
        return state(1).put("html", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Class homework</title></head><body>$body</body></html>")
    }

    private fun userInfos(cdata: JSONObject): JSONObject {
        val out = JSONObject()
        val uids = cdata.optJSONArray("uids") ?: JSONArray()
        for (i in 0 until uids.length()) {
            val id = uids.getString(i)
            users[id]?.let { out.put(id, it.toString()) }
        }
        return state(1).put("sdata", out)
    }

    // ---- passport: password reset check and password setting ----

    /**
     * Accounts from accounts.json: account (mobile or e-mail) → {"uid", "vcode"}, vcode being the
     * verification code the server last sent to that account.
     */
    private val accounts: JSONObject by lazy { readData("accounts.json")?.let { JSONObject(it) } ?: JSONObject() }
    /** reset token → uid, handed out by a passed reset check. */
    val resetTokens = HashMap<String, String>()
    /** uid → md5 of the password set. */
    val passwords = HashMap<String, String>()

    private fun resetPwd(cdata: JSONObject): JSONObject {
        val account = cdata.optString("mob").ifEmpty { cdata.optString("email") }
        val entry = accounts.optJSONObject(account) ?: return state(0, "account not found")
        val vcode = entry.optString("vcode")
        if (vcode.isEmpty() || vcode != cdata.optString("vcode")) return state(0, "wrong verification code")
        val token = md5("$account|$vcode|${System.nanoTime()}")
        resetTokens[token] = entry.optString("uid")
        return state(1).put("token", token)
    }

    private fun setPwd(cdata: JSONObject): JSONObject {
        val uid = loggedIn(cdata) ?: return state(0, "not logged in")
        val pwd = cdata.optString("pwd")
        if (pwd.isEmpty()) return state(0, "empty password")
        passwords[uid] = md5(pwd)
        return state(1)
    }

    // ---- translation, word split and tapped words ----

    /** Translations handed out, by the id in their result address "<base>/trans/<id>". */
    private val translations = ArrayList<String>()

    /**
     * A text's translation, from translations.json (text → translation): the answer holds the
     * address of the result and the text's language; an unknown text is refused.
     */
    private fun translate(cdata: JSONObject): JSONObject {
        val text = cdata.optString("text").trim()
        val known = readData("translations.json")?.let { JSONObject(it) } ?: JSONObject()
        val result = known.optString(text).takeIf { it.isNotEmpty() } ?: return state(2, "no translation data")
        translations.add(result)
        val lang = when {
            text.any { it in '\u0400'..'\u04FF' } -> "ru"
            text.any { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN } -> "zh"
            else -> "en"
        }
        return state(1).put("url", "$baseUrl/trans/${translations.size - 1}").put("lang", lang)
    }

    /** The result at a translation's address, in the form the translation service gives it. */
    private fun translated(id: String): JSONObject? {
        val text = id.toIntOrNull()?.let { translations.getOrNull(it) } ?: return null
        return JSONObject().put("Code", "200").put("Data", JSONObject().put("Translated", text))
    }

    /** The words of words.json found in the text, longest first where they overlap, in text order. */
    private fun splitWords(cdata: JSONObject): JSONObject {
        val text = cdata.optString("text").lowercase()
        val all = words()
        val found = ArrayList<Pair<Int, JSONObject>>()
        for (id in all.keys().asSequence().sortedByDescending { all.getJSONObject(it).optString("word").length }) {
            val entry = all.getJSONObject(id)
            val w = entry.optString("word").lowercase()
            if (w.isEmpty()) continue
            val at = Regex("(?<![\\p{L}])" + Regex.escape(w) + "(?![\\p{L}])").find(text)?.range ?: continue
            if (found.any { (start, e) -> at.first < start + e.optString("word").length && start < at.last + 1 }) continue
            found.add(at.first to entry)
        }
        val suggest = JSONArray()
        found.sortedBy { it.first }.forEach { (_, e) ->
            suggest.put(JSONObject().put("word", e.optString("word")).put("pos", e.optString("pos")).put("uwid", e.optString("uwid")))
        }
        return state(1).put("suggest", suggest)
    }

    /** The words of words.json spelt as the tapped text (prev + next), as {"data": {"uwid": [...]}}. */
    private fun clickWord(cdata: JSONObject): JSONObject {
        val tapped = (cdata.optString("prev") + cdata.optString("next")).trim().lowercase()
        val all = words()
        val uwids = JSONArray()
        for (id in all.keys()) {
            if (all.getJSONObject(id).optString("word").lowercase() == tapped) uwids.put(id)
        }
        return state(1).put("data", JSONObject().put("uwid", uwids))
    }

    companion object {
        /** Hosts whose paths name files in the data folder's files/<host>/. */
        private val FILE_HOSTS = setOf("dl", "audio", "img", "about")

        /** The setting the app reads its server address from (welderex.hub.AppUrls). */
        const val SERVER_PROPERTY = "digitize.server"

        /** The data the server ships, relative to the project folder. */
        const val SHIPPED_DATA = "stubs/com/welderex/apiserver/data"

        /** Starts a server on a free loopback port with [dataDir] and points the app at it. */
        @JvmStatic
        fun startForApp(dataDir: File? = File(SHIPPED_DATA)): LocalApiServer {
            val server = LocalApiServer(dataDir)
            server.start()
            System.setProperty(SERVER_PROPERTY, server.baseUrl)
            return server
        }
    }
}
