/*
 * Answers the config, news, news-comment, hot-search and help-question routes from the shared JSON
 * tree api.data, reading and changing its lists in place, and holds the helpers the other endpoint
 * files call. list() creates a named list empty on first use, so lookups never meet a missing
 * list, and find, filter and is compare fields as strings through str, so an id held as the number
 * 3 matches "3". Marks such as collects and wants are held as {user_id, kind, id} objects in a
 * named list: mark adds or removes one, and marked tests for one. page slices by a page counted
 * from 1 and a limit, falling back to 1 and 10, so page 2 with limit 10 gives items 10 to 19. The
 * collect and comment-changing handlers fail with 401 when r.user() is null.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;

/**
 * The stand-in's answers to CommonService (config, news details and comments, hot searches, help
 * questions), and the small helpers the other service endpoint files share: paging by the page and
 * limit fields, finding by id, the signed-in user, and the User shape of a held user.
 */
final class CommonServiceEndpoints {

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        api.route("/setting/get-config", r -> {
            JsonArray list = filter(list(data, "configs"), c -> is(c, "name", r.get("name")));
            return list.size() == 0 ? fail(400, "没有该配置") : ok(list);
        });
        api.route("/v3-index/search-discovery", r -> ok(list(data, "search_hot")));
        api.route("/content/get-news-info", r -> {
            JsonObject news = find(list(data, "news"), "id", r.get("id"));
            if (news == null) {
                return fail(400, "资讯不存在");
            }
            JsonObject info = pick(news, "id", "title", "content", "created_time");
            info.addProperty("is_collect", marked(data, "collects", r.user(), "news", r.get("id")) ? "1" : "0");
            JsonObject teacher = find(list(data, "teachers"), "id", str(news, "teacher_id"));
            if (teacher != null) {
                info.add("teacher", pick(teacher, "name", "head_pic"));
            }
            return ok(info);
        });
        api.route("/content/collect-news", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return fail(401, "认证失败");
            }
            if (find(list(data, "news"), "id", r.get("news_id")) == null) {
                return fail(400, "资讯不存在");
            }
            boolean now = !marked(data, "collects", user, "news", r.get("news_id"));
            mark(data, "collects", user, "news", r.get("news_id"), now);
            return okMsg(null, now ? "收藏成功" : "已取消收藏");
        });
        api.route("/content/get-news-comment-list", r -> {
            JsonObject user = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : filter(list(data, "news_comments"), c -> is(c, "news_id", r.get("news_id")))) {
                list.add(comment(data, e.getAsJsonObject(), user));
            }
            return ok(page(reversed(list), r));
        });
        api.route("/content/add-news-comment", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return fail(401, "认证失败");
            }
            if (find(list(data, "news"), "id", r.get("news_id")) == null) {
                return fail(400, "资讯不存在");
            }
            if (empty(r.get("content"))) {
                return fail(400, "请输入评论内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", nextId(list(data, "news_comments"), "id"));
            comment.addProperty("news_id", r.get("news_id"));
            comment.add("user_id", user.get("id"));
            comment.addProperty("content", r.get("content"));
            comment.addProperty("created_time", now());
            comment.addProperty("reply_id", r.get("reply_id") == null ? "" : r.get("reply_id"));
            comment.addProperty("is_reply", r.get("is_reply") == null ? "0" : r.get("is_reply"));
            comment.add("like_users", new JsonArray());
            list(data, "news_comments").add(comment);
            return okMsg(null, "评论成功");
        });
        api.route("/content/like-news-comment", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return fail(401, "认证失败");
            }
            JsonObject comment = find(list(data, "news_comments"), "id", r.get("comment_id"));
            if (comment == null) {
                return fail(400, "评论不存在");
            }
            JsonArray likes = comment.getAsJsonArray("like_users");
            if (!likes.remove(user.get("id"))) {
                likes.add(user.get("id"));
            }
            return ok(null);
        });
        api.route("/content/del-news-comment", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return fail(401, "认证失败");
            }
            JsonObject comment = find(list(data, "news_comments"), "id", r.get("comment_id"));
            if (comment == null) {
                return fail(400, "评论不存在");
            }
            if (!comment.get("user_id").equals(user.get("id"))) {
                return fail(400, "只能删除自己的评论");
            }
            list(data, "news_comments").remove(comment);
            return okMsg(null, "删除成功");
        });
        // 使用指南 always asks for type "0": every type
        api.route("/content/get-problem-list", r -> ok(page(filter(list(data, "problems"), p ->
                (empty(r.get("type")) || "0".equals(r.get("type")) || is(p, "type", r.get("type")))
                        && (empty(r.get("search")) || str(p, "title").contains(r.get("search")))), r)));
        api.route("/content/problem-info", r -> {
            JsonObject problem = find(list(data, "problems"), "id", r.get("id"));
            return problem == null ? fail(400, "问题不存在") : ok(problem);
        });
    }

    /** A news comment in the CommentBean shape, as the given user (or nobody) sees it. */
    static JsonObject comment(JsonObject data, JsonObject c, JsonObject viewer) {
        JsonObject author = find(list(data, "users"), "id", str(c, "user_id"));
        JsonObject out = new JsonObject();
        out.addProperty("id", str(c, "id"));
        out.addProperty("user_id", str(c, "user_id"));
        out.addProperty("user_nickname", author == null ? "" : str(author, "nickname"));
        out.addProperty("user_avatar", author == null ? "" : str(author, "avatar"));
        out.addProperty("content", str(c, "content"));
        out.addProperty("created_time", str(c, "created_time"));
        JsonArray likes = c.getAsJsonArray("like_users");
        out.addProperty("like_num", String.valueOf(likes.size()));
        out.addProperty("is_like", viewer != null && likes.contains(viewer.get("id")) ? "1" : "0");
        return out;
    }

    // ---- helpers shared by the service endpoint files ----

    static JsonElement okMsg(Object data, String msg) {
        return ApiStandIn.envelope(200, msg, data);
    }

    /** The held list of that name, made empty if the data has none yet. */
    static JsonArray list(JsonObject data, String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A list field of a held object, made empty if missing. */
    static JsonArray ids(JsonObject owner, String name) {
        return list(owner, name);
    }

    /** Sets whether the id is in the list. */
    static void set(JsonArray ids, String id, boolean in) {
        JsonPrimitive value = new JsonPrimitive(id);
        ids.remove(value);
        if (in) {
            ids.add(value);
        }
    }

    /** Whether the user has marked the item (marks: "collects", "wants"; {user_id, kind, id}). */
    static boolean marked(JsonObject data, String marks, JsonObject user, String kind, String id) {
        return user != null && markOf(data, marks, user, kind, id) != null;
    }

    static void mark(JsonObject data, String marks, JsonObject user, String kind, String id, boolean on) {
        JsonObject held = markOf(data, marks, user, kind, id);
        if (on && held == null) {
            JsonObject mark = new JsonObject();
            mark.add("user_id", user.get("id"));
            mark.addProperty("kind", kind);
            mark.addProperty("id", id);
            list(data, marks).add(mark);
        } else if (!on && held != null) {
            list(data, marks).remove(held);
        }
    }

    /** The ids of the user's marks of a kind, in the order made. */
    static List<String> markedIds(JsonObject data, String marks, JsonObject user, String kind) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : list(data, marks)) {
            if (is(e.getAsJsonObject(), "user_id", str(user, "id")) && is(e.getAsJsonObject(), "kind", kind)) {
                ids.add(str(e.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    private static JsonObject markOf(JsonObject data, String marks, JsonObject user, String kind, String id) {
        for (JsonElement e : list(data, marks)) {
            JsonObject m = e.getAsJsonObject();
            if (is(m, "user_id", str(user, "id")) && is(m, "kind", kind) && is(m, "id", id)) {
                return m;
            }
        }
        return null;
    }

    /** The user's paid order ("orders", status "1") of a type ("1" course, "3" book, "video") for an item. */
    static JsonObject paidOrder(JsonObject data, JsonObject user, String type, String id) {
        for (JsonElement e : list(data, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (user != null && is(o, "user_id", str(user, "id")) && is(o, "type", type) && is(o, "course_id", id) && is(o, "status", "1")) {
                return o;
            }
        }
        return null;
    }

    /** The user's paid orders of a type, newest first. */
    static JsonArray paidOrders(JsonObject data, JsonObject user, String type) {
        return reversed(filter(list(data, "orders"), o -> is(o, "user_id", str(user, "id")) && is(o, "type", type) && is(o, "status", "1")));
    }

    static String nameOf(JsonObject data, String list, String id) {
        JsonObject item = find(list(data, list), "id", id);
        return item == null ? "" : str(item, "name");
    }

    /** A lesson's start (seconds), from start_time or its day relative to today and time "at". */
    static long startOf(JsonObject lesson) {
        if (lesson.has("start_time")) {
            return Long.parseLong(str(lesson, "start_time"));
        }
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(lesson.get("day").getAsInt());
        return day.atTime(java.time.LocalTime.parse(str(lesson, "at"))).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    static String dateOf(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** "0" to come, "1" on now, "2" over. */
    static String lessonStatus(JsonObject lesson) {
        long start = startOf(lesson);
        long now = System.currentTimeMillis() / 1000;
        return now < start ? "0" : now < start + number(str(lesson, "class_time"), 0) * 60L ? "1" : "2";
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean is(JsonObject o, String name, String value) {
        return value != null && value.equals(str(o, name));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject find(JsonArray list, String name, String value) {
        for (JsonElement e : list) {
            if (is(e.getAsJsonObject(), name, value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray filter(JsonArray list, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The items the user owns (user_id matches). */
    static JsonArray mine(JsonObject data, String name, JsonObject user) {
        return filter(list(data, name), o -> is(o, "user_id", str(user, "id")));
    }

    static JsonArray reversed(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    /** One page of the list, by the page (from 1) and limit fields the app sends. */
    static JsonArray page(JsonArray list, ApiStandIn.Request r) {
        return page(list, r.get("page"), r.get("limit"));
    }

    static JsonArray page(JsonArray list, String page, String limit) {
        int p = Math.max(1, number(page, 1));
        int l = Math.max(1, number(limit, 10));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * l; i < Math.min(list.size(), p * l); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String nextId(JsonArray list, String name) {
        int max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, number(str(e.getAsJsonObject(), name), 0));
        }
        return String.valueOf(max + 1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Epoch seconds as the date text the app prints as it comes. */
    static String dateTime(String seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds) * 1000));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A copy holding just the named fields. */
    static JsonObject pick(JsonObject o, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            if (o.has(name)) {
                out.add(name, o.get(name));
            }
        }
        return out;
    }

    /** Every value of a repeated form field (grade_id=1&grade_id=2, imgs[]=…). */
    static List<String> all(ApiStandIn.Request r, String name) {
        List<String> values = new ArrayList<>();
        String form = new String(r.body, StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // not a form body
            }
        }
        if (values.isEmpty() && r.get(name) != null) {
            values.add(r.get(name));
        }
        return values;
    }

    /** The held user in the app's User shape: mobile and country code apart, money and score. */
    static JsonObject userJson(JsonObject u) {
        JsonObject out = new JsonObject();
        String account = str(u, "mobile");
        int dash = account.indexOf('-');
        out.addProperty("user_id", str(u, "id"));
        out.addProperty("access_token", str(u, "access_token"));
        out.addProperty("nickname", str(u, "nickname"));
        out.addProperty("real_name", str(u, "real_name"));
        out.addProperty("avatar", str(u, "avatar"));
        out.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
        out.addProperty("birthday", str(u, "birthday"));
        out.addProperty("account", account);
        out.addProperty("mobile", account.substring(dash + 1));
        out.addProperty("country_code", dash < 0 ? "86" : account.substring(0, dash));
        for (String name : new String[]{"country", "province", "city", "county", "remark", "wx_id", "wx_name", "wy_uuid", "wy_token"}) {
            out.addProperty(name, str(u, name));
        }
        out.addProperty("score", str(u, "integral"));
        out.addProperty("money", str(u, "balance"));
        out.addProperty("is_oto", u.has("is_oto") ? u.get("is_oto").getAsInt() : 0);
        out.addProperty("is_traffic_alert", u.has("is_traffic_alert") ? u.get("is_traffic_alert").getAsInt() : 1);
        // The app only asks whether a payment password is set; the password itself stays here.
        out.addProperty("pay_password", empty(str(u, "pay_password")) ? "" : "1");
        return out;
    }

    private CommonServiceEndpoints() {
    }
}
