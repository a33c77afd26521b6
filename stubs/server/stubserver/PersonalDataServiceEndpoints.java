package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.Function;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;
import static stubserver.CommonServiceEndpoints.all;
import static stubserver.CommonServiceEndpoints.copy;
import static stubserver.CommonServiceEndpoints.empty;
import static stubserver.CommonServiceEndpoints.filter;
import static stubserver.CommonServiceEndpoints.find;
import static stubserver.CommonServiceEndpoints.ids;
import static stubserver.CommonServiceEndpoints.is;
import static stubserver.CommonServiceEndpoints.list;
import static stubserver.CommonServiceEndpoints.nextId;
import static stubserver.CommonServiceEndpoints.now;
import static stubserver.CommonServiceEndpoints.number;
import static stubserver.CommonServiceEndpoints.okMsg;
import static stubserver.CommonServiceEndpoints.page;
import static stubserver.CommonServiceEndpoints.reversed;
import static stubserver.CommonServiceEndpoints.str;
import static stubserver.CommonServiceEndpoints.today;
import static stubserver.CommonServiceEndpoints.userJson;

/**
 * The stand-in's answers to PersonalDataService: the signed-in user's profile, password, payment
 * password and phone, messages, records, collections, purchases and wants. All act for the user
 * the access-token names (401 otherwise).
 */
final class PersonalDataServiceEndpoints {

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        mine(api, "/user/update-info", (r, user) -> {
            if (!empty(r.get("avatar"))) {
                user.addProperty("avatar", r.get("avatar"));
            }
            if (!empty(r.get("nickname"))) {
                user.addProperty("nickname", r.get("nickname"));
            }
            if (r.get("sex") != null) {
                user.addProperty("sex", number(r.get("sex"), 0));
            }
            return okMsg(null, "修改成功");
        });
        mine(api, "/user/add-feedback", (r, user) -> {
            if (empty(r.get("content"))) {
                return fail(400, "请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", nextId(list(data, "feedbacks"), "id"));
            feedback.add("user_id", user.get("id"));
            feedback.addProperty("content", r.get("content"));
            JsonArray imgs = new JsonArray();
            all(r, "imgs[]").forEach(imgs::add);
            feedback.add("imgs", imgs);
            feedback.addProperty("created_time", now());
            list(data, "feedbacks").add(feedback);
            return okMsg(null, "提交成功");
        });
        mine(api, "/user/get-sign-in-records", (r, user) -> {
            // month comes as "2024-5" or "2024-05"
            String[] month = (empty(r.get("month")) ? today().substring(0, 7) : r.get("month")).split("-");
            JsonArray list = new JsonArray();
            for (JsonElement e : CommonServiceEndpoints.mine(data, "sign_records", user)) {
                if (!e.getAsJsonObject().has("date")) {
                    continue;
                }
                String[] date = str(e.getAsJsonObject(), "date").split("-");
                if (month.length > 1 && number(date[0], -1) == number(month[0], -2) && number(date[1], -1) == number(month[1], -2)) {
                    list.add(CommonServiceEndpoints.pick(e.getAsJsonObject(), "date", "score"));
                }
            }
            return ok(list);
        });
        mine(api, "/user/get-info", (r, user) -> ok(userJson(user)));
        mine(api, "/user/get-score-record", (r, user) -> ok(page(reversed(filter(CommonServiceEndpoints.mine(data, "score_records", user),
                s -> empty(r.get("type")) || is(s, "type", r.get("type")))), r)));
        // the app sends its page number as "id"
        mine(api, "/user/get-wallet-record", (r, user) -> ok(page(reversed(CommonServiceEndpoints.mine(data, "wallet_records", user)),
                r.get("id"), r.get("limit"))));
        // "type" names the channel: "0" the platform's notices, "2" the user's course notices
        mine(api, "/user/get-system-msg-list", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : reversed(CommonServiceEndpoints.mine(data, "messages", user))) {
                if (empty(r.get("type")) || is(e.getAsJsonObject(), "channel", r.get("type"))) {
                    list.add(message(e.getAsJsonObject()));
                }
            }
            return ok(page(list, r));
        });
        mine(api, "/user/get-system-msg-info", (r, user) -> {
            JsonObject msg = myMessage(data, user, r.get("id"));
            if (msg == null) {
                return fail(400, "消息不存在");
            }
            msg.addProperty("unread", "1");
            return ok(message(msg));
        });
        mine(api, "/user/get-unread-system-msg-count", (r, user) -> {
            JsonObject count = new JsonObject();
            count.addProperty("total", String.valueOf(unread(data, user, "0")));
            return ok(count);
        });
        mine(api, "/user/del-system-msg", (r, user) -> {
            JsonObject msg = myMessage(data, user, r.get("id"));
            if (msg == null) {
                return fail(400, "消息不存在");
            }
            list(data, "messages").remove(msg);
            return okMsg(null, "删除成功");
        });
        mine(api, "/user/del-system-msg-batch", (r, user) -> batch(data, user, r, msg -> list(data, "messages").remove(msg)));
        mine(api, "/user/read-system-msg-batch", (r, user) -> batch(data, user, r, msg -> {
            msg.addProperty("unread", "1");
            return true;
        }));
        mine(api, "/user/change-mobile-check", (r, user) -> {
            String error = LoginServiceEndpoints.checkCode(api, userJson(user).get("mobile").getAsString(), r.get("sms_id"), r.get("sms_code"));
            if (error != null) {
                return fail(400, error);
            }
            user.addProperty("change_mobile_auth", UUID.randomUUID().toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("auth_token", str(user, "change_mobile_auth"));
            return ok(answer);
        });
        mine(api, "/user/change-mobile", (r, user) -> {
            // the auth the check step gave, when the app passes it on
            if (!empty(r.get("auth_token")) && !is(user, "change_mobile_auth", r.get("auth_token"))) {
                return fail(400, "请先验证原手机号");
            }
            String error = LoginServiceEndpoints.checkCode(api, r.get("mobile"), r.get("sms_id"), r.get("sms_code"));
            if (error != null) {
                return fail(400, error);
            }
            String account = LoginServiceEndpoints.account(r.get("country_code"), r.get("mobile"));
            if (find(list(data, "users"), "mobile", account) != null) {
                return fail(400, "该手机号已绑定其他账号");
            }
            user.addProperty("mobile", account);
            user.remove("change_mobile_auth");
            return okMsg(null, "修改成功");
        });
        mine(api, "/user/edit-password", (r, user) -> {
            if (!is(user, "password", r.get("old_password"))) {
                return fail(400, "原密码错误");
            }
            if (empty(r.get("password")) || r.get("password").length() < 6) {
                return fail(400, "密码至少6位");
            }
            user.addProperty("password", r.get("password"));
            return okMsg(null, "修改成功");
        });
        mine(api, "/v3-user/set-payment-password", (r, user) -> {
            if (!is(userJson(user), "mobile", r.get("mobile"))) {
                return fail(400, "请使用绑定的手机号");
            }
            String error = LoginServiceEndpoints.checkCode(api, r.get("mobile"), r.get("sms_id"), r.get("sms_code"));
            if (error != null) {
                return fail(400, error);
            }
            return setPayPassword(user, r.get("password"), r.get("confirm_pass"));
        });
        mine(api, "/v3-user/change-password", (r, user) -> {
            if (!is(user, "pay_password", r.get("original_password"))) {
                return fail(400, "原支付密码错误");
            }
            return setPayPassword(user, r.get("password"), r.get("confirm_pass"));
        });
        mine(api, "/user/check-pay-password", (r, user) -> {
            if (empty(str(user, "pay_password")) || !is(user, "pay_password", r.get("pay_password"))) {
                return fail(400, "支付密码错误");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("is_check", 1);
            return ok(answer);
        });
        mine(api, "/user/set-user-address-info", (r, user) -> {
            for (String name : new String[]{"country", "province", "city", "county"}) {
                user.addProperty(name, r.get(name) == null ? "" : r.get(name));
            }
            return ok(userJson(user));
        });
        mine(api, "/v3-user/get-student-info", (r, user) -> {
            JsonObject info = user.has("student_info") ? copy(user.getAsJsonObject("student_info")) : new JsonObject();
            info.addProperty("user_id", user.get("id").getAsInt());
            JsonObject grade = find(list(data, "grades"), "id", str(info, "interest_grade"));
            info.addProperty("grade_name", grade == null ? "" : str(grade, "name"));
            return ok(info);
        });
        mine(api, "/v3-study/become-teacher", (r, user) -> {
            if (user.has("teacher_application")) {
                return fail(400, "已提交申请，请等待审核");
            }
            user.addProperty("teacher_application", now());
            return okMsg(null, "申请已提交");
        });
        mine(api, "/v3-my-question-bank/book-collection", (r, user) -> {
            JsonArray list = new JsonArray();
            for (String id : CommonServiceEndpoints.markedIds(data, "wants", user, "book")) {
                JsonObject book = find(list(data, "books"), "id", id);
                if (book != null) {
                    list.add(workbook(data, book));
                }
            }
            return ok(page(list, r));
        });
        mine(api, "/user/get-live-class-buy-list", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : CommonServiceEndpoints.paidOrders(data, user, "1")) {
                JsonObject order = e.getAsJsonObject();
                JsonArray lessons = filter(list(data, "lessons"), l -> is(l, "course_id", str(order, "course_id")));
                if (sent(r, "is_today", "1") && filter(lessons, l -> CommonServiceEndpoints.dateOf(CommonServiceEndpoints.startOf(l)).equals(today())).size() == 0) {
                    continue;
                }
                boolean over = lessons.size() > 0 && filter(lessons, l -> !"2".equals(CommonServiceEndpoints.lessonStatus(l))).size() == 0;
                if (!empty(r.get("is_over")) && over != sent(r, "is_over", "1")) {
                    continue;
                }
                list.add(bought(order, find(list(data, "courses"), "id", str(order, "course_id"))));
            }
            return ok(page(list, r));
        });
        mine(api, "/user/get-video-class-buy-list", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : CommonServiceEndpoints.paidOrders(data, user, "video")) {
                list.add(bought(e.getAsJsonObject(), find(list(data, "video_classes"), "id", str(e.getAsJsonObject(), "course_id"))));
            }
            return ok(page(list, r));
        });
        mine(api, "/user/get-live-class-collect-list", (r, user) -> ok(page(collected(data, user, "live", "courses"), r)));
        mine(api, "/user/get-video-class-collect-list", (r, user) -> ok(page(collected(data, user, "video", "video_classes"), r)));
        mine(api, "/user/get-want-to-learn-lists", (r, user) -> {
            JsonArray list = new JsonArray();
            for (String id : CommonServiceEndpoints.markedIds(data, "wants", user, "course")) {
                JsonObject course = find(list(data, "courses"), "id", id);
                if (course != null) {
                    list.add(CommonServiceEndpoints.pick(course, "id", "title", "cover_plan", "price"));
                }
            }
            return ok(list);
        });
        mine(api, "/v3-user/get-want-to-learn-lists", (r, user) ->
                ok(page(courses(data, user, CommonServiceEndpoints.markedIds(data, "wants", user, "course")), r)));
        mine(api, "/v3-user/get-course-collection", (r, user) ->
                ok(page(courses(data, user, CommonServiceEndpoints.markedIds(data, "collects", user, "live")), r)));
        mine(api, "/v3-study/get-directory", (r, user) -> {
            // my_course_id: a lesson of a paid course, as the lesson lists hand it out, or the id of the paid order of the course
            JsonObject lesson = find(UserServiceEndpoints.lessons(data, user), "id", r.get("my_course_id"));
            JsonObject order = find(CommonServiceEndpoints.paidOrders(data, user, "1"), "id", r.get("my_course_id"));
            if (lesson == null && order == null) {
                // a lesson of an open class the user bought or wants: the directory is that class's lessons
                java.util.List<JsonObject> open = IndexEndpoints.openLessons(data, user);
                JsonObject chapter = open.stream().filter(l -> is(l, "id", r.get("my_course_id"))).findFirst().orElse(null);
                if (chapter == null) {
                    return fail(400, "课程不存在");
                }
                JsonArray list = new JsonArray();
                open.stream().filter(l -> is(l, "open_class_id", str(chapter, "open_class_id"))).forEach(list::add);
                JsonObject directory = new JsonObject();
                directory.add("list", list);
                directory.add("catalog", chapter);
                return ok(directory);
            }
            String course = str(lesson != null ? lesson : order, "course_id");
            JsonArray lessons = filter(UserServiceEndpoints.lessons(data, user), l -> is(l, "course_id", course));
            JsonObject directory = new JsonObject();
            directory.add("list", lessons);
            JsonObject next = lesson;
            for (JsonElement l : lessons) {
                if (next == null && !"2".equals(str(l.getAsJsonObject(), "status"))) {
                    next = l.getAsJsonObject();
                }
            }
            directory.add("catalog", next != null ? next : lessons.size() > 0 ? lessons.get(lessons.size() - 1) : null);
            return ok(directory);
        });
    }

    interface ForUser {
        JsonElement answer(ApiStandIn.Request r, JsonObject user);
    }

    /** Routes an endpoint that acts for the signed-in user: 401 without a known token. */
    static void mine(ApiStandIn api, String path, ForUser handler) {
        api.route(path, r -> {
            JsonObject user = r.user();
            return user == null ? fail(401, "认证失败") : handler.answer(r, user);
        });
    }

    private static boolean sent(ApiStandIn.Request r, String name, String value) {
        return value.equals(r.get(name));
    }

    private static JsonElement setPayPassword(JsonObject user, String password, String confirm) {
        if (password == null || !password.matches("\\d{6}")) {
            return fail(400, "支付密码为6位数字");
        }
        if (!password.equals(confirm)) {
            return fail(400, "两次输入的密码不一致");
        }
        user.addProperty("pay_password", password);
        return okMsg(null, "设置成功");
    }

    private static JsonObject myMessage(JsonObject data, JsonObject user, String id) {
        JsonObject msg = find(list(data, "messages"), "id", id);
        return msg != null && is(msg, "user_id", str(user, "id")) ? msg : null;
    }

    /** How many of the user's messages in the channel are unread ("unread" "0", as the app reads it). */
    static int unread(JsonObject data, JsonObject user, String channel) {
        return filter(CommonServiceEndpoints.mine(data, "messages", user), m -> is(m, "channel", channel) && is(m, "unread", "0")).size();
    }

    /** The MessageListBean shape of a held message. */
    private static JsonObject message(JsonObject msg) {
        JsonObject out = copy(msg);
        out.remove("user_id");
        out.remove("channel");
        out.addProperty("unread_num", "0".equals(str(msg, "unread")) ? "1" : "0");
        return out;
    }

    /** The JSON body {"msg_id_list":[…]}: does the work on each of the user's messages named. */
    private static JsonElement batch(JsonObject data, JsonObject user, ApiStandIn.Request r, Function<JsonObject, Boolean> work) {
        JsonArray idList;
        try {
            JsonElement body = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            idList = body.getAsJsonObject().getAsJsonArray("msg_id_list");
        } catch (RuntimeException e) {
            return fail(400, "参数错误");
        }
        if (idList == null || idList.size() == 0) {
            return fail(400, "请选择消息");
        }
        for (JsonElement id : idList) {
            JsonObject msg = myMessage(data, user, id.getAsString());
            if (msg != null) {
                work.apply(msg);
            }
        }
        return okMsg(null, "操作成功");
    }

    private static JsonObject bought(JsonObject order, JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("class_id", str(order, "course_id"));
        out.addProperty("title", str(order, "title"));
        out.addProperty("banner", str(order, "cover"));
        out.addProperty("money", str(order, "price"));
        out.addProperty("currency", item == null ? "0" : str(item, "currency"));
        out.addProperty("order_no", str(order, "order_sn"));
        return out;
    }

    /** The user's collected classes of one kind, in the CollectLiveBean shape. */
    private static JsonArray collected(JsonObject data, JsonObject user, String kind, String classes) {
        JsonArray list = new JsonArray();
        for (String id : CommonServiceEndpoints.markedIds(data, "collects", user, kind)) {
            JsonObject c = find(list(data, classes), "id", id);
            if (c != null) {
                JsonObject item = new JsonObject();
                item.addProperty("class_id", str(c, "id"));
                item.addProperty("title", str(c, "title"));
                item.addProperty("banner", str(c, c.has("banner") ? "banner" : "cover_plan"));
                item.addProperty("money", str(c, c.has("money") ? "money" : "price"));
                item.addProperty("currency", str(c, "currency"));
                item.addProperty("order_no", "");
                list.add(item);
            }
        }
        return list;
    }

    /** The courses the ids name, in the FreeAuditionEntity shape. */
    static JsonArray courses(JsonObject data, JsonObject user, java.util.List<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject course = find(list(data, "courses"), "id", id);
            if (course != null) {
                list.add(LearnServiceEndpoints.audition(data, user, course));
            }
        }
        return list;
    }

    /** A held book in the WorkBookEntity shape (cover is a list there). */
    static JsonObject workbook(JsonObject data, JsonObject book) {
        JsonObject out = copy(book);
        JsonElement cover = book.get("cover");
        if (cover != null && cover.isJsonPrimitive()) {
            JsonArray covers = new JsonArray();
            covers.add(cover);
            out.add("cover", covers);
        }
        JsonElement tags = book.get("tag");
        if (tags != null && tags.isJsonArray()) {
            JsonArray fixed = new JsonArray();
            for (JsonElement t : tags.getAsJsonArray()) {
                JsonObject tag = copy(t.getAsJsonObject());
                tag.addProperty("id", number(str(tag, "id"), 0));
                fixed.add(tag);
            }
            out.add("tag", fixed);
        }
        return out;
    }

    private PersonalDataServiceEndpoints() {
    }
}
