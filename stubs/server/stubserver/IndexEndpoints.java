package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.ApiStandIn.fail;
import static stubserver.ApiStandIn.ok;

/**
 * The endpoints of the app's IndexService (home page, courses, open classes, workbooks, video and
 * live classes, comments, coupons, orders, sign-in) on the stand-in's data. Also answers the paths
 * other services share with it: /content/get-news-list, /video-class/get-video-class-comment-list
 * (by class or by teacher) and /video-class/del-video-class-comment.
 *
 * Lessons and open classes hold their times as a day relative to the start ("day", "at"); the
 * stand-in turns them into start_time seconds when it starts, so "today" is the day it runs.
 * Purchases are the paid orders ("orders", status "1"); a buy or pay call makes an unpaid order
 * unless nothing is owed. Balance payment (pay_type 0) is refused and leaves nothing bought;
 * points (pay_type 3) buy at once when the user holds enough, else answer msg "460".
 */
final class IndexEndpoints {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final JsonObject data;

    private IndexEndpoints(JsonObject data) {
        this.data = data;
    }

    static void register(ApiStandIn api) {
        new IndexEndpoints(api.data).routes(api);
    }

    private void routes(ApiStandIn api) {
        placeInTime();

        // Grades, subjects, categories
        api.route("/video-class/get-grade-list", r -> ok(pick(list("grades"), "id", "name", "img")));
        api.route("/video-class/get-subject-list", r -> ok(pick(list("subjects"), "id", "name", "img")));
        api.route("/setting/get-live-class-category", r -> ok(data.get("live_categories")));
        api.route("/v3-index/get-grade-subjects", r -> {
            JsonObject grade = find("grades", r.get("grade"));
            return grade == null ? fail(400, "没有该年级") : ok(subjectsOf(grade, grade.getAsJsonArray("subject_ids")));
        });
        api.route("/v3-user/get-subject", user((r, user) -> {
            JsonObject grade = find("grades", str(user, "grade_id"));
            return ok(grade == null ? new JsonArray() : subjectsOf(grade, user.getAsJsonArray("subject_ids")));
        }));
        api.route("/v3-user/set-grade", user((r, user) -> {
            JsonObject grade = find("grades", r.get("grade_id"));
            if (grade == null) {
                return fail(400, "没有该年级");
            }
            user.add("grade_id", grade.get("id"));
            return ok(null);
        }));

        // Banners, floors, news
        api.route("/setting/get-banner", r -> ok(pick(filter(list("banners"), b -> blank(r.get("position"))
                || r.get("position").equals(str(b, "position"))), "id", "title", "img", "type", "url", "other_id")));
        api.route("/setting/get-banner-info", r -> bannerInfo("banners", r.get("banner_id")));
        api.route("/setting/get-active-banner-info", r -> bannerInfo("active_banners", r.get("banner_id")));
        api.route("/setting/get-active-banner", r -> ok(pick(filter(list("active_banners"), b -> blank(r.get("floor"))
                || "0".equals(r.get("floor")) || r.get("floor").equals(str(b, "floor"))),
                "id", "floor", "title", "img", "type", "url", "other_id")));
        api.route("/content/get-news-type", r -> ok(data.get("news_types")));
        api.route("/content/get-news-list", r -> ok(page(pick(filter(list("news"), n -> matches(r, "type", n, "type")
                && matches(r, "recommend", n, "recommend") && contains(str(n, "title"), r.get("search"))),
                "id", "title", "desc", "banner", "content_type"), r)));

        // Video classes (recorded)
        api.route("/video-class/get-video-class-list", r -> ok(page(pick(filter(list("video_classes"), v ->
                matches(r, "grade_id", v, "grade_id") && matches(r, "subject_id", v, "subject_id")
                        && matches(r, "recommend", v, "recommend") && matches(r, "currency", v, "currency")
                        && contains(str(v, "title"), r.get("search"))), "id", "title", "banner", "money", "learn_num"), r)));
        api.route("/video-class/get-video-class-info", r -> {
            JsonObject video = find("video_classes", r.get("id"));
            return video == null ? fail(400, "没有该课程") : ok(videoClassInfo(video, r.user()));
        });
        api.route("/video-class/collect-video-class", user((r, user) ->
                find("video_classes", r.get("class_id")) == null ? fail(400, "没有该课程")
                        : mark("collects", user, "video", r.get("class_id"), r.get("status"))));
        api.route("/video-class/update-video-class-watch-status", user((r, user) -> {
            JsonObject video = find("video_classes", r.get("class_id"));
            if (video == null || videoOf(video, r.get("video_id")) == null) {
                return fail(400, "没有该视频");
            }
            JsonObject record = first(list("watch_records"), w -> same(w, "user_id", user) && r.get("video_id").equals(str(w, "video_id")));
            if (record == null) {
                record = new JsonObject();
                record.add("user_id", user.get("id"));
                record.addProperty("class_id", r.get("class_id"));
                record.addProperty("video_id", r.get("video_id"));
                list("watch_records").add(record);
            }
            record.addProperty("status", r.get("status"));
            return ok(null);
        }));
        api.route("/order/buy-video-class", user((r, user) -> {
            JsonObject video = find("video_classes", r.get("class_id"));
            return video == null ? fail(400, "没有该课程")
                    : buy(user, "video", video, "", money(str(video, "money")), r.get("pay_type"), str(video, "title"), str(video, "banner"));
        }));

        // Ordinary courses: live classes, details, catalogues, courseware
        api.route("/video-class/get-live-class-list", r -> {
            List<String> states = all(r, "live_status[]");
            return ok(page(liveBeans(filter(list("courses"), c -> matches(r, "category_id", c, "category_id")
                    && matches(r, "recommend", c, "recommend") && matches(r, "grade_id", c, "grade")
                    && matches(r, "subject_id", c, "subject") && matches(r, "type", c, "course_type")
                    && matches(r, "currency", c, "currency")
                    && (states.isEmpty() || states.contains(liveStatus(c))))), r));
        });
        api.route("/video-class/get-live-class-info", r -> {
            JsonObject course = find("courses", r.get("id"));
            return course == null ? fail(400, "没有该课程") : ok(liveInfo(course, r.user()));
        });
        api.route("/video-class/get-course-info", r -> {
            JsonObject course = find("courses", r.get("id"));
            return course == null ? fail(400, "没有该课程") : ok(purchaseDetails(course, r.user()));
        });
        api.route("/v3-curriculum/get-course-info", r -> {
            JsonObject course = find("courses", r.get("id"));
            return course == null ? fail(400, "没有该课程") : ok(newCourseDetails(course, r.user()));
        });
        api.route("/v3-study/get-course-catalog", r -> {
            JsonObject course = find("courses", r.get("live_class_id"));
            if (course == null) {
                return fail(400, "没有该课程");
            }
            JsonObject user = r.user();
            JsonArray lessons = new JsonArray();
            for (JsonObject lesson : lessonsOf(course)) {
                lessons.add(lessonBean(lesson, course, user));
            }
            return ok(lessons);
        });
        api.route("/video-class/get-live-class-courseware-list", r -> {
            JsonObject course = find("courses", r.get("class_id"));
            if (course == null) {
                return fail(400, "没有该课程");
            }
            boolean open = free(course) || bought(r.user(), "1", str(course, "id"));
            JsonArray wares = new JsonArray();
            for (JsonObject ware : filter(list("coursewares"), w -> str(course, "id").equals(str(w, "course_id")))) {
                JsonObject bean = new JsonObject();
                bean.add("id", ware.get("id"));
                bean.add("name", ware.get("name"));
                bean.addProperty("url", open ? str(ware, "url") : "");
                bean.addProperty("status", open ? "1" : "0");
                wares.add(bean);
            }
            return ok(wares);
        });
        api.route("/video-class/get-live-class-courseware-info", r -> {
            JsonObject ware = find("coursewares", r.get("id"));
            if (ware == null) {
                return fail(400, "没有该资料");
            }
            JsonObject course = find("courses", str(ware, "course_id"));
            if (!free(course) && !bought(r.user(), "1", str(course, "id"))) {
                return fail(400, "请先购买课程");
            }
            JsonObject bean = new JsonObject();
            bean.add("imgs", ware.get("imgs"));
            return ok(bean);
        });
        // the unread course notices (the message hub's 课程通知)
        api.route("/user/get-course-information-num", user((r, user) -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("num", PersonalDataServiceEndpoints.unread(data, user, "2"));
            return ok(bean);
        }));
        api.route("/video-class/collect-live-class", user((r, user) ->
                find("courses", r.get("class_id")) == null ? fail(400, "没有该课程")
                        : mark("collects", user, "live", r.get("class_id"), r.get("status"))));
        api.route("/video-class/want-to-learn", user((r, user) ->
                find("courses", r.get("course_id")) == null ? fail(400, "没有该课程")
                        : mark("wants", user, "course", r.get("course_id"), r.get("status"))));
        api.route("/user/add-live-class-record", user((r, user) -> {
            JsonObject lesson = find("lessons", r.get("catalogue_id"));
            if (lesson == null && chapter(r.get("catalogue_id")) == null) {
                return fail(400, "没有该课堂");
            }
            JsonObject record = new JsonObject();
            record.add("user_id", user.get("id"));
            record.addProperty("catalogue_id", r.get("catalogue_id"));
            record.addProperty("type", r.get("type"));
            record.addProperty("time", String.valueOf(now()));
            list("class_records").add(record);
            return ok(null);
        }));

        // Home page lists
        api.route("/video-class/todays-course", user((r, user) -> ok(todaysLessons(user))));
        api.route("/v3-index/today-course", user((r, user) -> ok(page(todaysLessons(user), r))));
        api.route("/v3-index/get-course-list", r -> {
            String type = r.get("type");
            JsonObject user = r.user();
            JsonArray items = new JsonArray();
            if (blank(type) || "1".equals(type)) {
                for (JsonObject course : list("courses")) {
                    items.add(courseItem(course, user));
                }
            }
            if (blank(type) || "2".equals(type)) {
                for (JsonObject open : list("open_classes")) {
                    items.add(openItem(open, user));
                }
            }
            if (blank(type) || "3".equals(type)) {
                for (JsonObject book : list("books")) {
                    items.add(bookItem(book, user));
                }
            }
            return ok(page(pick(filter(objects(items), i -> contains(str(i, "title"), r.get("keyword")))), r));
        });
        api.route("/v3-index/free-audition", r -> {
            JsonObject user = r.user();
            JsonArray items = new JsonArray();
            for (JsonObject course : filter(list("courses"), c -> matches(r, "live_type", c, "live_type") && matches(r, "grade", c, "grade"))) {
                items.add(courseItem(course, user));
            }
            return ok(page(items, r));
        });
        api.route("/v3-index/access-subject-courses", r -> {
            JsonObject user = r.user();
            JsonArray items = new JsonArray();
            for (JsonObject course : filter(list("courses"), c -> matches(r, "subject", c, "subject") && matches(r, "grade", c, "grade"))) {
                items.add(courseItem(course, user));
            }
            for (JsonObject open : filter(list("open_classes"), c -> matches(r, "subject", c, "subject") && matches(r, "grade", c, "grade"))) {
                items.add(openItem(open, user));
            }
            return ok(page(items, r));
        });
        api.route("/v3-teacher/get-class-list", r -> {
            JsonObject user = r.user();
            String teacher = teacherKey(r.get("teacher_id"));
            if (blank(teacher) && user == null) {
                return fail(401, "认证失败");
            }
            JsonArray items = new JsonArray();
            for (JsonObject course : list("courses")) {
                if (blank(teacher) ? bought(user, "1", str(course, "id")) : teacher.equals(str(course, "teacher_id"))) {
                    items.add(courseItem(course, user));
                }
            }
            for (JsonObject open : list("open_classes")) {
                if (blank(teacher) ? bought(user, "2", str(open, "id")) : teacher.equals(str(open, "teacher_id"))) {
                    items.add(openItem(open, user));
                }
            }
            return ok(page(items, r));
        });
        api.route("/video-class/get-course-list", r -> {
            List<JsonObject> found = filter(list("courses"), c -> matches(r, "course_type", c, "course_type")
                    && matches(r, "grade", c, "grade") && matches(r, "subject", c, "subject")
                    && matches(r, "live_type", c, "live_type") && contains(str(c, "title"), r.get("keyword")));
            if ("1".equals(r.get("order"))) {
                found.sort(Comparator.comparing((JsonObject c) -> str(c, "created_time")).reversed());
            } else if ("2".equals(r.get("order"))) {
                found.sort(Comparator.comparing((JsonObject c) -> Integer.parseInt(str(c, "sold_out"))).reversed());
            }
            JsonArray items = new JsonArray();
            for (JsonObject course : found) {
                JsonObject item = new JsonObject();
                item.add("id", course.get("id"));
                item.add("title", course.get("title"));
                item.addProperty("teacher_name", str(teacherOf(course), "name"));
                item.add("cover_plan", course.get("cover_plan"));
                item.add("live_type", course.get("live_type"));
                items.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("list", page(items, r));
            return ok(result);
        });
        api.route("/v3-index/tips", r -> ok(inClassNow()));
        api.route("/user/get-register-share", r -> ok(data.get("register_share")));

        // Open classes
        api.route("/v3-curriculum/open-class-details", r -> {
            JsonObject open = find("open_classes", r.get("id"));
            return open == null ? fail(400, "没有该公开课") : ok(openDetails(open, r.user()));
        });
        api.route("/v3-curriculum/want-to-learn", user((r, user) -> {
            boolean isOpen = "2".equals(r.get("type"));
            return find(isOpen ? "open_classes" : "courses", r.get("course_id")) == null ? fail(400, "没有该课程")
                    : mark("wants", user, isOpen ? "open" : "course", r.get("course_id"), r.get("status"));
        }));

        // Workbooks
        api.route("/v3-question-bank/subject-acquisition-book", r -> {
            JsonObject user = r.user();
            JsonArray books = new JsonArray();
            for (JsonObject book : filter(list("books"), b -> matches(r, "grade", b, "grade") && matches(r, "subject", b, "subject_number"))) {
                books.add(bookEntity(book, user));
            }
            return ok(page(books, r));
        });
        api.route("/v3-question-bank/book-details", r -> {
            JsonObject book = find("books", r.get("id"));
            return book == null ? fail(400, "没有该教辅") : ok(bookDetails(book, r.user()));
        });
        api.route("/v3-question-bank/want-to-learn", user((r, user) ->
                find("books", r.get("book_id")) == null ? fail(400, "没有该教辅")
                        : mark("wants", user, "book", r.get("book_id"), r.get("status"))));

        // Comments
        api.route("/video-class/get-video-class-comment-list", r -> {
            String teacher = teacherKey(r.get("teacher_id"));
            String kind = blank(teacher) ? kind(r.get("class_type"), "1", "video", "2", "course") : null;
            return ok(page(comments(filter(list("comments"), c -> (kind == null || kind.equals(str(c, "kind")))
                    && matches(r, "class_id", c, "class_id") && (blank(teacher) || teacher.equals(teacherIdOf(c)))),
                    r.get("class_type"), r.user()), r));
        });
        api.route("/video-class/get-live-class-comment-list", r -> ok(page(comments(filter(list("comments"),
                c -> "course".equals(str(c, "kind")) && str(c, "class_id").equals(r.get("course_id"))), "2", r.user()), r)));
        api.route("/v3-study/get-video-class-comment-list", r -> {
            String kind = kind(r.get("class_type"), "2", "course", "3", "open");
            JsonArray found = comments(filter(list("comments"), c -> str(c, "kind").equals(kind)
                    && str(c, "catalogue_id").equals(r.get("catalogue_id"))), r.get("class_type"), r.user());
            JsonObject result = new JsonObject();
            result.addProperty("comment_num", String.valueOf(found.size()));
            result.add("data", page(found, r));
            return ok(result);
        });
        api.route("/v3-curriculum/get-video-class-comment-list", r -> {
            String kind = kind(r.get("class_type"), "4", "course", "3", "open", "5", "book");
            String teacher = teacherKey(r.get("teacher_id"));
            return ok(page(comments(filter(list("comments"), c -> str(c, "kind").equals(kind)
                    && matches(r, "class_id", c, "class_id") && (blank(teacher) || teacher.equals(teacherIdOf(c)))),
                    r.get("class_type"), r.user()), r));
        });
        api.route("/v3-question-bank/get-book-class-comment-list", r -> ok(page(comments(filter(list("comments"),
                c -> "book".equals(str(c, "kind")) && str(c, "class_id").equals(r.get("book_id"))), "5", r.user()), r)));
        api.route("/video-class/add-video-class-comment", user((r, user) ->
                addComment(user, kind(r.get("class_type"), "1", "video", "2", "course"), r.get("class_id"), null, r)));
        api.route("/v3-curriculum/add-video-class-comment", user((r, user) ->
                addComment(user, kind(r.get("class_type"), "4", "course", "3", "open", "5", "book"), r.get("class_id"), null, r)));
        api.route("/v3-study/add-video-class-comment", user((r, user) -> {
            String kind = kind(r.get("class_type"), "2", "course", "3", "open");
            String catalogue = r.get("catalogue_id");
            JsonObject lesson = find("lessons", catalogue);
            JsonObject chapter = chapter(catalogue);
            String classId = lesson != null ? str(lesson, "course_id") : chapter != null ? str(chapter, "open_class_id") : null;
            return addComment(user, kind, classId, catalogue, r);
        }));
        api.route("/v3-question-bank/add-video-class-comment", user((r, user) -> addComment(user, "book", r.get("book_id"), null, r)));
        api.route("/video-class/del-video-class-comment", user((r, user) -> {
            JsonObject comment = find("comments", r.get("class_comment_id"));
            if (comment == null || !same(comment, "user_id", user)) {
                return fail(400, "只能删除自己的评论");
            }
            list("comments").remove(comment);
            return ok(null);
        }));
        api.route("/video-class/like-video-class-comment", user((r, user) -> {
            JsonObject comment = find("comments", r.get("class_comment_id"));
            if (comment == null) {
                return fail(400, "没有该评论");
            }
            JsonArray likes = comment.getAsJsonArray("likes");
            likes.remove(user.get("id"));
            if ("1".equals(r.get("status"))) {
                likes.add(user.get("id"));
            }
            return ok(null);
        }));
        api.route("/video-class/report-video-class-comment", user((r, user) ->
                report(user, "class", find("comments", r.get("class_comment_id")), r.get("class_comment_id"), r.get("content"))));
        api.route("/content/report-news-comment", user((r, user) ->
                report(user, "news", data.has("news_comments") ? find("news_comments", r.get("comment_id")) : null,
                        r.get("comment_id"), r.get("content"))));

        // Orders and payment: nothing owed buys at once; otherwise the order waits unpaid
        api.route("/order/buy-live-class", user((r, user) -> buyCourse(user, r.get("class_id"), null, r.get("pay_type"), false)));
        api.route("/order/buy-live-class-new", user((r, user) -> buyCourse(user, r.get("course_id"), r.get("sku_attr_id"), r.get("pay_type"), false)));
        // the confirmed order (confirm-order, then this): the coupon it showed comes off the amount due
        api.route("/v3-order/buy-live-class-new", user((r, user) -> {
            String type = blank(r.get("type")) ? "1" : r.get("type");
            if ("2".equals(type)) {
                JsonObject open = find("open_classes", r.get("course_id"));
                return open == null ? fail(400, "没有该公开课") : buy(user, "2", open, "", owed(user, str(open, "price"),
                        str(open, "member_price")), r.get("pay_type"), str(open, "title"), str(open, "cover_plan"), true);
            }
            if ("3".equals(type)) {
                JsonObject book = find("books", r.get("course_id"));
                return book == null ? fail(400, "没有该教辅") : buy(user, "3", book, "", owed(user, str(book, "price"),
                        str(book, "member_price")), r.get("pay_type"), str(book, "title"), str(book, "cover"), true);
            }
            return buyCourse(user, r.get("course_id"), r.get("sku_attr_id"), r.get("pay_type"), true);
        }));
        api.route("/v3-order/payment", user((r, user) -> {
            JsonObject order = find("orders", r.get("order_id"));
            if (order == null || !same(order, "user_id", user)) {
                return fail(400, "没有该订单");
            }
            if ("1".equals(str(order, "status"))) {
                return fail(400, "订单已支付");
            }
            if ("0".equals(r.get("pay_type"))) {
                return fail(400, OrderServiceEndpoints.BALANCE_UNPAID);
            }
            order.addProperty("pay_type", r.get("pay_type"));
            return ok(payRequest(order));
        }));
        api.route("/v3-order/confirm-order", user((r, user) -> confirmOrder(user, r.get("course_id"), r.get("sku_attr_id"), r.get("type"))));
        api.route("/v3-order/teacher-qr-code", user((r, user) -> {
            JsonObject course = find("courses", r.get("course_id"));
            if (course == null) {
                return fail(400, "没有该课程");
            }
            JsonObject bean = new JsonObject();
            if (bought(user, "1", str(course, "id"))) {
                bean.add("qr_code", course.get("qr_code"));
            }
            return ok(bean);
        }));
        api.route("/v3-curriculum/share", r -> {
            String type = r.get("class_type");
            JsonObject item = "2".equals(type) ? find("open_classes", r.get("class_id"))
                    : "3".equals(type) ? find("books", r.get("class_id")) : find("courses", r.get("class_id"));
            if (item == null) {
                return fail(400, "没有该课程");
            }
            JsonObject bean = new JsonObject();
            bean.add("id", item.get("id"));
            bean.add("title", item.get("title"));
            bean.addProperty("cover_plan", item.has("cover_plan") ? str(item, "cover_plan") : str(item, "cover"));
            bean.addProperty("intro", item.has("intro") ? str(item, "intro") : str(item, "details"));
            bean.addProperty("price", str(item, "price"));
            bean.addProperty("course_qr_code", str(item, "course_qr_code"));
            return ok(bean);
        });

        // Coupons
        api.route("/v3-index/pop-up-coupon", r -> {
            JsonObject coupon = first(list("coupons"), c -> c.get("pop_up").getAsBoolean() && "1".equals(str(c, "status")));
            return ok(coupon == null ? new JsonObject() : couponBean(coupon, r.user()));
        });
        api.route("/v3-index/get-pop-ups", user((r, user) -> {
            for (JsonObject coupon : filter(list("coupons"), c -> c.get("pop_up").getAsBoolean() && "1".equals(str(c, "status")))) {
                if (received(user, coupon) == null) {
                    receive(user, coupon);
                }
            }
            return ok(null);
        }));
        api.route("/v3-curriculum/coupon", r -> {
            String classId = r.get("class_id");
            String kind = r.get("coupon_type");
            JsonObject coupon = first(list("coupons"), c -> "1".equals(str(c, "status")) && kind != null
                    && kind.equals(str(c, "class_kind")) && has(c.getAsJsonArray("class_ids"), classId));
            if (coupon == null) {
                coupon = first(list("coupons"), c -> "1".equals(str(c, "status")) && blank(str(c, "class_kind")));
            }
            return ok(coupon == null ? new JsonObject() : couponBean(coupon, r.user()));
        });
        api.route("/v3-curriculum/get-the-details-coupon", user((r, user) -> {
            JsonObject coupon = find("coupons", blank(r.get("coupon_id")) ? r.get("coupon_preferential_id") : r.get("coupon_id"));
            if (coupon == null || !"1".equals(str(coupon, "status"))) {
                return fail(400, "没有该优惠券");
            }
            if (received(user, coupon) != null) {
                return fail(400, "已领取过该优惠券");
            }
            receive(user, coupon);
            return ok(null);
        }));
        api.route("/v3-user/my-offer", user((r, user) -> {
            JsonArray mine = new JsonArray();
            for (JsonObject held : filter(list("user_coupons"), u -> same(u, "user_id", user) && matches(r, "status", u, "status"))) {
                JsonObject bean = couponBean(find("coupons", str(held, "coupon_id")), user);
                bean.add("id", held.get("id"));
                bean.add("status", held.get("status")); // the held coupon's: 0 to use, 1 used, 2 expired
                bean.add("start_time", held.get("start_time"));
                bean.add("end_time", held.get("end_time"));
                mine.add(bean);
            }
            return ok(page(mine, r));
        }));

        // The user's applications, settings, sign-in and tasks
        api.route("/v3-user/my-application", user((r, user) -> ok(page(pick(filter(list("applications"),
                a -> same(a, "user_id", user) && matches(r, "status", a, "status")),
                "id", "type", "title", "banner", "total_class_time", "have_been_in_class", "remark", "info", "class_time",
                "now_start_time", "create_time", "update_time"), r))));
        api.route("/v3-user/withdraw", user((r, user) -> {
            JsonObject application = find("applications", r.get("my_application_id"));
            if (application == null || !same(application, "user_id", user)) {
                return fail(400, "没有该申请");
            }
            if (!"0".equals(str(application, "status"))) {
                return fail(400, "该申请已处理，不能撤回");
            }
            application.addProperty("status", "3");
            application.addProperty("update_time", String.valueOf(now()));
            return ok(null);
        }));
        api.route("/v3-user/get-traffic-alert", user((r, user) -> ok(user.has("is_traffic_alert") ? user.get("is_traffic_alert") : new JsonPrimitive(0))));
        api.route("/v3-user/set-traffic-alert", user((r, user) -> {
            if (!"1".equals(r.get("is_traffic_alert")) && !"2".equals(r.get("is_traffic_alert"))) { // 1 on, 2 off
                return fail(400, "参数错误");
            }
            user.addProperty("is_traffic_alert", Integer.parseInt(r.get("is_traffic_alert")));
            return ok(null);
        }));
        api.route("/user/sign-in", user((r, user) -> signIn(user)));
        api.route("/v3-user/sign-in", user((r, user) -> signIn(user)));
        api.route("/v3-integral/continuous-sign-points", r -> ok(data.get("sign_points")));
        api.route("/v3-integral/finish-the-task", user((r, user) -> {
            JsonObject task = first(list("integral_tasks"), t -> str(t, "name").equals(r.get("name")));
            if (task == null) {
                return fail(400, "没有该任务");
            }
            String today = LocalDate.now(ZONE).toString();
            if (first(list("finished_tasks"), f -> same(f, "user_id", user) && str(f, "name").equals(r.get("name"))
                    && str(f, "date").equals(today)) == null) {
                JsonObject done = new JsonObject();
                done.add("user_id", user.get("id"));
                done.addProperty("name", r.get("name"));
                done.addProperty("date", today);
                list("finished_tasks").add(done);
                addPoints(user, Integer.parseInt(str(task, "integral")));
            }
            return ok(null);
        }));
    }

    // ---- time ----

    /** Gives lessons, open classes, their chapters and sign-in records dates counted from today. */
    private void placeInTime() {
        for (JsonObject lesson : list("lessons")) {
            place(lesson);
        }
        for (JsonObject open : list("open_classes")) {
            place(open);
            for (JsonObject chapter : chapters(open)) {
                place(chapter);
                chapter.add("open_class_id", open.get("id"));
            }
        }
        for (JsonObject record : list("sign_records")) {
            if (record.has("day")) {
                record.addProperty("date", LocalDate.now(ZONE).plusDays(record.get("day").getAsInt()).toString());
            }
        }
    }

    private static void place(JsonObject item) {
        if (item.has("day")) {
            LocalDate day = LocalDate.now(ZONE).plusDays(item.get("day").getAsInt());
            long start = day.atTime(LocalTime.parse(str(item, "at"))).atZone(ZONE).toEpochSecond();
            item.addProperty("start_time", String.valueOf(start));
        }
    }

    /** Epoch seconds as the "yyyy-MM-dd HH:mm" text the app prints or parses; "" when there are none. */
    private static String minute(String seconds) {
        return blank(seconds) ? "" : MINUTE.format(java.time.Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZONE));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "0" to come, "1" on now, "2" over, from start_time and class_time (minutes). */
    private static String status(JsonObject timed) {
        long start = Long.parseLong(str(timed, "start_time"));
        long end = start + Long.parseLong(str(timed, "class_time")) * 60;
        long now = now();
        return now < start ? "0" : now < end ? "1" : "2";
    }

    private static boolean today(JsonObject timed) {
        return java.time.Instant.ofEpochSecond(Long.parseLong(str(timed, "start_time"))).atZone(ZONE).toLocalDate()
                .equals(LocalDate.now(ZONE));
    }

    // ---- courses ----

    private List<JsonObject> lessonsOf(JsonObject course) {
        return filter(list("lessons"), l -> str(l, "course_id").equals(str(course, "id")));
    }

    private JsonObject teacherOf(JsonObject item) {
        JsonObject teacher = find("teachers", str(item, "teacher_id"));
        return teacher == null ? new JsonObject() : teacher;
    }

    private String nameOf(String list, String id) {
        JsonObject item = find(list, id);
        return item == null ? "" : str(item, "name");
    }

    private static boolean free(JsonObject course) {
        return money(str(course, "price")) <= 0;
    }

    /** A live course is "1" while one of its lessons is on, else "0". */
    private String liveStatus(JsonObject course) {
        for (JsonObject lesson : lessonsOf(course)) {
            if ("1".equals(status(lesson))) {
                return "1";
            }
        }
        return "0";
    }

    private String nextTime(List<JsonObject> lessons) {
        for (JsonObject lesson : lessons) {
            if (!"2".equals(status(lesson))) {
                return str(lesson, "start_time");
            }
        }
        return "";
    }

    /** The next lesson's start as the live pages print it ("开播时间：", "上课时间:"). */
    private String nextDate(List<JsonObject> lessons) {
        String next = nextTime(lessons);
        return next.isEmpty() ? "" : MINUTE.format(java.time.Instant.ofEpochSecond(Long.parseLong(next)).atZone(ZONE));
    }

    private JsonArray liveBeans(List<JsonObject> courses) {
        JsonArray beans = new JsonArray();
        for (JsonObject course : courses) {
            JsonObject teacher = teacherOf(course);
            JsonObject bean = new JsonObject();
            bean.add("id", course.get("id"));
            bean.add("title", course.get("title"));
            bean.add("banner", course.get("cover_plan"));
            bean.add("money", course.get("price"));
            bean.add("learn_num", course.get("buy_num"));
            bean.addProperty("next_time", nextDate(lessonsOf(course)));
            bean.addProperty("teacher_name", str(teacher, "name"));
            bean.addProperty("teacher_headpic", str(teacher, "head_pic"));
            beans.add(bean);
        }
        return beans;
    }

    private JsonObject liveInfo(JsonObject course, JsonObject user) {
        List<JsonObject> lessons = lessonsOf(course);
        JsonObject order = paidOrder(user, "1", str(course, "id"));
        JsonObject info = new JsonObject();
        info.add("id", course.get("id"));
        info.add("course_id", course.get("id"));
        info.add("title", course.get("title"));
        info.add("banner", course.get("cover_plan"));
        info.add("money", course.get("price"));
        info.add("type", course.get("course_type"));
        info.add("intro", course.get("intro"));
        info.add("course_intro", course.get("intro"));
        info.add("learn_num", course.get("buy_num"));
        info.addProperty("is_buy", order != null ? "1" : "0");
        info.addProperty("is_collect", marked("collects", user, "live", str(course, "id")) ? "1" : "0");
        String live = liveStatus(course);
        info.addProperty("live_status", live);
        info.add("live_broadcast", course.get("live_broadcast"));
        info.addProperty("next_time", nextDate(lessons));
        info.add("publicity_video", course.get("promotional_video"));
        info.add("scale", course.get("people_num"));
        info.addProperty("wy_room_id", "room-" + str(course, "id"));
        info.addProperty("meeting_id", "meeting-" + str(course, "id"));
        info.addProperty("meeting_room_number", lessons.isEmpty() ? "" : str(lessons.get(0), "meeting_room_number"));
        info.addProperty("buy_time", order == null ? "" : str(order, "created_time"));
        info.add("created_time", course.get("created_time"));
        info.addProperty("end_time", lessons.isEmpty() ? "" : str(lessons.get(lessons.size() - 1), "start_time"));
        info.addProperty("expire_time", 365 * 24 * 3600);
        JsonObject teacher = teacherOf(course);
        JsonObject t = new JsonObject();
        copy(teacher, t, "user_id", "name", "intro", "head_pic", "wy_uuid", "ability_1", "ability_2", "ability_3", "ability_4", "ability_5");
        info.add("teacher", t);
        JsonArray catalogues = new JsonArray();
        for (JsonObject lesson : lessons) {
            JsonObject c = new JsonObject();
            c.add("id", lesson.get("id"));
            c.add("name", lesson.get("name"));
            c.addProperty("status", status(lesson));
            c.addProperty("uuid", "lesson-" + str(lesson, "id"));
            c.addProperty("class_time", UserServiceEndpoints.classHours(data, course)); // printed as 课时; the minutes give the status
            c.add("start_time", lesson.get("start_time"));
            c.addProperty("created_time", minute(str(lesson, "start_time"))); // printed as the lesson's 上课时间
            c.add("meeting_room_number", lesson.get("meeting_room_number"));
            c.add("recorded_video", lesson.get("recorded_video"));
            c.addProperty("is_has", 1);
            c.add("live_video_url_list", lesson.get("live_video_url_list"));
            JsonArray videos = new JsonArray();
            if (!blank(str(lesson, "recorded_video"))) {
                JsonObject video = new JsonObject();
                video.add("id", lesson.get("id"));
                video.add("name", lesson.get("name"));
                video.add("url", lesson.get("recorded_video"));
                // shown as the recording's name: a date text
                video.addProperty("created_time", MINUTE.format(java.time.Instant.ofEpochSecond(Long.parseLong(str(lesson, "start_time"))).atZone(ZONE)));
                videos.add(video);
            }
            c.add("videosBeans", videos);
            catalogues.add(c);
        }
        info.add("catalogues", catalogues);
        return info;
    }

    private JsonObject purchaseDetails(JsonObject course, JsonObject user) {
        JsonObject management = new JsonObject();
        copy(course, management, "id", "title", "course_type", "cover_plan", "promotional_video", "class_hour", "people_num", "buy_num", "sold_out");
        management.add("total_price", course.get("price"));
        management.addProperty("subject_name", nameOf("subjects", str(course, "subject")));
        management.addProperty("is_want_to_learn", marked("wants", user, "course", str(course, "id")) ? 1 : 0);
        management.add("sku_attr", course.get("sku_attr"));
        JsonObject teacher = new JsonObject();
        copy(teacherOf(course), teacher, "name", "head_pic", "banner", "intro", "intro_video",
                "ability_1", "ability_2", "ability_3", "ability_4", "ability_5");
        JsonObject details = new JsonObject();
        details.add("course_management", management);
        details.add("teacher", teacher);
        return details;
    }

    private JsonObject newCourseDetails(JsonObject course, JsonObject user) {
        JsonObject management = new JsonObject();
        copy(course, management, "id", "course_type", "title", "cover_plan", "cover", "live_type", "promotional_video", "price",
                "member_price", "class_hour", "teacher_id", "teacher_salary", "intro", "grade", "subject", "people_num",
                "status", "buy_num", "sku_attr", "sold_out", "qr_code", "course_qr_code");
        management.add("total_price", course.get("price"));
        management.add("total_member_price", course.get("member_price"));
        management.addProperty("live_broadcast", liveStatus(course));
        management.add("create_time", course.get("created_time"));
        management.add("update_time", course.get("created_time"));
        management.addProperty("subject_name", nameOf("subjects", str(course, "subject")));
        management.addProperty("is_want_to_learn", marked("wants", user, "course", str(course, "id")) ? "1" : "0");
        management.addProperty("is_member", member(user) ? 1 : 0);
        management.addProperty("is_purchase", bought(user, "1", str(course, "id")) ? 1 : 0);
        JsonObject teacher = teacherOf(course);
        JsonObject t = new JsonObject();
        copy(teacher, t, "id", "user_id", "name", "head_pic");
        JsonArray teachers = new JsonArray();
        teachers.add(t);
        JsonArray curriculum = new JsonArray();
        for (JsonObject lesson : lessonsOf(course)) {
            JsonObject item = courseItem(course, user);
            item.add("id", lesson.get("id"));
            item.add("class_id", course.get("id"));
            item.add("title", lesson.get("name"));
            item.add("start_time", lesson.get("start_time"));
            item.addProperty("class_hour", UserServiceEndpoints.classHours(data, course)); // printed as 课时
            item.addProperty("schedule", "2".equals(status(lesson)) ? 100.0 : 0.0);
            curriculum.add(item);
        }
        JsonObject details = new JsonObject();
        details.add("course_management", management);
        details.addProperty("teacher_total", "1");
        details.add("teacher", teachers);
        details.add("curriculum", curriculum);
        return details;
    }

    /** A course as a row of the home and teacher lists (FreeAuditionEntity, class_type 1). */
    private JsonObject courseItem(JsonObject course, JsonObject user) {
        JsonObject item = new JsonObject();
        copy(course, item, "id", "course_type", "title", "cover_plan", "cover", "live_type", "promotional_video", "class_hour",
                "teacher_salary", "created_time", "grade", "subject", "sold_out");
        item.add("class_id", course.get("id"));
        item.addProperty("price", money(str(course, "price")));
        item.addProperty("total_price", money(str(course, "price")));
        item.addProperty("member_price", money(str(course, "member_price")));
        item.addProperty("total_member_price", money(str(course, "member_price")));
        item.addProperty("teacher_name", str(teacherOf(course), "name"));
        item.addProperty("live_broadcast", liveStatus(course));
        item.add("number_appointments", course.get("buy_num"));
        item.add("sales_volume", course.get("sold_out"));
        item.addProperty("subject_name", nameOf("subjects", str(course, "subject")));
        item.add("subject_number", course.get("subject"));
        item.addProperty("grade_name", nameOf("grades", str(course, "grade")));
        item.addProperty("is_whether", free(course) ? 0 : 1);
        item.addProperty("is_purchase", bought(user, "1", str(course, "id")) ? 1 : 0);
        item.addProperty("class_type", 1);
        item.addProperty("start_time", minute(nextTime(lessonsOf(course)))); // the next lesson, printed as it is
        List<JsonObject> lessons = lessonsOf(course);
        long over = lessons.stream().filter(l -> "2".equals(status(l))).count();
        item.addProperty("schedule", lessons.isEmpty() ? 0.0 : over * 100.0 / lessons.size());
        return item;
    }

    private JsonObject lessonBean(JsonObject lesson, JsonObject course, JsonObject user) {
        List<JsonObject> lessons = lessonsOf(course);
        long done = lessons.stream().filter(l -> "2".equals(status(l))).count();
        JsonObject order = paidOrder(user, "1", str(course, "id"));
        JsonObject bean = new JsonObject();
        bean.add("id", lesson.get("id"));
        bean.addProperty("type", "1");
        bean.add("title", course.get("title"));
        bean.add("name", lesson.get("name"));
        bean.addProperty("status", status(lesson));
        bean.add("start_time", lesson.get("start_time"));
        // the app shows class_time as the lesson's class hours (课时); the data's minutes give its status
        bean.addProperty("class_time", UserServiceEndpoints.classHours(data, course));
        bean.addProperty("done_class_time", String.valueOf(done));
        bean.addProperty("undone_class_time", String.valueOf(lessons.size() - done));
        bean.addProperty("now_date_time", minute(str(lesson, "start_time"))); // shown as it is
        bean.add("cover_plan", course.get("cover_plan"));
        bean.add("img_url", course.get("cover_plan"));
        bean.add("banner", course.get("cover_plan"));
        bean.addProperty("subject_name", nameOf("subjects", str(course, "subject")));
        bean.add("video_class_id", course.get("id"));
        bean.add("meeting_room_number", lesson.get("meeting_room_number"));
        bean.add("rtmp", lesson.get("rtmp"));
        bean.add("recorded_video", lesson.get("recorded_video"));
        bean.add("course_id", course.get("id"));
        bean.add("catalog_id", lesson.get("id"));
        bean.add("live_class_id", course.get("id"));
        bean.addProperty("order_id", order == null ? "" : str(order, "id"));
        bean.addProperty("my_course_status", UserServiceEndpoints.myCourseStatus(data, user == null ? null : str(user, "id"), str(lesson, "id")));
        bean.addProperty("total_class_time", String.valueOf(lessons.size()));
        bean.addProperty("have_been_in_class", String.valueOf(done));
        bean.addProperty("rest_of_class_time", String.valueOf(lessons.size() - done));
        bean.add("live_video_url_list", lesson.get("live_video_url_list"));
        return bean;
    }

    private JsonObject chapterBean(JsonObject chapter, JsonObject open, JsonObject user) {
        JsonObject bean = lessonBean(chapter, new JsonObject(), user);
        bean.addProperty("type", "2");
        bean.add("title", open.get("title"));
        bean.add("cover_plan", open.get("cover_plan"));
        bean.add("img_url", open.get("cover_plan"));
        bean.add("banner", open.get("cover_plan"));
        bean.addProperty("subject_name", nameOf("subjects", str(open, "subject")));
        bean.add("open_class_id", open.get("id"));
        bean.add("video_class_id", JsonNull.INSTANCE);
        bean.add("course_id", JsonNull.INSTANCE);
        bean.add("live_class_id", JsonNull.INSTANCE);
        // the open class's hours shared among its lessons, as UserServiceEndpoints.classHours shares a course's
        long lessons = chapters(open).stream().filter(c -> c.has("start_time")).count();
        bean.addProperty("class_time", String.valueOf(Math.max(1, (long) money(str(open, "class_hour")) / Math.max(1, lessons))));
        return bean;
    }

    /** The lessons of the open classes the user bought or wants, as today's lessons hand them out. */
    static List<JsonObject> openLessons(JsonObject data, JsonObject user) {
        IndexEndpoints index = new IndexEndpoints(data);
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject open : index.list("open_classes")) {
            if (index.bought(user, "2", str(open, "id")) || index.marked("wants", user, "open", str(open, "id"))) {
                for (JsonObject chapter : chapters(open)) {
                    if (chapter.has("start_time")) {
                        beans.add(index.chapterBean(chapter, open, user));
                    }
                }
            }
        }
        return beans;
    }

    /** Today's lessons of the courses the user bought and the open classes they bought or want. */
    private JsonArray todaysLessons(JsonObject user) {
        JsonArray beans = new JsonArray();
        for (JsonObject course : list("courses")) {
            if (bought(user, "1", str(course, "id"))) {
                for (JsonObject lesson : lessonsOf(course)) {
                    if (today(lesson)) {
                        beans.add(lessonBean(lesson, course, user));
                    }
                }
            }
        }
        for (JsonObject open : list("open_classes")) {
            if (bought(user, "2", str(open, "id")) || marked("wants", user, "open", str(open, "id"))) {
                for (JsonObject chapter : chapters(open)) {
                    if (chapter.has("start_time") && today(chapter)) {
                        beans.add(chapterBean(chapter, open, user));
                    }
                }
            }
        }
        return beans;
    }

    /** Teachers whose lesson is on now and the students of those courses. */
    private JsonObject inClassNow() {
        JsonArray teachers = new JsonArray();
        JsonArray students = new JsonArray();
        for (JsonObject course : list("courses")) {
            if ("1".equals(liveStatus(course))) {
                JsonObject t = new JsonObject();
                copy(teacherOf(course), t, "name", "head_pic");
                teachers.add(t);
                for (JsonObject user : list("users")) {
                    if (bought(user, "1", str(course, "id"))) {
                        JsonObject u = new JsonObject();
                        copy(user, u, "nickname", "avatar");
                        students.add(u);
                    }
                }
            }
        }
        JsonObject tips = new JsonObject();
        tips.add("teacher", teachers);
        tips.add("user", students);
        return tips;
    }

    // ---- video classes ----

    private JsonObject videoOf(JsonObject video, String videoId) {
        for (JsonObject catalogue : objects(video.getAsJsonArray("catalogues"))) {
            JsonObject found = first(objects(catalogue.getAsJsonArray("videos")), v -> str(v, "id").equals(videoId));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JsonObject videoClassInfo(JsonObject video, JsonObject user) {
        boolean open = money(str(video, "money")) <= 0 || bought(user, "video", str(video, "id"));
        JsonObject info = new JsonObject();
        copy(video, info, "id", "title", "banner", "intro", "money", "learn_num", "created_time", "start_time", "end_time");
        // bought only with a paid order: a free course not joined yet shows 免费加入 (its lessons still play)
        info.addProperty("is_buy", bought(user, "video", str(video, "id")) ? "1" : "0");
        info.addProperty("is_collect", marked("collects", user, "video", str(video, "id")) ? "1" : "0");
        info.addProperty("comment_num", String.valueOf(filter(list("comments"),
                c -> "video".equals(str(c, "kind")) && str(c, "class_id").equals(str(video, "id"))).size()));
        JsonObject teacher = new JsonObject();
        copy(teacherOf(video), teacher, "name", "intro", "head_pic", "ability_1", "ability_2", "ability_3", "ability_4", "ability_5");
        info.add("teacher", teacher);
        JsonArray catalogues = new JsonArray();
        for (JsonObject catalogue : objects(video.getAsJsonArray("catalogues"))) {
            JsonArray videos = new JsonArray();
            for (JsonObject v : objects(catalogue.getAsJsonArray("videos"))) {
                JsonObject bean = new JsonObject();
                copy(v, bean, "id", "name", "is_audition");
                bean.addProperty("url", open || "1".equals(str(v, "is_audition")) ? str(v, "url") : "");
                JsonObject watched = user == null ? null : first(list("watch_records"),
                        w -> same(w, "user_id", user) && str(w, "video_id").equals(str(v, "id")));
                bean.addProperty("watch_status", watched == null ? "0" : str(watched, "status"));
                videos.add(bean);
            }
            JsonObject c = new JsonObject();
            copy(catalogue, c, "id", "name");
            c.add("videos", videos);
            catalogues.add(c);
        }
        info.add("catalogues", catalogues);
        return info;
    }

    // ---- open classes ----

    /** Every chapter of an open class, at any depth. */
    private static List<JsonObject> chapters(JsonObject open) {
        List<JsonObject> all = new ArrayList<>();
        collect(open.getAsJsonArray("classify"), all);
        return all;
    }

    private static void collect(JsonArray level, List<JsonObject> into) {
        if (level == null) {
            return;
        }
        for (JsonObject chapter : objects(level)) {
            into.add(chapter);
            collect(chapter.getAsJsonArray("son"), into);
        }
    }

    private JsonObject chapter(String id) {
        for (JsonObject open : list("open_classes")) {
            JsonObject found = first(chapters(open), c -> str(c, "id").equals(id));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private JsonObject openItem(JsonObject open, JsonObject user) {
        JsonObject item = new JsonObject();
        copy(open, item, "id", "open_type", "title", "cover_plan", "live_type", "class_hour", "teacher_salary",
                "created_time", "grade", "subject", "number_appointments");
        item.addProperty("start_time", minute(str(open, "start_time")));
        item.add("class_id", open.get("id"));
        item.add("cover", open.get("cover_plan"));
        item.addProperty("price", money(str(open, "price")));
        item.addProperty("total_price", money(str(open, "price")));
        item.addProperty("member_price", money(str(open, "member_price")));
        item.addProperty("total_member_price", money(str(open, "member_price")));
        item.addProperty("teacher_name", str(teacherOf(open), "name"));
        item.addProperty("live_broadcast", status(open));
        item.addProperty("subject_name", nameOf("subjects", str(open, "subject")));
        item.add("subject_number", open.get("subject"));
        item.addProperty("grade_name", nameOf("grades", str(open, "grade")));
        item.addProperty("is_whether", money(str(open, "price")) <= 0 ? 0 : 1);
        item.addProperty("is_purchase", bought(user, "2", str(open, "id")) ? 1 : 0);
        item.addProperty("class_type", 2);
        return item;
    }

    private JsonObject openDetails(JsonObject open, JsonObject user) {
        boolean purchased = bought(user, "2", str(open, "id"));
        boolean member = member(user);
        JsonObject details = new JsonObject();
        copy(open, details, "number_appointments", "no_broadcast", "teacher_salary", "id", "price", "member_price", "title",
                "intro", "start_time", "open_type", "cover_plan", "class_hour");
        details.addProperty("start_time", CommonServiceEndpoints.dateOf(Long.parseLong(str(open, "start_time")))); // a date, or 1970-01-01 unset
        details.add("create_time", open.get("created_time"));
        details.add("update_time", open.get("created_time"));
        details.addProperty("status", status(open));
        details.addProperty("is_member", member ? 1 : 0);
        details.addProperty("is_purchase", purchased ? 1 : 0);
        details.addProperty("is_want_to_learn", marked("wants", user, "open", str(open, "id")) ? 1 : 0);
        boolean watchable = purchased || money(str(open, "price")) <= 0 || (member && money(str(open, "member_price")) <= 0);
        details.add("classify", classify(open.getAsJsonArray("classify"), watchable));
        return details;
    }

    private static JsonArray classify(JsonArray level, boolean watchable) {
        JsonArray beans = new JsonArray();
        for (JsonObject chapter : objects(level)) {
            JsonObject bean = new JsonObject();
            copy(chapter, bean, "id", "pid", "name", "is_there", "open_class_id", "rtmp", "meeting_room_number");
            if (chapter.has("start_time")) {
                bean.addProperty("start_time", minute(str(chapter, "start_time")));
            }
            bean.add("catalog_id", chapter.get("id"));
            bean.addProperty("is_purchase", watchable ? 1 : 2);
            bean.addProperty("status", chapter.has("start_time") ? status(chapter) : "");
            bean.add("live_video_url_list", watchable && chapter.has("live_video_url_list") ? chapter.get("live_video_url_list") : new JsonArray());
            if (chapter.has("son")) {
                bean.add("son", classify(chapter.getAsJsonArray("son"), watchable));
            }
            beans.add(bean);
        }
        return beans;
    }

    // ---- workbooks ----

    private JsonObject progress(JsonObject user, JsonObject book) {
        return user == null ? null : first(list("book_progress"), p -> same(p, "user_id", user) && str(p, "book_id").equals(str(book, "id")));
    }

    private static int questions(JsonObject book) {
        int total = 0;
        for (JsonObject chapter : objects(book.getAsJsonArray("catalogue"))) {
            for (JsonObject section : objects(chapter.getAsJsonArray("data"))) {
                total += section.get("number_questions").getAsInt();
            }
        }
        return total;
    }

    private JsonObject bookEntity(JsonObject book, JsonObject user) {
        JsonObject progress = progress(user, book);
        JsonObject bean = new JsonObject();
        copy(book, bean, "id", "title", "cover", "details", "subject_number", "created_time", "is_whether", "answer_time",
                "price", "member_price", "book_type", "total_score", "tag", "sales_volume");
        bean.addProperty("is_want_to_learn", marked("wants", user, "book", str(book, "id")) ? "1" : "0");
        bean.addProperty("schedule", progress == null ? 0.0 : progress.get("questions_answered").getAsInt() * 100.0 / questions(book));
        bean.addProperty("is_purchase", bought(user, "3", str(book, "id")) ? 1 : 0);
        bean.addProperty("is_member", member(user) ? 1 : 0);
        bean.addProperty("comment_num", String.valueOf(filter(list("comments"),
                c -> "book".equals(str(c, "kind")) && str(c, "class_id").equals(str(book, "id"))).size()));
        bean.addProperty("subject_name", nameOf("subjects", str(book, "subject_number")));
        bean.addProperty("grade_name", nameOf("grades", str(book, "grade")));
        return bean;
    }

    private JsonObject bookItem(JsonObject book, JsonObject user) {
        JsonObject entity = bookEntity(book, user);
        JsonObject item = new JsonObject();
        copy(entity, item, "id", "title", "cover", "created_time", "subject_name", "grade_name", "is_whether", "schedule",
                "book_type", "is_purchase", "subject_number", "sales_volume", "price", "member_price");
        item.add("cover_plan", book.get("cover"));
        item.add("tag_list", book.get("tag"));
        item.add("total_price", book.get("price"));
        item.add("total_member_price", book.get("member_price"));
        item.addProperty("class_type", 3);
        return item;
    }

    private JsonObject bookDetails(JsonObject book, JsonObject user) {
        JsonObject progress = progress(user, book);
        int total = questions(book);
        int answered = progress == null ? 0 : progress.get("questions_answered").getAsInt();
        int right = progress == null ? 0 : progress.get("answer").getAsInt();
        int wrong = progress == null ? 0 : progress.get("answer_incorrectly").getAsInt();
        boolean open = "1".equals(str(book, "is_whether")) ? bought(user, "3", str(book, "id")) : true;
        JsonObject entity = bookEntity(book, user);
        JsonObject details = new JsonObject();
        details.addProperty("answer", right);
        details.addProperty("answer_incorrectly", wrong);
        details.add("book", entity);
        details.addProperty("accuracy", answered == 0 ? 0.0 : right * 100.0 / answered);
        details.addProperty("error_rate", answered == 0 ? 0.0 : wrong * 100.0 / answered);
        details.add("is_whether", book.get("is_whether"));
        details.addProperty("questions_answered", answered);
        details.addProperty("schedule", total == 0 ? 0.0 : answered * 100.0 / total);
        details.addProperty("subject_number", total);
        long spent = progress == null ? 0 : Long.parseLong(str(progress, "time_consuming")); // seconds, printed as the directory's 已用时
        details.addProperty("time_consuming", String.format("%02d:%02d:%02d", spent / 3600, spent / 60 % 60, spent % 60));
        JsonArray catalogue = new JsonArray();
        for (JsonObject chapter : objects(book.getAsJsonArray("catalogue"))) {
            JsonObject c = catalogueBean(chapter, book, entity, open);
            JsonArray sections = new JsonArray();
            int count = 0;
            for (JsonObject section : objects(chapter.getAsJsonArray("data"))) {
                sections.add(catalogueBean(section, book, entity, open));
                count += section.get("number_questions").getAsInt();
            }
            c.addProperty("number_questions", count);
            c.add("data", sections);
            catalogue.add(c);
        }
        details.add("catalogue", catalogue);
        return details;
    }

    private static JsonObject catalogueBean(JsonObject chapter, JsonObject book, JsonObject entity, boolean open) {
        JsonObject bean = new JsonObject();
        copy(chapter, bean, "id", "pid", "title", "chapter_title", "introduction", "number_questions", "total_score");
        bean.add("answer_time", book.get("answer_time"));
        bean.add("book", entity);
        bean.add("subject_number", book.get("subject_number"));
        bean.addProperty("is_there", open ? 1 : 0);
        bean.addProperty("chapter_video", open ? str(book, "chapter_video") : "");
        bean.addProperty("chapter_audio", "");
        bean.addProperty("chapter_picture", str(book, "cover"));
        return bean;
    }

    // ---- comments ----

    /** The stand-in's kind of a class from the class_type an endpoint uses: pairs of type, kind. */
    private static String kind(String classType, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i].equals(classType)) {
                return pairs[i + 1];
            }
        }
        return pairs[1];
    }

    /** The teachers' id for the teacher_id the app sends: the teacher's user id, as its lists give it. */
    private String teacherKey(String teacherId) {
        JsonObject teacher = blank(teacherId) ? null : UserServiceEndpoints.teacher(data, teacherId);
        return teacher == null ? teacherId : str(teacher, "id");
    }

    private String teacherIdOf(JsonObject comment) {
        String list = "video".equals(str(comment, "kind")) ? "video_classes" : "open".equals(str(comment, "kind")) ? "open_classes"
                : "course".equals(str(comment, "kind")) ? "courses" : null;
        JsonObject item = list == null ? null : find(list, str(comment, "class_id"));
        return item == null ? "" : str(item, "teacher_id");
    }

    private JsonArray comments(List<JsonObject> found, String classType, JsonObject viewer) {
        JsonArray beans = new JsonArray();
        for (JsonObject comment : found) {
            JsonObject author = first(list("users"), u -> u.get("id").equals(comment.get("user_id")));
            JsonArray likes = comment.getAsJsonArray("likes");
            JsonObject bean = new JsonObject();
            copy(comment, bean, "id", "class_id", "content", "created_time");
            bean.addProperty("class_type", classType == null ? "" : classType);
            bean.addProperty("user_id", str(comment, "user_id"));
            bean.addProperty("user_nickname", author == null ? "" : str(author, "nickname"));
            bean.addProperty("user_avatar", author == null ? "" : str(author, "avatar"));
            bean.addProperty("like_num", String.valueOf(likes.size()));
            bean.addProperty("is_like", viewer != null && likes.contains(viewer.get("id")) ? "1" : "0");
            beans.add(bean);
        }
        return beans;
    }

    private JsonElement addComment(JsonObject user, String kind, String classId, String catalogue, ApiStandIn.Request r) {
        String list = "video".equals(kind) ? "video_classes" : "open".equals(kind) ? "open_classes" : "book".equals(kind) ? "books" : "courses";
        if (classId == null || find(list, classId) == null) {
            return fail(400, "没有该课程");
        }
        if (blank(r.get("content"))) {
            return fail(400, "请输入评论内容");
        }
        boolean reply = "1".equals(r.get("is_reply"));
        if (reply && find("comments", r.get("reply_id")) == null) {
            return fail(400, "没有该评论");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId("comments"));
        comment.addProperty("kind", kind);
        comment.addProperty("class_id", classId);
        comment.addProperty("teacher_id", teacherIdOf(comment));
        if (catalogue != null) {
            comment.addProperty("catalogue_id", catalogue);
        }
        if (reply) {
            comment.addProperty("reply_id", r.get("reply_id"));
        }
        comment.add("user_id", user.get("id"));
        comment.addProperty("content", r.get("content"));
        comment.addProperty("created_time", MINUTE.format(java.time.LocalDateTime.now(ZONE)));
        comment.add("likes", new JsonArray());
        list("comments").add(comment);
        return ok(null);
    }

    private JsonElement report(JsonObject user, String kind, JsonObject comment, String commentId, String content) {
        if (comment == null) {
            return fail(400, "没有该评论");
        }
        if (blank(content)) {
            return fail(400, "请填写举报内容");
        }
        JsonObject report = new JsonObject();
        report.add("user_id", user.get("id"));
        report.addProperty("kind", kind);
        report.addProperty("comment_id", commentId);
        report.addProperty("content", content);
        list("reports").add(report);
        return ok(null);
    }

    // ---- orders ----

    private JsonObject paidOrder(JsonObject user, String type, String id) {
        return user == null ? null : first(list("orders"), o -> same(o, "user_id", user) && type.equals(str(o, "type"))
                && id.equals(str(o, "course_id")) && "1".equals(str(o, "status")));
    }

    /** Bought: the held data has a paid order of the user for it. */
    private boolean bought(JsonObject user, String type, String id) {
        return paidOrder(user, type, id) != null;
    }

    private static boolean member(JsonObject user) {
        return user != null && user.has("is_member") && user.get("is_member").getAsInt() == 1;
    }

    private static double owed(JsonObject user, String price, String memberPrice) {
        return member(user) ? money(memberPrice) : money(price);
    }

    private JsonElement buyCourse(JsonObject user, String courseId, String skuId, String payType, boolean withCoupon) {
        JsonObject course = find("courses", courseId);
        if (course == null) {
            return fail(400, "没有该课程");
        }
        JsonObject sku = blank(skuId) ? objects(course.getAsJsonArray("sku_attr")).get(0)
                : first(objects(course.getAsJsonArray("sku_attr")), s -> str(s, "id").equals(skuId));
        if (sku == null) {
            return fail(400, "没有该规格");
        }
        return buy(user, "1", course, str(sku, "id"), owed(user, str(sku, "sku_price"), str(sku, "sku_member_price")), payType,
                str(course, "title"), str(course, "cover_plan"), withCoupon);
    }

    private JsonElement buy(JsonObject user, String type, JsonObject item, String skuId, double price, String payType, String title, String cover) {
        return buy(user, type, item, skuId, price, payType, title, cover, false);
    }

    /**
     * A new order: paid at once when nothing is owed, else unpaid with the pay request to make.
     * With a coupon, the user's best one (as confirm-order shows it) comes off the price; it is
     * marked used once the order is paid.
     */
    private JsonElement buy(JsonObject user, String type, JsonObject item, String skuId, double due, String payType, String title, String cover,
                            boolean withCoupon) {
        if (bought(user, type, str(item, "id"))) {
            return fail(400, "已购买该课程");
        }
        JsonObject coupon = withCoupon ? bestCoupon(user, str(item, "id"), due) : null;
        double price = afterCoupon(due, coupon);
        boolean points = "3".equals(payType);
        int held = user.has("integral") ? user.get("integral").getAsInt() : 0;
        if (points && Math.ceil(price) > held) {
            return fail(400, "460");
        }
        if (price > 0 && "0".equals(payType)) {
            return fail(400, OrderServiceEndpoints.BALANCE_UNPAID);
        }
        JsonObject order = new JsonObject();
        String id = nextId("orders");
        order.addProperty("id", id);
        order.addProperty("order_sn", String.format(Locale.ROOT, "SA%d%05d", now(), Integer.parseInt(id)));
        order.add("user_id", user.get("id"));
        order.addProperty("type", type);
        order.addProperty("course_id", str(item, "id"));
        order.addProperty("sku_attr_id", skuId);
        order.addProperty("title", title);
        order.addProperty("cover", cover);
        order.addProperty("price", String.format(Locale.ROOT, "%.2f", price));
        order.addProperty("pay_type", payType == null ? "" : payType);
        order.addProperty("status", price <= 0 || points ? "1" : "0");
        order.addProperty("created_time", String.valueOf(now()));
        list("orders").add(order);
        if (coupon != null) {
            order.add("user_coupon_id", coupon.get("id"));
            if ("1".equals(str(order, "status"))) {
                coupon.addProperty("status", "1");
            }
        }
        if (points && price > 0) {
            addPoints(user, -(int) Math.ceil(price));
            JsonObject record = new JsonObject();
            record.add("user_id", user.get("id"));
            record.addProperty("type", "2");
            record.addProperty("desc", "兑换" + title);
            record.addProperty("score", "-" + (int) Math.ceil(price));
            record.addProperty("created_time", CommonServiceEndpoints.now());
            list("score_records").add(record);
        }
        return ok(payRequest(order));
    }

    private static JsonObject payRequest(JsonObject order) {
        JsonObject pay = new JsonObject();
        boolean due = "0".equals(str(order, "status"));
        pay.addProperty("ali_info", due ? "app_id=stand-in&out_trade_no=" + str(order, "order_sn") + "&total_amount=" + str(order, "price") : "");
        if (due) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stand-in");
            wx.addProperty("partnerid", "stand-in");
            wx.addProperty("prepayid", "prepay-" + str(order, "order_sn"));
            wx.addProperty("noncestr", Long.toHexString(now()));
            wx.addProperty("timestamp", String.valueOf(now()));
            wx.addProperty("sign", "unsigned");
            pay.add("wx_info", wx);
        }
        pay.add("live_class_id", order.get("course_id"));
        return pay;
    }

    private JsonElement confirmOrder(JsonObject user, String id, String skuId, String type) {
        JsonObject bean = new JsonObject();
        String price;
        String memberPrice;
        if ("2".equals(type) || "3".equals(type)) {
            JsonObject item = find("2".equals(type) ? "open_classes" : "books", id);
            if (item == null) {
                return fail(400, "没有该课程");
            }
            price = String.format(Locale.ROOT, "%.2f", money(str(item, "price")));
            memberPrice = String.format(Locale.ROOT, "%.2f", money(str(item, "member_price")));
            bean.add("id", item.get("id"));
            bean.add("title", item.get("title"));
            bean.addProperty("cover_plan", item.has("cover_plan") ? str(item, "cover_plan") : str(item, "cover"));
            bean.add("class_hour", item.get("class_hour"));
            bean.add("live_type", item.get("live_type"));
        } else {
            JsonObject course = find("courses", id);
            if (course == null) {
                return fail(400, "没有该课程");
            }
            JsonObject sku = blank(skuId) ? objects(course.getAsJsonArray("sku_attr")).get(0)
                    : first(objects(course.getAsJsonArray("sku_attr")), s -> str(s, "id").equals(skuId));
            if (sku == null) {
                return fail(400, "没有该规格");
            }
            price = str(sku, "sku_price");
            memberPrice = str(sku, "sku_member_price");
            copy(course, bean, "id", "title", "course_type", "cover_plan", "promotional_video", "live_type");
            bean.add("class_hour", sku.get("sku_class_hour"));
        }
        bean.addProperty("type", blank(type) ? "1" : type);
        bean.addProperty("price", price);
        bean.addProperty("member_price", memberPrice);
        bean.addProperty("is_member", member(user) ? "1" : "0");
        JsonObject held = bestCoupon(user, id, owed(user, price, memberPrice));
        JsonObject best = held == null ? null : find("coupons", str(held, "coupon_id"));
        // the app shows and charges original_price (a member's member_original_price): the amount due after the coupon
        bean.addProperty("original_price", String.format(Locale.ROOT, "%.2f", afterCoupon(money(price), held)));
        bean.addProperty("member_original_price", String.format(Locale.ROOT, "%.2f", afterCoupon(money(memberPrice), held)));
        bean.addProperty("full", best == null ? "" : str(best, "full"));
        bean.addProperty("reduce", best == null ? "" : str(best, "reduce"));
        return ok(bean);
    }

    // ---- coupons ----

    /** The user's unused coupon (as held) that takes the most off the amount due for the item, or null. */
    private JsonObject bestCoupon(JsonObject user, String id, double due) {
        JsonObject best = null;
        double most = 0;
        for (JsonObject held : filter(list("user_coupons"), u -> same(u, "user_id", user) && "0".equals(str(u, "status")))) {
            JsonObject coupon = find("coupons", str(held, "coupon_id"));
            if (coupon != null && "1".equals(str(coupon, "type")) && due >= money(str(coupon, "full"))
                    && (coupon.getAsJsonArray("class_ids").size() == 0 || has(coupon.getAsJsonArray("class_ids"), id))
                    && (best == null || coupon.get("reduce").getAsDouble() > most)) {
                best = held;
                most = coupon.get("reduce").getAsDouble();
            }
        }
        return best;
    }

    /** The amount left once the coupon held comes off (when the amount reaches its threshold). */
    private double afterCoupon(double due, JsonObject held) {
        JsonObject coupon = held == null ? null : find("coupons", str(held, "coupon_id"));
        return coupon == null || due < money(str(coupon, "full")) ? due : Math.max(0, due - coupon.get("reduce").getAsDouble());
    }

    private JsonObject received(JsonObject user, JsonObject coupon) {
        return user == null ? null : first(list("user_coupons"), u -> same(u, "user_id", user) && str(u, "coupon_id").equals(str(coupon, "id")));
    }

    private void receive(JsonObject user, JsonObject coupon) {
        JsonObject held = new JsonObject();
        held.addProperty("id", nextId("user_coupons"));
        held.add("user_id", user.get("id"));
        held.add("coupon_id", coupon.get("id"));
        held.addProperty("status", "0");
        boolean fixed = "1".equals(str(coupon, "is_the_term_fixed"));
        long start = now();
        held.addProperty("start_time", fixed ? str(coupon, "fixed_start_time") : String.valueOf(start));
        held.addProperty("end_time", fixed ? str(coupon, "fixed_end_time")
                : String.valueOf(start + Long.parseLong(str(coupon, "how_many_days")) * 24 * 3600));
        list("user_coupons").add(held);
    }

    private JsonObject couponBean(JsonObject coupon, JsonObject user) {
        JsonObject bean = new JsonObject();
        copy(coupon, bean, "id", "coupon_id", "activity_picture", "coupon_title", "activity_start_time", "activity_end_time",
                "coupon_type", "association_id", "explain", "full", "reduce", "fixed_start_time", "fixed_end_time",
                "how_many_days", "is_the_term_fixed", "name", "illustration", "type", "status", "update_time", "create_time");
        bean.add("coupon_preferential_id", coupon.get("id"));
        JsonObject held = received(user, coupon);
        bean.addProperty("is_receive", held == null ? "0" : "1");
        if (held != null) { // a claimed coupon shows its own term as fixed_start_time-fixed_end_time
            bean.add("fixed_start_time", held.get("start_time"));
            bean.add("fixed_end_time", held.get("end_time"));
        }
        boolean fixed = "1".equals(str(coupon, "is_the_term_fixed"));
        bean.addProperty("start_time", fixed ? str(coupon, "fixed_start_time") : "");
        bean.addProperty("end_time", fixed ? str(coupon, "fixed_end_time") : "");
        return bean;
    }

    // ---- sign-in and points ----

    private JsonElement signIn(JsonObject user) {
        LocalDate today = LocalDate.now(ZONE);
        List<JsonObject> mine = filter(list("sign_records"), s -> same(s, "user_id", user));
        JsonObject bean = new JsonObject();
        if (first(mine, s -> today.toString().equals(str(s, "date"))) != null) {
            bean.addProperty("status", "0");
            bean.addProperty("score", "0");
            return ok(bean);
        }
        int streak = 1;
        for (LocalDate day = today.minusDays(1); ; day = day.minusDays(1)) {
            String date = day.toString();
            if (first(mine, s -> date.equals(str(s, "date"))) == null) {
                break;
            }
            streak++;
        }
        int score = 0;
        for (JsonObject step : list("sign_points")) {
            if (Integer.parseInt(str(step, "day")) <= streak) {
                score = Integer.parseInt(str(step, "integral"));
            }
        }
        JsonObject record = new JsonObject();
        record.add("user_id", user.get("id"));
        record.addProperty("date", today.toString());
        record.addProperty("score", String.valueOf(score));
        list("sign_records").add(record);
        addPoints(user, score);
        bean.addProperty("status", "1");
        bean.addProperty("score", String.valueOf(score));
        return ok(bean);
    }

    private static void addPoints(JsonObject user, int points) {
        user.addProperty("integral", (user.has("integral") ? user.get("integral").getAsInt() : 0) + points);
    }

    // ---- marks: collects and wants ----

    private boolean marked(String list, JsonObject user, String kind, String id) {
        return user != null && first(list(list), m -> same(m, "user_id", user) && kind.equals(str(m, "kind")) && id.equals(str(m, "id"))) != null;
    }

    /** status "1" sets the mark, anything else clears it. */
    private JsonElement mark(String list, JsonObject user, String kind, String id, String status) {
        JsonObject held = first(list(list), m -> same(m, "user_id", user) && kind.equals(str(m, "kind")) && id.equals(str(m, "id")));
        if ("1".equals(status) && held == null) {
            JsonObject mark = new JsonObject();
            mark.add("user_id", user.get("id"));
            mark.addProperty("kind", kind);
            mark.addProperty("id", id);
            list(list).add(mark);
        } else if (!"1".equals(status) && held != null) {
            list(list).remove(held);
        }
        return ok(null);
    }

    // ---- banners and subjects ----

    private JsonElement bannerInfo(String list, String id) {
        JsonObject banner = find(list, id);
        if (banner == null) {
            return fail(400, "没有该活动");
        }
        JsonObject bean = new JsonObject();
        copy(banner, bean, "img", "html");
        return ok(bean);
    }

    private JsonArray subjectsOf(JsonObject grade, JsonArray chosen) {
        JsonArray subjects = new JsonArray();
        for (JsonElement id : grade.getAsJsonArray("subject_ids")) {
            JsonObject subject = find("subjects", id.getAsString());
            boolean on = chosen != null && chosen.contains(id);
            JsonObject bean = new JsonObject();
            copy(subject, bean, "id", "name", "img");
            bean.addProperty("state", on ? 1 : 0);
            bean.addProperty("statuss", on);
            subjects.add(bean);
        }
        return subjects;
    }

    // ---- the held data ----

    private List<JsonObject> list(String name) {
        return new LiveList(data.getAsJsonArray(name));
    }

    private JsonObject find(String list, String id) {
        return id == null ? null : first(list(list), o -> id.equals(str(o, "id")));
    }

    private String nextId(String list) {
        int max = 0;
        for (JsonObject o : list(list)) {
            max = Math.max(max, Integer.parseInt(str(o, "id")));
        }
        return String.valueOf(max + 1);
    }

    /** A held array seen as a list of objects; adding and removing change the held array. */
    private static final class LiveList extends java.util.AbstractList<JsonObject> {
        private final JsonArray array;

        LiveList(JsonArray array) {
            this.array = array;
        }

        @Override
        public JsonObject get(int index) {
            return array.get(index).getAsJsonObject();
        }

        @Override
        public int size() {
            return array.size();
        }

        @Override
        public void add(int index, JsonObject element) {
            array.add(element);
        }

        @Override
        public boolean remove(Object o) {
            return array.remove((JsonElement) o);
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        return array == null ? new ArrayList<>() : new LiveList(array);
    }

    private static JsonObject first(List<JsonObject> items, Predicate<JsonObject> test) {
        for (JsonObject item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Copies of the items with just the named fields (all fields when none are named). */
    private static JsonArray pick(List<JsonObject> items, String... fields) {
        JsonArray picked = new JsonArray();
        for (JsonObject item : items) {
            JsonObject bean = fields.length == 0 ? item.deepCopy() : new JsonObject();
            copy(item, bean, fields);
            picked.add(bean);
        }
        return picked;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from != null && from.has(field)) {
                to.add(field, from.get(field).deepCopy());
            }
        }
    }

    /** The page the request asks for by its page (from 1) and limit fields; all when it sends none. */
    private static JsonArray page(JsonArray items, ApiStandIn.Request r) {
        if (blank(r.get("limit"))) {
            return items;
        }
        int limit = Integer.parseInt(r.get("limit"));
        int page = blank(r.get("page")) ? 1 : Math.max(1, Integer.parseInt(r.get("page")));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(items.size(), page * limit); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    /** Every value of a repeated form field (such as live_status[]). */
    private static List<String> all(ApiStandIn.Request r, String name) {
        List<String> values = new ArrayList<>();
        for (String pair : new String(r.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /** A filter the request leaves blank matches everything. */
    private static boolean matches(ApiStandIn.Request r, String field, JsonObject item, String key) {
        String wanted = r.get(field);
        return blank(wanted) || wanted.equals(str(item, key));
    }

    private static boolean contains(String text, String keyword) {
        return blank(keyword) || text.contains(keyword.trim());
    }

    private static boolean has(JsonArray array, String value) {
        return array != null && value != null && array.contains(new JsonPrimitive(value));
    }

    private static boolean same(JsonObject item, String field, JsonObject user) {
        return item.get(field).equals(user.get("id"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double money(String s) {
        return blank(s) ? 0 : Double.parseDouble(s);
    }

    /** An endpoint that acts for the signed-in user: 401 without a known access token. */
    private static Function<ApiStandIn.Request, JsonElement> user(BiFunction<ApiStandIn.Request, JsonObject, JsonElement> handler) {
        return r -> {
            JsonObject user = r.user();
            return user == null ? fail(401, "认证失败") : handler.apply(r, user);
        };
    }
}
