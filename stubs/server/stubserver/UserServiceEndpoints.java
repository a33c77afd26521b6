package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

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
import static stubserver.CommonServiceEndpoints.number;
import static stubserver.CommonServiceEndpoints.okMsg;
import static stubserver.CommonServiceEndpoints.page;
import static stubserver.CommonServiceEndpoints.pick;
import static stubserver.CommonServiceEndpoints.str;
import static stubserver.CommonServiceEndpoints.today;
import static stubserver.PersonalDataServiceEndpoints.mine;

/**
 * The stand-in's answers to UserService: teachers and their small classes, the user's timetable,
 * trial classes, membership (orders stay unpaid), points tasks, courseware, schools and collected
 * news.
 */
final class UserServiceEndpoints {

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        // a plain user list (no BaseJson): public fields only
        api.route("/users", r -> {
            int since = number(r.get("since"), 0);
            int perPage = number(r.get("per_page"), 30);
            JsonArray list = new JsonArray();
            for (JsonElement e : list(data, "users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("id").getAsInt() > since && list.size() < perPage) {
                    JsonObject out = new JsonObject();
                    out.addProperty("user_id", str(user, "id"));
                    out.addProperty("nickname", str(user, "nickname"));
                    out.addProperty("avatar", str(user, "avatar"));
                    list.add(out);
                }
            }
            return list;
        });
        api.route("/teacher/get-little-class-list", r -> ok(page(teachers(data, r.get("country"), all(r, "grade_id"), all(r, "subject_id")), r)));
        api.route("/v3-teacher/get-little-class-list", r -> ok(page(teachers(data, r.get("country"),
                empty(r.get("grade_id")) ? null : List.of(r.get("grade_id")), empty(r.get("subject_id")) ? null : List.of(r.get("subject_id"))), r)));
        api.route("/teacher/get-little-class-info", r -> teacherInfo(data, r));
        api.route("/v3-teacher/get-little-class-info", r -> teacherInfo(data, r));
        mine(api, "/teacher/collect-teacher", (r, user) -> {
            if (find(list(data, "teachers"), "user_id", r.get("teacher_id")) == null) {
                return fail(400, "老师不存在");
            }
            CommonServiceEndpoints.set(ids(user, "collect_teachers"), r.get("teacher_id"), "1".equals(r.get("status")));
            return okMsg(null, "1".equals(r.get("status")) ? "收藏成功" : "已取消收藏");
        });
        api.route("/teacher/get-class-list", r -> {
            JsonObject teacher = find(list(data, "teachers"), "user_id", r.get("teacher_id"));
            return teacher == null ? fail(400, "老师不存在") : ok(page(ids(teacher, "classes"), r));
        });
        mine(api, "/user/get-teacher-collect-list", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : ids(user, "collect_teachers")) {
                JsonObject teacher = find(list(data, "teachers"), "user_id", id.getAsString());
                if (teacher != null) {
                    list.add(smallClass(teacher));
                }
            }
            return ok(page(list, r));
        });
        mine(api, "/v3-study/my-course", (r, user) -> {
            String date = empty(r.get("specific_date")) ? today() : r.get("specific_date");
            JsonObject learn = new JsonObject();
            learn.add("list", page(filter(lessons(data, user), l -> str(l, "start_time").startsWith(date)), r));
            JsonArray week = new JsonArray();
            Calendar day = calendar(date);
            for (int i = 0; i < 7; i++) {
                String d = format(day);
                JsonObject item = new JsonObject();
                item.addProperty("data", d);
                item.addProperty("type", d.equals(date) ? 2 : lessonsOn(data, user, d) > 0 ? 1 : 0);
                week.add(item);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            learn.add("list1", week);
            return ok(learn);
        });
        mine(api, "/v3-study/get-monthly-courses", (r, user) -> {
            String date = empty(r.get("specific_date")) ? today() : r.get("specific_date");
            String[] parts = date.split("-");
            Calendar day = Calendar.getInstance();
            day.clear();
            day.set(number(parts[0], 2024), number(parts.length > 1 ? parts[1] : "1", 1) - 1, 1);
            int month = day.get(Calendar.MONTH);
            JsonArray list = new JsonArray();
            while (day.get(Calendar.MONTH) == month) {
                JsonObject item = new JsonObject();
                item.addProperty("data", format(day));
                item.addProperty("curriculum", lessonsOn(data, user, format(day)));
                list.add(item);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return ok(list);
        });
        mine(api, "/user/trial-live-class", (r, user) -> {
            if (empty(r.get("live_class_id"))) {
                return fail(400, "缺少课程");
            }
            if (!empty(str(user, "trial_expire")) && str(user, "trial_expire").compareTo(today()) < 0) {
                return fail(400, "试听资格已过期");
            }
            if (ids(user, "trial_live_classes").contains(new JsonPrimitive(r.get("live_class_id")))) {
                return fail(400, "已预约过该课程的试听");
            }
            ids(user, "trial_live_classes").add(r.get("live_class_id"));
            return okMsg(null, "预约成功");
        });
        mine(api, "/user/offline-class-management", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : CommonServiceEndpoints.mine(data, "offline_classes", user)) {
                list.add(pick(e.getAsJsonObject(), "name", "class_schedule"));
            }
            return ok(list);
        });
        mine(api, "/user/get-trial-date", (r, user) -> {
            JsonObject trial = new JsonObject();
            trial.addProperty("expire_date", str(user, "trial_expire") == null ? "" : str(user, "trial_expire"));
            return ok(trial);
        });
        api.route("/setting/get-home-video", r -> ok(data.get("home_video")));
        mine(api, "/v3-member/my-members", (r, user) -> {
            JsonObject info = copy(data.getAsJsonObject("member_cards"));
            String until = str(user, "member_until");
            boolean member = !empty(until) && until.compareTo(today()) >= 0;
            info.addProperty("status", member ? 1 : 0);
            info.addProperty("due_date", member ? until : "");
            info.addProperty("tips", member ? "会员有效期至" + until : "开通会员，享会员价课程与免费题库");
            info.addProperty("is_automatic_renewal", user.has("automatic_renewal") ? user.get("automatic_renewal").getAsInt() : 0);
            return ok(info);
        });
        mine(api, "/v3-member/submit-member-order", (r, user) -> {
            String[] cards = {"monthly_card", "season_card", "half_year_card", "annual_card", "automatic_renewal"};
            int card = number(r.get("card_type"), 0);
            if (card < 1 || card > cards.length) {
                return fail(400, "请选择会员卡");
            }
            String money = str(data.getAsJsonObject("member_cards"), cards[card - 1]);
            return OrderServiceEndpoints.unpaid(data, user, "member", r.get("pay_type"), money, "会员卡-" + cards[card - 1]);
        });
        mine(api, "/v3-member/rescission-contract", (r, user) -> {
            if (!user.has("automatic_renewal") || user.get("automatic_renewal").getAsInt() == 0) {
                return fail(400, "未开通自动续费");
            }
            user.addProperty("automatic_renewal", 0);
            return okMsg(null, "已取消自动续费");
        });
        mine(api, "/v3-integral/get-integral", (r, user) -> {
            JsonObject answer = new JsonObject();
            JsonObject u = new JsonObject();
            String until = str(user, "member_until");
            boolean member = !empty(until) && until.compareTo(today()) >= 0;
            u.addProperty("tips", member ? "会员完成任务获得双倍积分" : "开通会员，任务积分翻倍");
            u.addProperty("status", member ? 1 : 0);
            u.addProperty("score", str(user, "integral"));
            answer.add("user", u);
            JsonArray tasks = new JsonArray();
            for (JsonElement e : list(data, "integral_tasks")) {
                JsonObject task = copy(e.getAsJsonObject());
                JsonObject done = user.has("tasks_done") ? user.getAsJsonObject("tasks_done") : new JsonObject();
                String key = today() + ":" + str(task, "name");
                task.addProperty("frequency", Math.max(0, task.get("times").getAsInt() - (done.has(key) ? done.get(key).getAsInt() : 0)));
                tasks.add(task);
            }
            answer.add("list", tasks);
            return ok(answer);
        });
        mine(api, "/user/get-my-course-ware", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : CommonServiceEndpoints.mine(data, "course_orders", user)) {
                JsonObject order = e.getAsJsonObject();
                if (!is(order, "status", "1")) {
                    continue;
                }
                for (JsonElement w : filter(list(data, "coursewares"), c -> is(c, "class_id", str(order, "course_id")))) {
                    JsonObject ware = w.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("name", str(ware, "name"));
                    item.addProperty("img_url", str(order, "cover_plan"));
                    item.addProperty("class_courseware", str(ware, "url"));
                    item.addProperty("create_time", str(ware, "create_time"));
                    list.add(item);
                }
            }
            return ok(list);
        });
        api.route("/school/get-school-type", r -> ok(names(list(data, "school_types"))));
        api.route("/school/get-school-area", r -> ok(names(list(data, "school_areas"))));
        api.route("/school/get-school-list", r -> ok(names(filter(list(data, "schools"), s ->
                (empty(r.get("type_id")) || is(s, "type_id", r.get("type_id"))) && (empty(r.get("area_id")) || is(s, "area_id", r.get("area_id")))))));
        mine(api, "/user/get-news-collect-list", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : ids(user, "collect_news")) {
                JsonObject news = find(list(data, "news"), "id", id.getAsString());
                if (news != null) {
                    list.add(pick(news, "id", "title", "desc", "banner"));
                }
            }
            return ok(page(list, r));
        });
    }

    static JsonArray names(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(pick(e.getAsJsonObject(), "id", "name"));
        }
        return out;
    }

    private static JsonArray teachers(JsonObject data, String country, List<String> grades, List<String> subjects) {
        JsonArray list = new JsonArray();
        for (JsonElement e : list(data, "teachers")) {
            JsonObject teacher = e.getAsJsonObject();
            if ((empty(country) || is(teacher, "country", country))
                    && matches(ids(teacher, "grade_ids"), grades) && matches(ids(teacher, "subject_ids"), subjects)) {
                list.add(smallClass(teacher));
            }
        }
        return list;
    }

    /** No filter, or one of the wanted ids is the teacher's. */
    private static boolean matches(JsonArray have, List<String> wanted) {
        if (wanted == null || wanted.isEmpty() || wanted.stream().allMatch(CommonServiceEndpoints::empty)) {
            return true;
        }
        for (String id : wanted) {
            if (have.contains(new JsonPrimitive(id))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject smallClass(JsonObject teacher) {
        return pick(teacher, "user_id", "name", "head_pic", "sell_num", "subjects", "subject", "tag");
    }

    private static JsonElement teacherInfo(JsonObject data, ApiStandIn.Request r) {
        JsonObject teacher = find(list(data, "teachers"), "user_id", r.get("id"));
        if (teacher == null) {
            return fail(400, "老师不存在");
        }
        JsonObject info = pick(teacher, "user_id", "name", "head_pic", "banner", "intro_video", "sell_num", "teach_special", "teach_experience",
                "ability_1", "ability_2", "ability_3", "ability_4", "ability_5", "subject", "subjects", "tag");
        info.add("class", ids(teacher, "classes"));
        JsonObject user = r.user();
        info.addProperty("is_collect", user != null && ids(user, "collect_teachers").contains(new JsonPrimitive(r.get("id"))) ? "1" : "0");
        // the comments on the teacher's classes
        JsonArray comments = filter(list(data, "video_class_comments"), c -> is(c, "teacher_id", r.get("id")));
        info.addProperty("comment_num", String.valueOf(comments.size()));
        if (comments.size() > 0) {
            info.add("comment", comments.get(comments.size() - 1));
        }
        return ok(info);
    }

    /** The user's lessons (my_courses), in start order. */
    static JsonArray lessons(JsonObject data, JsonObject user) {
        JsonArray list = CommonServiceEndpoints.mine(data, "my_courses", user);
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        list.forEach(sorted::add);
        sorted.sort((a, b) -> str(a.getAsJsonObject(), "start_time").compareTo(str(b.getAsJsonObject(), "start_time")));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private static int lessonsOn(JsonObject data, JsonObject user, String date) {
        return filter(lessons(data, user), l -> !is(l, "status", "3") && str(l, "start_time").startsWith(date)).size();
    }

    private static Calendar calendar(String date) {
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            // today
        }
        return day;
    }

    private static String format(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private UserServiceEndpoints() {
    }
}
