// Stand-in for the video app's user and comment backend (/shark/api.php?action=…), served by VideoBackend on
// the same base URL: accounts (register, login with a token, nickname, invite code, card codes for VIP
// time, avatar upload), the favourites and watch records uploaded per user (sclist, gylist) and sent back at
// login, feedback messages, and the comments of each video with their replies, likes and reports (paged).
// Starts from backend/users.json (class path) and keeps every change in memory for the server's life.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import java.util.UUID

class UserBackend(private val baseUrl: () -> String) {

    private class User(
        val username: String, val password: String, var nickName: String, var img: String, var token: String,
        var vip: String, val personCode: String, var invNumber: String, var records: JsonArray, var collets: JsonArray
    )

    private class Card(val code: String, val days: Int, var used: Boolean)

    private class Comment(
        val comment_id: Int, val vod_id: Int, val pid: Int, val username: String, val content: String,
        val time: Long, var favorites: Int, var annoyings: Int
    )

    private class Feedback(val username: String, val content: String, val time: Long)

    private class Data(
        val users: MutableList<User>, val cards: List<Card>, val comments: MutableList<Comment>,
        val feedback: MutableList<Feedback>
    )

    private val gson = Gson()
    private val data: Data = UserBackend::class.java.getResourceAsStream("/backend/users.json")!!
        .reader().use { gson.fromJson(it, Data::class.java) }

    /** Uploaded avatars by path (/shark/upload/<name>). */
    private val uploads = mutableMapOf<String, ByteArray>()

    /** Answers one call of /shark/api.php; [body] and [contentType] carry a multipart upload. */
    @Synchronized
    fun api(method: String, p: Map<String, String>, body: ByteArray, contentType: String): Any = when (p["action"]) {
        "register" -> register(p)
        "login" -> login(p)
        "altername" -> user(p).let { user ->
            user.nickName = required(p, "name", "请输入昵称")
            ok("修改成功")
        }
        "alterinv" -> user(p).let { user ->
            val code = required(p, "invcode", "请输入邀请码")
            if (code == user.personCode || data.users.none { it.personCode == code }) throw VideoBackend.Failure(400, "邀请码无效")
            user.invNumber = code
            ok("填写成功")
        }
        "kami" -> redeem(user(p), required(p, "kami", "请输入卡密"))
        "alterpic" -> upload(p, body, contentType)
        "sclist" -> user(p).let { user ->
            user.collets = list(p["sclist"])
            ok("同步成功")
        }
        "gylist" -> user(p).let { user ->
            user.records = list(p["gylist"])
            ok("同步成功")
        }
        "feedback" -> {
            val username = if (p["token"].isNullOrEmpty()) "" else user(p).username
            data.feedback += Feedback(username, required(p, "content", "请输入留言内容"), now())
            ok("提交成功")
        }
        "usergetpllistv2" -> {
            val vodId = p["id"]?.toIntOrNull() ?: throw VideoBackend.Failure(400, "缺少视频 id")
            comments(data.comments.filter { it.vod_id == vodId && it.pid == 0 }.sortedByDescending { it.time }, p["new"])
        }
        "childcomment" -> {
            val pid = p["pid"]?.toIntOrNull() ?: throw VideoBackend.Failure(400, "缺少评论 id")
            comments(children(comment(pid)), p["new"])
        }
        "userbbsplpostv2" -> post(user(p), p)
        "updatecomment" -> {
            val comment = comment(p["id"]?.toIntOrNull() ?: 0)
            // The PUT form sends the state before the toggle (0: not yet liked), the POST form the action.
            when (if (method == "PUT") (if (p["type"] == "1") "2" else "1") else p["type"]) {
                "1" -> comment.favorites++
                "2" -> comment.favorites = (comment.favorites - 1).coerceAtLeast(0)
                "3" -> comment.annoyings++
                "4" -> comment.annoyings = (comment.annoyings - 1).coerceAtLeast(0)
                else -> throw VideoBackend.Failure(400, "未知操作")
            }
            ok("操作成功")
        }
        else -> throw VideoBackend.Failure(404, "no such action: ${p["action"]}")
    }

    /** An uploaded avatar, by its path. */
    @Synchronized
    fun file(path: String): ByteArray = uploads[path] ?: throw VideoBackend.Failure(404, "no such file: $path")

    private fun ok(msg: String) = mapOf("code" to 200, "msg" to msg)

    private fun now() = System.currentTimeMillis() / 1000

    private fun required(p: Map<String, String>, key: String, message: String): String =
        p[key]?.trim().orEmpty().ifEmpty { throw VideoBackend.Failure(400, message) }

    /** The user the request's token belongs to (and its user name, when sent). */
    private fun user(p: Map<String, String>): User {
        val token = p["token"].orEmpty()
        return data.users.find { token.isNotEmpty() && it.token == token && (p["username"] == null || it.username == p["username"]) }
            ?: throw VideoBackend.Failure(401, "登录已失效，请重新登录")
    }

    private fun register(p: Map<String, String>): Any {
        val username = required(p, "username", "请输入账号")
        val password = required(p, "password", "请输入密码")
        if (data.users.any { it.username == username }) throw VideoBackend.Failure(409, "账号已存在")
        val invite = p["invcode"].orEmpty()
        if (invite.isNotEmpty() && data.users.none { it.personCode == invite }) throw VideoBackend.Failure(400, "邀请码无效")
        val personCode = "U%05d".format(data.users.size + 1)
        data.users += User(username, password, username, "", "", "0", personCode, invite, JsonArray(), JsonArray())
        return ok("注册成功")
    }

    private fun login(p: Map<String, String>): Any {
        val user = data.users.find { it.username == p["username"] } ?: throw VideoBackend.Failure(404, "账号不存在")
        if (user.password != p["password"]) throw VideoBackend.Failure(401, "密码错误")
        // A token is made at the first login and kept, so every signed-in device stays valid.
        if (user.token.isEmpty()) user.token = UUID.randomUUID().toString()
        return reply(user)
    }

    private fun reply(user: User) = mapOf(
        "code" to 200, "nickName" to user.nickName, "userName" to user.username, "img" to user.img,
        "token" to user.token, "vip" to user.vip, "personCode" to user.personCode, "invNumber" to user.invNumber,
        "records" to user.records, "collets" to user.collets
    )

    /** A card adds its days to the VIP time left (from now when expired); the permanent and agent marks stay. */
    private fun redeem(user: User, code: String): Any {
        val card = data.cards.find { it.code == code } ?: throw VideoBackend.Failure(400, "卡密不存在")
        if (card.used) throw VideoBackend.Failure(400, "卡密已被使用")
        card.used = true
        if (user.vip != PERMANENT && user.vip != AGENT) {
            user.vip = (maxOf(user.vip.toLongOrNull() ?: 0, now()) + card.days * 86_400L).toString()
        }
        return reply(user)
    }

    private fun upload(p: Map<String, String>, body: ByteArray, contentType: String): Any {
        val user = user(p)
        val bytes = part(body, contentType, "uploadedfile") ?: throw VideoBackend.Failure(400, "请选择图片")
        if (bytes.size >= MAX_PICTURE) throw VideoBackend.Failure(400, "图片太大了")
        val path = "/shark/upload/${user.username}-${uploads.size + 1}.png"
        uploads[path] = bytes
        user.img = baseUrl() + path
        return mapOf("code" to 200, "msg" to "上传成功", "pic" to path)
    }

    /** The uploaded list as JSON; empty text clears it. */
    private fun list(text: String?): JsonArray =
        if (text.isNullOrBlank()) JsonArray() else gson.fromJson(text, JsonArray::class.java)

    /** A comment's like and report counts, for whoever runs the server (the screen tests). */
    fun counts(commentId: Int): Pair<Int, Int> = comment(commentId).let { it.favorites to it.annoyings }

    private fun comment(id: Int) = data.comments.find { it.comment_id == id } ?: throw VideoBackend.Failure(404, "评论不存在")

    private fun children(parent: Comment) = data.comments.filter { it.pid == parent.comment_id }.sortedBy { it.time }

    private fun post(user: User, p: Map<String, String>): Any {
        val content = required(p, "content", "请输入评论内容")
        val pid = p["pid"]?.toIntOrNull() ?: 0
        // A reply belongs to its parent's video; a comment names the video.
        val vodId = if (pid > 0) comment(pid).vod_id else p["id"]?.toIntOrNull() ?: throw VideoBackend.Failure(400, "缺少视频 id")
        val id = (data.comments.maxOfOrNull { it.comment_id } ?: 0) + 1
        data.comments += Comment(id, vodId, pid, user.username, content, now(), 0, 0)
        return ok("评论成功")
    }

    /** One page of comments, as the app reads them: the viewer's like/report flags are not kept per user. */
    private fun comments(list: List<Comment>, page: String?): Any {
        val index = (page?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return mapOf(
            "comment_count" to list.size,
            "comment_list" to list.drop((index - 1) * COMMENT_PAGE).take(COMMENT_PAGE).map { c ->
                val author = data.users.find { it.username == c.username }
                mapOf(
                    "comment_id" to c.comment_id, "comment_name" to (author?.nickName ?: c.username),
                    "comment_pic" to author?.img.orEmpty(), "comment_content" to c.content, "comment_time" to c.time,
                    "favorite" to false, "annoying" to false,
                    "comment_child_list" to children(c).take(CHILDREN_SHOWN).map { child ->
                        mapOf(
                            "comment_content" to child.content, "comment_id" to child.comment_id,
                            "comment_name" to (data.users.find { it.username == child.username }?.nickName ?: child.username),
                            "comment_pid" to child.pid, "comment_time" to child.time
                        )
                    }
                )
            }
        )
    }

    companion object {
        const val COMMENT_PAGE = 10
        private const val CHILDREN_SHOWN = 3
        private const val PERMANENT = "999999999"
        private const val AGENT = "888888888"
        private const val MAX_PICTURE = 50 * 1024

        /** The content of the part [name] of a multipart [body], or null. */
        fun part(body: ByteArray, contentType: String, name: String): ByteArray? {
            val boundary = "--" + contentType.substringAfter("boundary=", "").trim('"')
            val part = String(body, Charsets.ISO_8859_1).split(boundary).find { it.contains("name=\"$name\"") } ?: return null
            return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}
