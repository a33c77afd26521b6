package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;
import static stubserver.CommonServiceEndpoints.copy;
import static stubserver.CommonServiceEndpoints.empty;
import static stubserver.CommonServiceEndpoints.filter;
import static stubserver.CommonServiceEndpoints.find;
import static stubserver.CommonServiceEndpoints.ids;
import static stubserver.CommonServiceEndpoints.is;
import static stubserver.CommonServiceEndpoints.list;
import static stubserver.CommonServiceEndpoints.nextId;
import static stubserver.CommonServiceEndpoints.now;
import static stubserver.CommonServiceEndpoints.okMsg;
import static stubserver.CommonServiceEndpoints.page;
import static stubserver.CommonServiceEndpoints.pick;
import static stubserver.CommonServiceEndpoints.reversed;
import static stubserver.CommonServiceEndpoints.str;
import static stubserver.PersonalDataServiceEndpoints.mine;

/**
 * The stand-in's answers to LearnService: video class categories and courseware, the user's
 * courses and lessons (change, cancel, add), class chat records, the questionnaire, course
 * introductions and the user's orders.
 */
final class LearnServiceEndpoints {

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        api.route("/setting/get-video-class-category", r -> ok(list(data, "video_class_categories")));
        api.route("/setting/get-video-class-subjects", r -> ok(list(data, "video_class_subjects")));
        api.route("/video-class/get-video-class-courseware-info", r -> {
            JsonObject ware = find(list(data, "coursewares"), "id", r.get("id"));
            return ware == null ? fail(400, "课件不存在") : ok(pick(ware, "imgs"));
        });
        api.route("/video-class/get-video-class-courseware-list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : filter(list(data, "coursewares"), c -> is(c, "course_id", r.get("class_id")))) {
                JsonObject item = pick(e.getAsJsonObject(), "id", "name", "url");
                item.addProperty("status", "0");
                list.add(item);
            }
            return ok(list);
        });
        // the courses bought, each with its next lesson (or its last); id is the course's, which the
        // app sends to get-course-info to renew a course with no class hours left
        mine(api, "/v3-study/my-courses", (r, user) -> {
            Map<String, JsonObject> courses = new LinkedHashMap<>();
            for (JsonElement e : UserServiceEndpoints.lessons(data, user)) {
                JsonObject lesson = e.getAsJsonObject();
                JsonObject held = courses.get(str(lesson, "course_id"));
                if (held == null || "2".equals(str(held, "status"))) {
                    courses.put(str(lesson, "course_id"), lesson);
                }
            }
            JsonArray list = new JsonArray();
            courses.values().forEach(lesson -> {
                lesson.add("id", lesson.get("course_id"));
                list.add(lesson);
            });
            return ok(list);
        });
        api.route("/v3-study/recommend", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : filter(list(data, "courses"), c -> !is(c, "id", r.get("catalogue_id")) && is(c, "recommend", "1"))) {
                list.add(audition(data, r.user(), c.getAsJsonObject()));
            }
            return ok(page(list, r));
        });
        // changing, cancelling and adding lessons are applications the teacher answers ("applications")
        mine(api, "/v3-study/changing-classes", (r, user) -> {
            JsonObject lesson = lesson(data, user, r.get("catalogue_id"));
            if (lesson == null) {
                return fail(400, "课程不存在");
            }
            if (!is(lesson, "status", "0")) {
                return fail(400, "该课时不能调课");
            }
            if (empty(r.get("now_start_time"))) {
                return fail(400, "请选择上课时间");
            }
            apply(data, user, 2, lesson, r.get("now_start_time"), r.get("remark"));
            return okMsg(null, "调课申请已提交");
        });
        mine(api, "/v3-study/cancel", (r, user) -> {
            JsonObject lesson = lesson(data, user, r.get("catalogue_id"));
            if (lesson == null) {
                return fail(400, "课程不存在");
            }
            if (!is(lesson, "status", "0")) {
                return fail(400, "该课时不能取消");
            }
            apply(data, user, 3, lesson, "", r.get("remark"));
            return okMsg(null, "取消申请已提交");
        });
        mine(api, "/v3-study/add-classes", (r, user) -> {
            JsonObject order = CommonServiceEndpoints.paidOrder(data, user, "1", r.get("live_id"));
            if (order == null) {
                return fail(400, "请先购买该课程");
            }
            if (empty(r.get("class_time"))) {
                return fail(400, "请选择上课时间");
            }
            JsonArray lessons = filter(UserServiceEndpoints.lessons(data, user), l -> is(l, "course_id", r.get("live_id")));
            apply(data, user, 1, lessons.get(0).getAsJsonObject(), r.get("class_time"), r.get("remark"));
            return okMsg(null, "加课申请已提交");
        });
        mine(api, "/v3-study/save-chat", (r, user) -> {
            if (empty(r.get("meeting_room_number")) || empty(r.get("content"))) {
                return fail(400, "缺少聊天内容");
            }
            JsonObject chat = new JsonObject();
            chat.add("user_id", user.get("id"));
            chat.addProperty("meeting_room_number", r.get("meeting_room_number"));
            chat.addProperty("content", r.get("content"));
            chat.addProperty("created_time", now());
            list(data, "chat_records").add(chat);
            api.chat.say(r.get("meeting_room_number"), str(user, "nickname"), r.get("content"));
            return ok(null);
        });
        // the course's lessons the user may still apply to change; none: the app renews the course
        mine(api, "/v3-study/judge", (r, user) -> ok(filter(UserServiceEndpoints.lessons(data, user),
                l -> is(l, "course_id", r.get("live_class_id")) && is(l, "status", "0") && is(l, "my_course_status", "0"))));
        mine(api, "/v3-user/subject-setting", (r, user) -> {
            if (empty(r.get("subject_id"))) {
                return fail(400, "请选择科目");
            }
            // the app sends the chosen ids as a JSON array ("[1,3]"); get-subject reads them as subject_ids
            JsonElement ids;
            try {
                ids = new com.google.gson.JsonParser().parse(r.get("subject_id"));
            } catch (RuntimeException e) {
                return fail(400, "参数错误");
            }
            if (!ids.isJsonArray()) {
                return fail(400, "参数错误");
            }
            user.add("subject_ids", ids);
            return okMsg(null, "设置成功");
        });
        api.route("/v3-study/get-course-introduction", r -> {
            JsonObject course = find(list(data, "courses"), "id", r.get("course_id"));
            if (course == null) {
                return fail(400, "课程不存在");
            }
            JsonObject out = copy(course);
            JsonObject user = r.user();
            out.addProperty("is_purchase", CommonServiceEndpoints.paidOrder(data, user, "1", r.get("course_id")) != null ? 1 : 0);
            out.addProperty("is_want_to_learn", CommonServiceEndpoints.marked(data, "wants", user, "course", r.get("course_id")) ? "1" : "0");
            out.addProperty("is_member", user != null && UserServiceEndpoints.member(user) ? 1 : 0);
            out.addProperty("subject_name", CommonServiceEndpoints.nameOf(data, "subjects", str(course, "subject")));
            out.addProperty("create_time", str(course, "created_time"));
            return ok(out);
        });
        mine(api, "/v3-user/write-questionnaire", (r, user) -> {
            JsonObject info = new JsonObject();
            for (String name : new String[]{"study_abroad_day", "japanese_ability", "apply_school_type", "apply_school_area", "apply_school",
                    "interest_grade", "interest_subject", "main_direction"}) {
                info.addProperty(name, r.get(name) == null ? "" : r.get(name));
            }
            info.addProperty("created_time", now());
            user.add("student_info", info);
            for (String name : new String[]{"birthday", "country", "province", "city", "real_name"}) {
                if (!empty(r.get(name))) {
                    user.addProperty(name, r.get(name));
                }
            }
            if (!empty(r.get("sex"))) {
                user.addProperty("sex", CommonServiceEndpoints.number(r.get("sex"), 0));
            }
            return okMsg(null, "提交成功");
        });
        api.route("/school/get-main-direction-list", r -> ok(UserServiceEndpoints.names(filter(list(data, "main_directions"),
                d -> empty(r.get("grade_id")) || is(d, "grade_id", r.get("grade_id"))))));
        mine(api, "/v3-user/all-orders", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : reversed(CommonServiceEndpoints.mine(data, "orders", user))) {
                list.add(order(data, e.getAsJsonObject()));
            }
            return ok(page(list, r));
        });
        mine(api, "/v3-user/order-details", (r, user) -> {
            JsonObject order = find(CommonServiceEndpoints.mine(data, "orders", user), "id", r.get("order_id"));
            return order == null ? fail(400, "订单不存在") : ok(order(data, order));
        });
    }

    /** A held order as AllOrderEntity. */
    private static JsonObject order(JsonObject data, JsonObject order) {
        JsonObject out = pick(order, "course_id", "type", "title", "status", "created_time");
        out.addProperty("order_id", str(order, "id"));
        out.addProperty("order_no", str(order, "order_sn"));
        out.addProperty("cover_plan", str(order, "cover"));
        out.addProperty("total_class_time", String.valueOf("1".equals(str(order, "type"))
                ? filter(list(data, "lessons"), l -> is(l, "course_id", str(order, "course_id"))).size() : 0));
        out.addProperty("money", str(order, "price"));
        out.addProperty("pay_amount", str(order, "price"));
        out.addProperty("preferential_amount", "0.00");
        return out;
    }

    /** The user's lesson of a bought course by its id (the catalogue id). */
    private static JsonObject lesson(JsonObject data, JsonObject user, String catalogueId) {
        return find(UserServiceEndpoints.lessons(data, user), "id", catalogueId);
    }

    /** Files an application (1 add, 2 change, 3 cancel) for a lesson of a bought course. */
    private static void apply(JsonObject data, JsonObject user, int type, JsonObject lesson, String time, String remark) {
        JsonObject application = new JsonObject();
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        application.addProperty("id", nextId(list(data, "applications"), "id"));
        application.add("user_id", user.get("id"));
        application.addProperty("type", type);
        application.addProperty("status", "0");
        application.addProperty("course_id", str(lesson, "course_id"));
        application.addProperty("catalogue_id", str(lesson, "id"));
        application.addProperty("title", str(lesson, "title"));
        application.addProperty("banner", str(lesson, "cover_plan"));
        application.addProperty("total_class_time", str(lesson, "total_class_time"));
        application.addProperty("have_been_in_class", str(lesson, "have_been_in_class"));
        application.addProperty("remark", remark == null ? "" : remark);
        application.addProperty("info", "");
        // the app reads both times as epoch seconds: an added lesson's time, a changed lesson's new time
        application.addProperty("class_time", type == 1 ? seconds(time) : String.valueOf(CommonServiceEndpoints.startOf(lesson)));
        application.addProperty("now_start_time", type == 2 ? seconds(time) : "");
        application.addProperty("create_time", stamp);
        application.addProperty("update_time", stamp);
        list(data, "applications").add(application);
    }

    /** The app's "yyyy-MM-dd HH:mm" text as epoch seconds. */
    private static String seconds(String time) {
        return String.valueOf(java.time.LocalDateTime.parse(time, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
    }

    /** A held course as FreeAuditionEntity. */
    static JsonObject audition(JsonObject data, JsonObject user, JsonObject course) {
        JsonObject out = pick(course, "id", "open_type", "course_type", "title", "cover_plan", "cover", "live_type", "promotional_video",
                "class_hour", "teacher_salary", "created_time", "grade", "subject", "sold_out");
        out.addProperty("class_id", str(course, "id"));
        out.addProperty("price", Double.parseDouble(str(course, "price")));
        out.addProperty("member_price", Double.parseDouble(str(course, "member_price")));
        out.addProperty("total_price", Double.parseDouble(str(course, "price")));
        out.addProperty("total_member_price", Double.parseDouble(str(course, "member_price")));
        JsonObject teacher = find(list(data, "teachers"), "id", str(course, "teacher_id"));
        out.addProperty("teacher_name", teacher == null ? "" : str(teacher, "name"));
        out.addProperty("subject_name", CommonServiceEndpoints.nameOf(data, "subjects", str(course, "subject")));
        out.addProperty("grade_name", CommonServiceEndpoints.nameOf(data, "grades", str(course, "grade")));
        out.addProperty("sales_volume", str(course, "buy_num"));
        out.addProperty("is_whether", Double.parseDouble(str(course, "price")) <= 0 ? 0 : 1);
        out.addProperty("is_purchase", CommonServiceEndpoints.paidOrder(data, user, "1", str(course, "id")) != null ? 1 : 0);
        return out;
    }

    private LearnServiceEndpoints() {
    }
}
