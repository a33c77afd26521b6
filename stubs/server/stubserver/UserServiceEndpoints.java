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
import static stubserver.CommonServiceEndpoints.dateOf;
import static stubserver.CommonServiceEndpoints.lessonStatus;
import static stubserver.CommonServiceEndpoints.startOf;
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
            JsonObject teacher = teacher(data, r.get("teacher_id"));
            if (teacher == null) {
                return fail(400, "老师不存在");
            }
            CommonServiceEndpoints.mark(data, "collects", user, "teacher", str(teacher, "user_id"), "1".equals(r.get("status")));
            return okMsg(null, "1".equals(r.get("status")) ? "收藏成功" : "已取消收藏");
        });
        api.route("/teacher/get-class-list", r -> {
            JsonObject teacher = teacher(data, r.get("teacher_id"));
            return teacher == null ? fail(400, "老师不存在") : ok(page(classes(data, teacher), r));
        });
        mine(api, "/user/get-teacher-collect-list", (r, user) -> {
            JsonArray list = new JsonArray();
            for (String id : CommonServiceEndpoints.markedIds(data, "collects", user, "teacher")) {
                JsonObject teacher = teacher(data, id);
                if (teacher != null) {
                    list.add(smallClass(data, teacher));
                }
            }
            return ok(page(list, r));
        });
        mine(api, "/v3-study/my-course", (r, user) -> {
            // the calendar's picked day comes unpadded ("yyyy-M-d"): read as a date
            String date = empty(r.get("specific_date")) ? today() : format(calendar(r.get("specific_date")));
            JsonObject learn = new JsonObject();
            learn.add("list", page(filter(lessons(data, user), l -> dateOf(startOf(l)).equals(date)), r));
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
            String end = str(user, "trial_expire");
            long left = empty(end) ? 0 : java.time.temporal.ChronoUnit.DAYS.between(
                    java.time.LocalDate.parse(today()), java.time.LocalDate.parse(end));
            trial.addProperty("expire_date", String.valueOf(Math.max(0, left)));
            return ok(trial);
        });
        api.route("/setting/get-home-video", r -> ok(data.get("home_video")));
        mine(api, "/v3-member/my-members", (r, user) -> {
            JsonObject info = copy(data.getAsJsonObject("member_cards"));
            String until = str(user, "member_until");
            boolean member = member(user);
            info.addProperty("status", member ? 2 : 0); // the app takes 2 as a member
            info.addProperty("due_date", member ? until : "");
            info.addProperty("tips", member ? "会员有效期至" + until : "开通会员，享会员价课程与免费题库");
            info.addProperty("is_automatic_renewal", user.has("automatic_renewal") ? user.get("automatic_renewal").getAsInt() : 0);
            return ok(info);
        });
        mine(api, "/v3-member/submit-member-order", (r, user) -> {
            String[] cards = {"monthly_card", "season_card", "half_year_card", "annual_card", "automatic_renewal"};
            // the app names the card (Card_Type): "monthly_card" ... "automatic_renewal"
            int card = java.util.Arrays.asList(cards).indexOf(r.get("card_type"));
            if (card < 0) {
                return fail(400, "请选择会员卡");
            }
            String money = str(data.getAsJsonObject("member_cards"), cards[card]);
            return OrderServiceEndpoints.unpaid(data, user, "member", r.get("pay_type"), money, "会员卡-" + cards[card]);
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
            boolean member = member(user);
            u.addProperty("tips", member ? "会员完成任务获得双倍积分" : "开通会员，任务积分翻倍");
            u.addProperty("status", member ? 2 : 0); // the app takes 2 as a member
            u.addProperty("score", str(user, "integral"));
            answer.add("user", u);
            JsonArray tasks = new JsonArray();
            // the tasks by the name the app knows them by (IntegralTask_Type), each once a day:
            // times, how many times it was done today; frequency, how many times it can be
            for (JsonElement e : list(data, "integral_tasks")) {
                JsonObject held = e.getAsJsonObject();
                JsonObject task = new JsonObject();
                int points = number(str(held, "integral"), 0);
                task.addProperty("name", str(held, "name"));
                task.addProperty("desc", str(held, "title"));
                task.addProperty("times", filter(list(data, "finished_tasks"), f -> is(f, "user_id", str(user, "id"))
                        && is(f, "name", str(held, "name")) && is(f, "date", today())).size());
                task.addProperty("ordinary", points);
                task.addProperty("member", points * 2);
                task.addProperty("frequency", 1);
                tasks.add(task);
            }
            answer.add("list", tasks);
            return ok(answer);
        });
        mine(api, "/user/get-my-course-ware", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : CommonServiceEndpoints.paidOrders(data, user, "1")) {
                JsonObject order = e.getAsJsonObject();
                for (JsonElement w : filter(list(data, "coursewares"), c -> is(c, "course_id", str(order, "course_id")))) {
                    JsonObject ware = w.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("name", str(ware, "name"));
                    item.addProperty("img_url", str(order, "cover"));
                    item.addProperty("class_courseware", str(ware, "url"));
                    // MyCoursewareAdapter prints it as it comes: a date text
                    String bought = str(order, "created_time");
                    item.addProperty("create_time", bought.matches("\\d+") ? CommonServiceEndpoints.dateOf(Long.parseLong(bought)) : bought);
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
            for (String id : CommonServiceEndpoints.markedIds(data, "collects", user, "news")) {
                JsonObject news = find(list(data, "news"), "id", id);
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
            JsonObject profile = profile(data, teacher);
            JsonArray gradeIds = new JsonArray();
            for (JsonElement c : filter(list(data, "courses"), c -> is(c, "teacher_id", str(teacher, "id")))) {
                gradeIds.add(str(c.getAsJsonObject(), "grade"));
            }
            JsonArray subjectIds = new JsonArray();
            subjectIds.add(str(teacher, "subject_id"));
            if ((empty(country) || is(profile, "country", country)) && matches(gradeIds, grades) && matches(subjectIds, subjects)) {
                list.add(smallClass(data, teacher));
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

    /** The teacher by the user_id the app shows, or by id. */
    static JsonObject teacher(JsonObject data, String id) {
        JsonObject teacher = find(list(data, "teachers"), "user_id", id);
        return teacher != null ? teacher : find(list(data, "teachers"), "id", id);
    }

    private static JsonObject profile(JsonObject data, JsonObject teacher) {
        JsonObject profile = find(list(data, "teacher_profiles"), "teacher_id", str(teacher, "id"));
        return profile == null ? new JsonObject() : profile;
    }

    /** The teacher in the SmallClassesBean shape. */
    static JsonObject smallClass(JsonObject data, JsonObject teacher) {
        JsonObject out = pick(teacher, "user_id", "name", "head_pic");
        JsonObject profile = profile(data, teacher);
        out.addProperty("sell_num", profile.has("sell_num") ? str(profile, "sell_num") : "0");
        JsonArray subjects = new JsonArray();
        JsonObject subject = new JsonObject();
        subject.addProperty("name", CommonServiceEndpoints.nameOf(data, "subjects", str(teacher, "subject_id")));
        subjects.add(subject);
        out.add("subjects", subjects);
        out.add("subject", subjects);
        out.add("tag", profile.has("tag") ? profile.get("tag") : new JsonArray());
        return out;
    }

    /** The teacher's courses and video classes, as LittleClassInfoBean.ClassBean. */
    private static JsonArray classes(JsonObject data, JsonObject teacher) {
        JsonArray list = new JsonArray();
        for (JsonElement c : filter(list(data, "courses"), c -> is(c, "teacher_id", str(teacher, "id")))) {
            JsonObject item = new JsonObject();
            item.addProperty("class_id", str(c.getAsJsonObject(), "id"));
            item.addProperty("class_type", "2");
            item.addProperty("title", str(c.getAsJsonObject(), "title"));
            list.add(item);
        }
        for (JsonElement c : filter(list(data, "video_classes"), c -> is(c, "teacher_id", str(teacher, "id")))) {
            JsonObject item = new JsonObject();
            item.addProperty("class_id", str(c.getAsJsonObject(), "id"));
            item.addProperty("class_type", "1");
            item.addProperty("title", str(c.getAsJsonObject(), "title"));
            list.add(item);
        }
        return list;
    }

    private static JsonElement teacherInfo(JsonObject data, ApiStandIn.Request r) {
        JsonObject teacher = teacher(data, r.get("id"));
        if (teacher == null) {
            return fail(400, "老师不存在");
        }
        JsonObject info = smallClass(data, teacher);
        for (String name : new String[]{"banner", "intro_video", "ability_1", "ability_2", "ability_3", "ability_4", "ability_5"}) {
            info.add(name, teacher.get(name));
        }
        JsonObject profile = profile(data, teacher);
        info.addProperty("teach_special", profile.has("teach_special") ? str(profile, "teach_special") : str(teacher, "intro"));
        info.addProperty("teach_experience", profile.has("teach_experience") ? str(profile, "teach_experience") : str(teacher, "intro"));
        info.add("class", classes(data, teacher));
        info.addProperty("is_collect", CommonServiceEndpoints.marked(data, "collects", r.user(), "teacher", str(teacher, "user_id")) ? "1" : "0");
        // the comments on the teacher's classes, the newest shown
        JsonArray comments = filter(list(data, "comments"), c -> is(c, "teacher_id", str(teacher, "id")));
        info.addProperty("comment_num", String.valueOf(comments.size()));
        if (comments.size() > 0) {
            JsonObject c = comments.get(comments.size() - 1).getAsJsonObject();
            JsonObject comment = CommonServiceEndpoints.pick(c, "id", "class_id", "user_id", "content", "created_time");
            JsonObject author = find(list(data, "users"), "id", str(c, "user_id"));
            comment.addProperty("class_type", "2");
            comment.addProperty("user_nickname", str(author, "nickname"));
            comment.addProperty("user_avatar", str(author, "avatar"));
            comment.addProperty("like_num", String.valueOf(c.has("likes") ? c.getAsJsonArray("likes").size() : 0));
            comment.addProperty("is_like", r.user() != null && c.has("likes") && c.getAsJsonArray("likes").contains(r.user().get("id")) ? "1" : "0");
            info.add("comment", comment);
        }
        return ok(info);
    }

    /** The lessons of the courses the user bought, in start order, as NewIndextodayclassBean. */
    static JsonArray lessons(JsonObject data, JsonObject user) {
        java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
        for (JsonElement o : CommonServiceEndpoints.paidOrders(data, user, "1")) {
            JsonObject order = o.getAsJsonObject();
            JsonObject course = find(list(data, "courses"), "id", str(order, "course_id"));
            if (course != null) {
                for (JsonElement l : filter(list(data, "lessons"), l -> is(l, "course_id", str(course, "id")))) {
                    sorted.add(lessonBean(data, l.getAsJsonObject(), course, order));
                }
            }
        }
        sorted.sort(java.util.Comparator.comparingLong(l -> Long.parseLong(str(l, "start_time"))));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    /** A lesson of a bought course as NewIndextodayclassBean (my_course_id: the order's id). */
    static JsonObject lessonBean(JsonObject data, JsonObject lesson, JsonObject course, JsonObject order) {
        JsonArray all = filter(list(data, "lessons"), l -> is(l, "course_id", str(course, "id")));
        int done = filter(all, l -> "2".equals(lessonStatus(l))).size();
        JsonObject bean = pick(lesson, "id", "name", "meeting_room_number", "rtmp", "recorded_video", "live_video_url_list");
        // the app shows class_time as the lesson's class hours (课时); the data's minutes give its status
        bean.addProperty("class_time", classHours(data, course));
        bean.addProperty("type", "1");
        bean.addProperty("title", str(course, "title"));
        bean.addProperty("status", lessonStatus(lesson));
        bean.addProperty("start_time", String.valueOf(startOf(lesson)));
        bean.addProperty("done_class_time", String.valueOf(done));
        bean.addProperty("undone_class_time", String.valueOf(all.size() - done));
        bean.addProperty("now_date_time", String.valueOf(System.currentTimeMillis() / 1000));
        for (String name : new String[]{"cover_plan", "img_url", "banner"}) {
            bean.addProperty(name, str(course, "cover_plan"));
        }
        bean.addProperty("subject_name", CommonServiceEndpoints.nameOf(data, "subjects", str(course, "subject")));
        bean.addProperty("course_id", str(course, "id"));
        bean.addProperty("live_class_id", str(course, "id"));
        bean.addProperty("catalog_id", str(lesson, "id"));
        bean.addProperty("order_id", str(order, "id"));
        bean.addProperty("my_course_status", myCourseStatus(data, str(order, "user_id"), str(lesson, "id")));
        bean.addProperty("total_class_time", String.valueOf(all.size()));
        bean.addProperty("have_been_in_class", String.valueOf(done));
        bean.addProperty("rest_of_class_time", String.valueOf(all.size() - done));
        return bean;
    }

    /** A lesson's class hours (课时): the course's hours shared among its lessons, at least 1. */
    static String classHours(JsonObject data, JsonObject course) {
        int lessons = filter(list(data, "lessons"), l -> is(l, "course_id", str(course, "id"))).size();
        return String.valueOf(Math.max(1, number(str(course, "class_hour"), 0) / Math.max(1, lessons)));
    }

    /**
     * "0" for a lesson of the user's as planned (to come), "1" once the user applied to change or
     * cancel it and the application was neither refused nor withdrawn.
     */
    static String myCourseStatus(JsonObject data, String userId, String lessonId) {
        return filter(list(data, "applications"), a -> is(a, "user_id", userId) && is(a, "catalogue_id", lessonId)
                && !is(a, "type", "1") && (is(a, "status", "0") || is(a, "status", "1"))).size() == 0 ? "0" : "1";
    }

    static boolean member(JsonObject user) {
        return user.has("is_member") && user.get("is_member").getAsInt() == 1;
    }

    private static int lessonsOn(JsonObject data, JsonObject user, String date) {
        return filter(lessons(data, user), l -> dateOf(Long.parseLong(str(l, "start_time"))).equals(date)).size();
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
