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
            for (JsonElement e : filter(list(data, "coursewares"), c -> is(c, "class_id", r.get("class_id")))) {
                JsonObject item = pick(e.getAsJsonObject(), "id", "name", "url");
                item.addProperty("status", "0");
                list.add(item);
            }
            return ok(list);
        });
        mine(api, "/v3-study/my-courses", (r, user) -> {
            Map<String, JsonObject> courses = new LinkedHashMap<>();
            for (JsonElement e : UserServiceEndpoints.lessons(data, user)) {
                JsonObject lesson = e.getAsJsonObject();
                JsonObject course = courses.computeIfAbsent(str(lesson, "course_id"), id -> {
                    JsonObject c = copy(lesson);
                    c.addProperty("total_class_time", "0");
                    c.addProperty("have_been_in_class", "0");
                    return c;
                });
                if (is(lesson, "status", "3")) {
                    continue;
                }
                course.addProperty("total_class_time", String.valueOf(Integer.parseInt(str(course, "total_class_time")) + 1));
                if (is(lesson, "status", "1")) {
                    course.addProperty("have_been_in_class", String.valueOf(Integer.parseInt(str(course, "have_been_in_class")) + 1));
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject course : courses.values()) {
                course.addProperty("rest_of_class_time", String.valueOf(Integer.parseInt(str(course, "total_class_time"))
                        - Integer.parseInt(str(course, "have_been_in_class"))));
                course.addProperty("now_date_time", now());
                list.add(course);
            }
            return ok(list);
        });
        api.route("/v3-study/recommend", r -> ok(page(filter(list(data, "courses"), c -> !is(c, "id", r.get("catalogue_id"))), r)));
        mine(api, "/v3-study/changing-classes", (r, user) -> {
            JsonObject lesson = lesson(data, user, r.get("my_course_id"), r.get("catalogue_id"));
            if (lesson == null) {
                return fail(400, "课程不存在");
            }
            if (!is(lesson, "status", "0")) {
                return fail(400, "该课时不能调课");
            }
            if (empty(r.get("now_start_time"))) {
                return fail(400, "请选择上课时间");
            }
            lesson.addProperty("start_time", r.get("now_start_time"));
            lesson.addProperty("remark", r.get("remark"));
            return okMsg(null, "调课成功");
        });
        mine(api, "/v3-study/cancel", (r, user) -> {
            JsonObject lesson = lesson(data, user, r.get("my_course_id"), r.get("catalogue_id"));
            if (lesson == null) {
                return fail(400, "课程不存在");
            }
            if (!is(lesson, "status", "0")) {
                return fail(400, "该课时不能取消");
            }
            lesson.addProperty("status", "3");
            lesson.addProperty("my_course_status", "3");
            lesson.addProperty("remark", r.get("remark"));
            return okMsg(null, "已取消");
        });
        mine(api, "/v3-study/add-classes", (r, user) -> {
            JsonObject order = null;
            for (JsonElement e : CommonServiceEndpoints.mine(data, "course_orders", user)) {
                if (is(e.getAsJsonObject(), "course_id", r.get("live_id")) && is(e.getAsJsonObject(), "status", "1")) {
                    order = e.getAsJsonObject();
                }
            }
            if (order == null) {
                return fail(400, "请先购买该课程");
            }
            if (empty(r.get("class_time"))) {
                return fail(400, "请选择上课时间");
            }
            JsonArray lessons = filter(CommonServiceEndpoints.mine(data, "my_courses", user), l -> is(l, "course_id", r.get("live_id")));
            JsonObject lesson = lessons.size() > 0 ? copy(lessons.get(0).getAsJsonObject()) : new JsonObject();
            lesson.addProperty("id", nextId(list(data, "my_courses"), "id"));
            lesson.add("user_id", user.get("id"));
            lesson.addProperty("course_id", r.get("live_id"));
            lesson.addProperty("live_class_id", r.get("live_id"));
            lesson.addProperty("title", str(order, "title"));
            lesson.addProperty("name", "第" + (lessons.size() + 1) + "课时");
            lesson.addProperty("status", "0");
            lesson.addProperty("my_course_status", "0");
            lesson.addProperty("start_time", r.get("class_time"));
            lesson.addProperty("remark", r.get("remark"));
            list(data, "my_courses").add(lesson);
            return okMsg(null, "约课成功");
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
            return ok(null);
        });
        mine(api, "/v3-study/judge", (r, user) -> ok(filter(UserServiceEndpoints.lessons(data, user),
                l -> is(l, "live_class_id", r.get("live_class_id")))));
        mine(api, "/v3-user/subject-setting", (r, user) -> {
            if (empty(r.get("subject_id"))) {
                return fail(400, "请选择科目");
            }
            user.addProperty("subject_id", r.get("subject_id"));
            return okMsg(null, "设置成功");
        });
        api.route("/v3-study/get-course-introduction", r -> {
            JsonObject course = find(list(data, "courses"), "id", r.get("course_id"));
            if (course == null) {
                return fail(400, "课程不存在");
            }
            JsonObject out = copy(course);
            JsonObject user = r.user();
            boolean bought = user != null && filter(CommonServiceEndpoints.mine(data, "course_orders", user),
                    o -> is(o, "course_id", r.get("course_id")) && is(o, "status", "1")).size() > 0;
            out.addProperty("is_purchase", bought ? 1 : 0);
            out.addProperty("is_want_to_learn", user != null && ids(user, "want_to_learn_courses").contains(new JsonPrimitive(r.get("course_id"))) ? "1" : "0");
            for (String name : new String[]{"price", "total_price", "member_price", "total_member_price"}) {
                if (out.has(name)) {
                    out.addProperty(name, str(out, name));
                }
            }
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
            for (JsonElement e : reversed(CommonServiceEndpoints.mine(data, "course_orders", user))) {
                list.add(order(e.getAsJsonObject()));
            }
            return ok(page(list, r));
        });
        mine(api, "/v3-user/order-details", (r, user) -> {
            JsonObject order = find(CommonServiceEndpoints.mine(data, "course_orders", user), "order_id", r.get("order_id"));
            return order == null ? fail(400, "订单不存在") : ok(order(order));
        });
    }

    private static JsonObject order(JsonObject order) {
        return pick(order, "order_id", "order_no", "course_id", "type", "title", "cover_plan", "total_class_time", "status", "money",
                "pay_amount", "preferential_amount", "created_time");
    }

    /** The user's lesson by my_course_id, else by catalogue id. */
    private static JsonObject lesson(JsonObject data, JsonObject user, String myCourseId, String catalogueId) {
        JsonArray mine = CommonServiceEndpoints.mine(data, "my_courses", user);
        JsonObject lesson = find(mine, "id", myCourseId);
        return lesson != null ? lesson : find(mine, "catalog_id", catalogueId);
    }

    private LearnServiceEndpoints() {
    }
}
