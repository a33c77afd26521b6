package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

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
import static stubserver.CommonServiceEndpoints.number;
import static stubserver.CommonServiceEndpoints.okMsg;
import static stubserver.CommonServiceEndpoints.page;
import static stubserver.CommonServiceEndpoints.pick;
import static stubserver.CommonServiceEndpoints.str;
import static stubserver.CommonServiceEndpoints.today;
import static stubserver.PersonalDataServiceEndpoints.mine;

/**
 * The stand-in's answers to ExerciseService, the question bank: workbooks by chapter, the daily
 * practice and the wrong-question set. Questions are served without their right answers; answers
 * sent are marked against the answers held (qb_topics "right", and a blank's content for fill-in
 * questions), wrong ones join the user's wrong-question set, and analyses show both.
 */
final class ExerciseServiceEndpoints {
    private static final String[] TYPE_NAMES = {"", "完形填空", "阅读理解", "单选题", "多选题", "不定向选择题", "填空题", "简答题", "判断题"};

    static void register(ApiStandIn api) {
        JsonObject data = api.data;

        mine(api, "/v3-my-question-bank/my-study-books", (r, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : list(data, "books")) {
                JsonObject book = e.getAsJsonObject();
                if (studying(data, user, str(book, "id"))) {
                    list.add(book(data, user, book));
                }
            }
            return ok(page(list, r));
        });
        mine(api, "/v3-question-bank/workbook-progress", (r, user) -> {
            JsonObject book = find(list(data, "books"), "id", r.get("id"));
            return book == null ? fail(400, "练习册不存在") : ok(book(data, user, book));
        });
        mine(api, "/v3-my-question-bank/get-the-textbook-directory", (r, user) -> {
            JsonObject book = find(list(data, "books"), "id", r.get("book_id"));
            if (book == null) {
                return fail(400, "练习册不存在");
            }
            JsonObject record = lastRecord(data, user, r.get("book_id"));
            JsonArray catalogue = new JsonArray();
            int total = 0;
            int answered = 0;
            int wrong = 0;
            int minutes = 0;
            for (JsonElement e : chapters(data, r.get("book_id"))) {
                JsonObject chapter = e.getAsJsonObject();
                JsonObject item = pick(chapter, "id", "pid", "title", "chapter_title", "introduction", "chapter_type", "total_score", "data");
                JsonArray subjects = subjectsOf(topicsOf(data, str(chapter, "id")));
                int done = 0;
                for (JsonElement s : subjects) {
                    JsonObject given = given(record, str(s.getAsJsonObject(), "id"));
                    if (given != null) {
                        done++;
                        wrong += given.get("is_exactness").getAsInt() == 2 ? 1 : 0;
                    }
                }
                item.addProperty("subject_number", String.valueOf(subjects.size()));
                item.addProperty("number_questions", done);
                item.addProperty("answer_time", number(str(chapter, "answer_time"), 0));
                item.addProperty("is_there", subjects.size() > 0 ? "1" : "0");
                if (!item.has("data")) {
                    item.add("data", new JsonArray());
                }
                catalogue.add(item);
                total += subjects.size();
                answered += done;
                minutes += number(str(chapter, "answer_time"), 0);
            }
            JsonObject info = new JsonObject();
            info.addProperty("title", str(book, "title"));
            info.addProperty("subject_number", total);
            info.addProperty("questions_answered", answered);
            info.addProperty("schedule", percent(answered, total));
            info.addProperty("accuracy", percent(answered - wrong, answered));
            info.addProperty("error_rate", percent(wrong, answered));
            info.addProperty("time_consuming", record == null ? "00:00:00" : elapsed(record));
            info.addProperty("answer_time", minutes);
            JsonObject directory = new JsonObject();
            directory.add("info", info);
            directory.add("catalogue", catalogue);
            return ok(directory);
        });
        mine(api, "/v3-my-question-bank/the-workbook-begins", (r, user) -> {
            JsonObject book = find(list(data, "books"), "id", r.get("book_id"));
            if (book == null) {
                return fail(400, "练习册不存在");
            }
            boolean free = "0".equals(str(book, "is_whether"));
            if (!free && CommonServiceEndpoints.paidOrder(data, user, "3", r.get("book_id")) == null) {
                return fail(400, "请先购买该练习册");
            }
            JsonObject record = record(data, user, "book");
            record.addProperty("book_id", r.get("book_id"));
            record.addProperty("special_column_id", r.get("special_column_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("id", str(record, "id"));
            return ok(answer);
        });
        mine(api, "/v3-my-question-bank/workbook-answer-sheet", (r, user) -> {
            JsonObject record = myRecord(data, user, r.get("answer_book_record_id"), "book");
            if (record == null) {
                return fail(400, "答卷不存在");
            }
            JsonArray sheet = new JsonArray();
            for (JsonElement c : chapters(data, str(record, "book_id"))) {
                sheet.add(chapterPaper(data, c.getAsJsonObject(), null));
            }
            return ok(sheet);
        });
        mine(api, "/v3-my-question-bank/get-chapter-title", (r, user) -> {
            JsonObject chapter = find(chapters(data, r.get("book_id")), "id", r.get("book_chapter_id"));
            JsonObject record = lastRecord(data, user, r.get("book_id"));
            return chapter == null ? fail(400, "章节不存在")
                    : ok(chapterPaper(data, chapter, record != null && is(record, "status", "1") ? record : null));
        });
        mine(api, "/v3-my-question-bank/submit-workbook-answers", (r, user) -> {
            JsonObject record = myRecord(data, user, r.get("answer_book_record_id"), "book");
            if (record == null) {
                return fail(400, "答卷不存在");
            }
            JsonArray chapters;
            try {
                chapters = new JsonParser().parse(r.get("data")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail(400, "答题数据错误");
            }
            JsonArray answers = new JsonArray();
            JsonArray topics = new JsonArray();
            for (JsonElement c : chapters) {
                JsonArray given = c.getAsJsonObject().getAsJsonArray("data");
                if (given != null) {
                    given.forEach(answers::add);
                }
                topicsOf(data, str(c.getAsJsonObject(), "book_chapter_id")).forEach(topics::add);
            }
            return ok(mark(data, user, record, answers, topics));
        });
        mine(api, "/v3-my-question-bank/get-answer-results", (r, user) -> {
            JsonObject record = myRecord(data, user, r.get("answer_book_record_id"), "book");
            return record == null ? fail(400, "答卷不存在") : ok(result(data, user, record));
        });
        mine(api, "/v3-my-question-bank/get-the-last-answer-result", (r, user) -> {
            JsonObject record = lastRecord(data, user, r.get("book_id"));
            if (record == null) {
                return fail(400, "还没有答题记录");
            }
            JsonObject last = new JsonObject();
            JsonObject bookRecord = new JsonObject();
            bookRecord.addProperty("id", str(record, "id"));
            bookRecord.addProperty("book_id", str(record, "book_id"));
            bookRecord.addProperty("created_time", str(record, "start_time"));
            last.add("answer_book_record", bookRecord);
            JsonObject result = result(data, user, record);
            last.add("data", result);
            JsonObject summary = new JsonObject();
            summary.addProperty("id", str(record, "id"));
            summary.addProperty("score", str(result, "score"));
            summary.addProperty("full_marks", str(result, "full_marks"));
            summary.addProperty("answer_incorrectly", str(result, "answer_incorrectly"));
            summary.addProperty("incomplete", number(str(result, "incomplete"), 0));
            summary.addProperty("subject_number", number(str(result, "total"), 0));
            summary.addProperty("number_questions", number(str(result, "reply"), 0));
            summary.addProperty("status", number(str(record, "status"), 0));
            summary.addProperty("start_time", str(record, "start_time"));
            summary.addProperty("end_time", str(record, "end_time"));
            summary.add("user_id", user.get("id"));
            last.add("book_chapter", summary);
            return ok(last);
        });
        mine(api, "/v3-my-question-bank/get-workbook-resolution", (r, user) -> {
            JsonObject record = myRecord(data, user, r.get("answer_book_record_id"), "book");
            if (record == null) {
                record = lastRecord(data, user, r.get("book_id"));
            }
            JsonObject chapter = find(chapters(data, r.get("book_id")), "id", r.get("book_chapter_id"));
            if (chapter == null) {
                JsonArray all = chapters(data, r.get("book_id"));
                chapter = all.size() > 0 ? all.get(0).getAsJsonObject() : null;
            }
            if (record == null || chapter == null) {
                return fail(400, "还没有答题记录");
            }
            return ok(chapterPaper(data, chapter, record));
        });

        // daily practice
        mine(api, "/v3-question-bank/daily-practice", (r, user) -> {
            JsonObject record = null;
            for (JsonElement e : CommonServiceEndpoints.mine(data, "qb_records", user)) {
                if (is(e.getAsJsonObject(), "kind", "daily") && str(e.getAsJsonObject(), "start_time").startsWith(today())) {
                    record = e.getAsJsonObject();
                }
            }
            if (record == null || "1".equals(r.get("type"))) {
                record = record(data, user, "daily");
            }
            JsonArray topics = filter(list(data, "qb_topics"), t -> t.has("daily") && t.get("daily").getAsBoolean()
                    && (empty(str(user, "subject_id")) || is(t, "subject_id", str(user, "subject_id"))));
            if (topics.size() == 0) {
                topics = filter(list(data, "qb_topics"), t -> t.has("daily") && t.get("daily").getAsBoolean());
            }
            JsonArray ids = new JsonArray();
            topics.forEach(t -> ids.add(t.getAsJsonObject().get("id")));
            record.add("topics", ids);
            JsonObject paper = new JsonObject();
            JsonObject daily = new JsonObject();
            JsonObject result = result(data, user, record);
            daily.addProperty("id", str(record, "id"));
            daily.add("user_id", user.get("id"));
            daily.addProperty("status", "1".equals(str(record, "status")) ? 3 : 0);
            daily.addProperty("created_time", str(record, "start_time"));
            daily.addProperty("start_time", str(record, "start_time"));
            daily.addProperty("end_time", str(record, "end_time"));
            daily.addProperty("number_questions", number(str(result, "reply"), 0));
            daily.addProperty("subject_number", number(str(result, "total"), 0));
            daily.addProperty("incomplete", number(str(result, "incomplete"), 0));
            daily.addProperty("score", str(result, "score"));
            daily.addProperty("full_marks", str(result, "full_marks"));
            daily.addProperty("answer_incorrectly", str(result, "answer_incorrectly"));
            paper.add("daily_practice", daily);
            paper.addProperty("id", str(record, "id"));
            paper.add("list", questions(data, topics, "1".equals(str(record, "status")) ? record : null));
            return ok(paper);
        });
        mine(api, "/v3-question-bank/answer-questions-once-day", (r, user) ->
                submit(data, user, r.get("daily_questions_id"), "daily", r.get("data")));
        mine(api, "/v3-question-bank/closing-answer", (r, user) -> close(data, user, r.get("daily_questions_id"), "daily"));

        // the wrong-question set
        mine(api, "/v3-my-question-bank/my-wrong-problem", (r, user) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("wrong_quantity", ids(user, "wrong_topics").size());
            JsonArray daily = filter(CommonServiceEndpoints.mine(data, "qb_records", user), e -> is(e, "kind", "daily"));
            Set<String> days = new HashSet<>();
            daily.forEach(e -> days.add(str(e.getAsJsonObject(), "start_time").substring(0, 10)));
            JsonObject times = new JsonObject();
            times.addProperty("quantity", filter(daily, e -> is(e, "status", "1")).size());
            times.addProperty("total", days.size());
            answer.add("daily_training_times", times);
            return ok(answer);
        });
        mine(api, "/v3-my-question-bank/wrong-subject", (r, user) -> {
            JsonArray list = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement t : wrongTopics(data, user, null, null)) {
                String subject = str(t.getAsJsonObject(), "subject_id");
                if (seen.add(subject)) {
                    JsonObject s = find(list(data, "subjects"), "id", subject);
                    JsonObject item = new JsonObject();
                    item.addProperty("id", subject);
                    item.addProperty("name", s == null ? "科目" + subject : str(s, "name"));
                    list.add(item);
                }
            }
            return ok(list);
        });
        mine(api, "/v3-my-question-bank/wrong-questions", (r, user) -> {
            JsonArray list = new JsonArray();
            for (int type = 1; type < TYPE_NAMES.length; type++) {
                int n = wrongTopics(data, user, r.get("subject"), String.valueOf(type)).size();
                if (n > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("title", TYPE_NAMES[type]);
                    item.addProperty("topic_type", type);
                    item.addProperty("quantity", n);
                    list.add(item);
                }
            }
            return ok(list);
        });
        mine(api, "/v3-my-question-bank/wrong-topic", (r, user) -> {
            JsonArray topics = wrongTopics(data, user, r.get("subject"), r.get("topic_type"));
            JsonObject record = record(data, user, "wrong");
            JsonArray ids = new JsonArray();
            topics.forEach(t -> ids.add(t.getAsJsonObject().get("id")));
            record.add("topics", ids);
            JsonObject round = new JsonObject();
            round.addProperty("id", number(str(record, "id"), 0));
            round.addProperty("user_id", user.get("id").getAsInt());
            round.addProperty("topic_type", number(r.get("topic_type"), 0));
            round.addProperty("subject", number(r.get("subject"), 0));
            round.addProperty("created_time", (int) (System.currentTimeMillis() / 1000));
            round.addProperty("start_time", (int) (System.currentTimeMillis() / 1000));
            JsonObject paper = new JsonObject();
            paper.add("wrong_questions_answer", round);
            paper.add("list", questions(data, topics, null));
            return ok(paper);
        });
        mine(api, "/v3-my-question-bank/submit-wrong-question", (r, user) ->
                submit(data, user, r.get("wrong_questions_answer_id"), "wrong", r.get("data")));
        mine(api, "/v3-my-question-bank/closing-answer", (r, user) -> close(data, user, r.get("wrong_questions_answer_id"), "wrong"));
        mine(api, "/v3-my-question-bank/wrong-analysis", (r, user) -> {
            JsonObject record = myRecord(data, user, r.get("wrong_questions_answer_id"), "wrong");
            if (record == null) {
                record = myRecord(data, user, r.get("wrong_questions_answer_id"), "daily");
            }
            return record == null ? fail(400, "答卷不存在") : ok(questions(data, topicsById(data, ids(record, "topics")), record));
        });
        mine(api, "/v3-my-question-bank/remove-problem-sets", (r, user) -> {
            if (!ids(user, "wrong_topics").remove(new JsonPrimitive(r.get("topic_management_id")))) {
                return fail(400, "该题不在错题集中");
            }
            return okMsg(null, "移除成功");
        });
    }

    // ---- records and marking ----

    private static JsonObject record(JsonObject data, JsonObject user, String kind) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId(list(data, "qb_records"), "id"));
        record.add("user_id", user.get("id"));
        record.addProperty("kind", kind);
        record.addProperty("status", "0");
        record.addProperty("start_time", now());
        record.addProperty("end_time", "");
        record.add("answers", new JsonObject());
        list(data, "qb_records").add(record);
        return record;
    }

    private static JsonObject myRecord(JsonObject data, JsonObject user, String id, String kind) {
        JsonObject record = find(list(data, "qb_records"), "id", id);
        return record != null && is(record, "user_id", str(user, "id")) && is(record, "kind", kind) ? record : null;
    }

    private static JsonObject lastRecord(JsonObject data, JsonObject user, String bookId) {
        JsonObject last = null;
        for (JsonElement e : CommonServiceEndpoints.mine(data, "qb_records", user)) {
            if (is(e.getAsJsonObject(), "kind", "book") && is(e.getAsJsonObject(), "book_id", bookId)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private static JsonObject given(JsonObject record, String subjectId) {
        if (record == null || !record.has("answers") || !record.getAsJsonObject("answers").has(subjectId)) {
            return null;
        }
        return record.getAsJsonObject("answers").getAsJsonObject(subjectId);
    }

    private static JsonElement submit(JsonObject data, JsonObject user, String recordId, String kind, String answers) {
        JsonObject record = myRecord(data, user, recordId, kind);
        if (record == null) {
            return fail(400, "答卷不存在");
        }
        JsonArray given;
        try {
            given = new JsonParser().parse(answers).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "答题数据错误");
        }
        return ok(mark(data, user, record, given, topicsById(data, ids(record, "topics"))));
    }

    private static JsonElement close(JsonObject data, JsonObject user, String recordId, String kind) {
        JsonObject record = myRecord(data, user, recordId, kind);
        if (record == null) {
            return fail(400, "答卷不存在");
        }
        if (!"1".equals(str(record, "status"))) {
            record.addProperty("status", "1");
            record.addProperty("end_time", now());
        }
        return ok(result(data, user, record));
    }

    /**
     * Marks the answers sent (AnswerQuestionsBean: subject_id, topic_management_id, answer_id,
     * answer, picture) against the held right answers, keeps them on the record, ends it and
     * answers the result. Wrong answers join the user's wrong-question set; right answers given
     * in a wrong-question round leave it.
     */
    private static JsonObject mark(JsonObject data, JsonObject user, JsonObject record, JsonArray given, JsonArray topics) {
        JsonObject kept = record.getAsJsonObject("answers");
        for (JsonElement e : given) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject topic = find(list(data, "qb_topics"), "id", str(answer, "topic_management_id"));
            JsonObject subject = topic == null ? null : find(topic.getAsJsonArray("subject"), "id", str(answer, "subject_id"));
            if (subject == null) {
                continue;
            }
            JsonObject mark = new JsonObject();
            mark.add("answer_id", answer.has("answer_id") && answer.get("answer_id").isJsonArray() ? answer.get("answer_id") : new JsonArray());
            mark.add("answer", answer.has("answer") && answer.get("answer").isJsonArray() ? answer.get("answer") : new JsonArray());
            mark.add("picture", answer.has("picture") && answer.get("picture").isJsonArray() ? answer.get("picture") : new JsonArray());
            int exact = exactness(subject, mark);
            mark.addProperty("is_exactness", exact);
            kept.add(str(subject, "id"), mark);
            if (exact == 2) {
                CommonServiceEndpoints.set(ids(user, "wrong_topics"), str(topic, "id"), true);
                JsonArray missed = ids(topic, "missed_by");
                if (!missed.contains(user.get("id"))) {
                    missed.add(user.get("id"));
                }
            } else if (exact == 1 && is(record, "kind", "wrong")) {
                CommonServiceEndpoints.set(ids(user, "wrong_topics"), str(topic, "id"), false);
            }
        }
        if (!record.has("topics")) {
            JsonArray ids = new JsonArray();
            topics.forEach(t -> ids.add(t.getAsJsonObject().get("id")));
            record.add("topics", ids);
        } else {
            for (JsonElement t : topics) {
                if (!record.getAsJsonArray("topics").contains(t.getAsJsonObject().get("id"))) {
                    record.getAsJsonArray("topics").add(t.getAsJsonObject().get("id"));
                }
            }
        }
        record.addProperty("status", "1");
        record.addProperty("end_time", now());
        JsonObject result = result(data, user, record);
        if (is(record, "kind", "book")) {
            JsonObject progress = null;
            for (JsonElement p : CommonServiceEndpoints.mine(data, "book_progress", user)) {
                if (is(p.getAsJsonObject(), "book_id", str(record, "book_id"))) {
                    progress = p.getAsJsonObject();
                }
            }
            if (progress == null) {
                progress = new JsonObject();
                progress.add("user_id", user.get("id"));
                progress.addProperty("book_id", str(record, "book_id"));
                list(data, "book_progress").add(progress);
            }
            int reply = number(str(result, "reply"), 0);
            int wrong = number(str(result, "answer_incorrectly"), 0);
            progress.addProperty("questions_answered", reply);
            progress.addProperty("answer", reply - wrong);
            progress.addProperty("answer_incorrectly", wrong);
            String[] t = str(result, "time_consuming").split(":");
            progress.addProperty("time_consuming", String.valueOf(number(t[0], 0) * 3600 + number(t[1], 0) * 60 + number(t[2], 0)));
        }
        return result;
    }

    /** 1 right, 2 wrong; 0 for a written answer, which is not marked here. */
    private static int exactness(JsonObject subject, JsonObject given) {
        int type = subject.get("question_type").getAsInt();
        if (type == 7) {
            return 0;
        }
        if (type == 6) {
            JsonArray blanks = subject.getAsJsonArray("answer");
            JsonArray filled = given.getAsJsonArray("answer");
            for (int i = 0; i < blanks.size(); i++) {
                String want = str(blanks.get(i).getAsJsonObject(), "content");
                String got = i < filled.size() && !filled.get(i).isJsonNull() ? filled.get(i).getAsString() : "";
                if (!want.trim().equalsIgnoreCase(got.trim())) {
                    return 2;
                }
            }
            return 1;
        }
        Set<String> right = new HashSet<>();
        subject.getAsJsonArray("right").forEach(id -> right.add(id.getAsString()));
        Set<String> chosen = new HashSet<>();
        given.getAsJsonArray("answer_id").forEach(id -> chosen.add(id.getAsString()));
        return right.equals(chosen) ? 1 : 2;
    }

    /** The AnswerQuestionsEntity of a record: score, full marks, counts and time taken. */
    private static JsonObject result(JsonObject data, JsonObject user, JsonObject record) {
        JsonArray topics = record.has("topics") ? topicsById(data, record.getAsJsonArray("topics"))
                : is(record, "kind", "book") ? bookTopics(data, str(record, "book_id")) : new JsonArray();
        int total = 0;
        int reply = 0;
        int wrong = 0;
        double full = 0;
        double score = 0;
        for (JsonElement s : subjectsOf(topics)) {
            JsonObject subject = s.getAsJsonObject();
            double fraction = Double.parseDouble(str(subject, "fraction"));
            total++;
            full += fraction;
            JsonObject given = given(record, str(subject, "id"));
            if (given != null) {
                reply++;
                int exact = given.get("is_exactness").getAsInt();
                wrong += exact == 2 ? 1 : 0;
                score += exact == 1 ? fraction : 0;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("time_consuming", elapsed(record));
        result.addProperty("full_marks", String.valueOf((int) full));
        result.addProperty("score", String.valueOf((int) score));
        result.addProperty("total", String.valueOf(total));
        result.addProperty("answer_incorrectly", String.valueOf(wrong));
        result.addProperty("reply", String.valueOf(reply));
        result.addProperty("incomplete", String.valueOf(total - reply));
        result.addProperty("details", "共" + total + "题，答对" + (reply - wrong) + "题，答错" + wrong + "题，未答" + (total - reply) + "题");
        Set<String> days = new HashSet<>();
        for (JsonElement e : CommonServiceEndpoints.mine(data, "qb_records", user)) {
            if (is(e.getAsJsonObject(), "kind", "daily") && is(e.getAsJsonObject(), "status", "1")) {
                days.add(str(e.getAsJsonObject(), "start_time").substring(0, 10));
            }
        }
        result.addProperty("cumulative", String.valueOf(days.size()));
        result.addProperty("qr_code", "${base}/files/qr.png");
        return result;
    }

    private static String elapsed(JsonObject record) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long start = format.parse(str(record, "start_time")).getTime();
            long end = empty(str(record, "end_time")) ? System.currentTimeMillis() : format.parse(str(record, "end_time")).getTime();
            long s = Math.max(0, (end - start) / 1000);
            return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        } catch (java.text.ParseException e) {
            return "00:00:00";
        }
    }

    private static double percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 1000.0 / whole) / 10.0;
    }

    // ---- books, chapters and questions ----

    /** The top chapters of a book (its "catalogue"); questions sit in their sub-chapters ("data"). */
    private static JsonArray chapters(JsonObject data, String bookId) {
        JsonObject book = find(list(data, "books"), "id", bookId);
        JsonArray chapters = new JsonArray();
        if (book != null && book.has("catalogue")) {
            for (JsonElement c : book.getAsJsonArray("catalogue")) {
                JsonObject chapter = copy(c.getAsJsonObject());
                chapter.addProperty("book_id", bookId);
                chapters.add(chapter);
            }
        }
        return chapters;
    }

    /** The topics of a chapter and of its sub-chapters. */
    private static JsonArray topicsOf(JsonObject data, String chapterId) {
        Set<String> ids = new HashSet<>();
        ids.add(chapterId);
        for (JsonElement b : list(data, "books")) {
            JsonArray catalogue = b.getAsJsonObject().getAsJsonArray("catalogue");
            for (JsonElement c : catalogue == null ? new JsonArray() : catalogue) {
                if (is(c.getAsJsonObject(), "id", chapterId) && c.getAsJsonObject().has("data")) {
                    c.getAsJsonObject().getAsJsonArray("data").forEach(sub -> ids.add(str(sub.getAsJsonObject(), "id")));
                }
            }
        }
        return filter(list(data, "qb_topics"), t -> ids.contains(str(t, "chapter_id")));
    }

    /** A book the user studies: bought, or free and begun. */
    private static boolean studying(JsonObject data, JsonObject user, String bookId) {
        return CommonServiceEndpoints.paidOrder(data, user, "3", bookId) != null || lastRecord(data, user, bookId) != null;
    }

    private static JsonArray bookTopics(JsonObject data, String bookId) {
        JsonArray topics = new JsonArray();
        for (JsonElement c : chapters(data, bookId)) {
            topicsOf(data, str(c.getAsJsonObject(), "id")).forEach(topics::add);
        }
        return topics;
    }

    private static JsonArray topicsById(JsonObject data, JsonArray ids) {
        JsonArray topics = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject topic = find(list(data, "qb_topics"), "id", id.getAsString());
            if (topic != null) {
                topics.add(topic);
            }
        }
        return topics;
    }

    private static JsonArray subjectsOf(JsonArray topics) {
        JsonArray subjects = new JsonArray();
        for (JsonElement t : topics) {
            t.getAsJsonObject().getAsJsonArray("subject").forEach(subjects::add);
        }
        return subjects;
    }

    private static JsonArray wrongTopics(JsonObject data, JsonObject user, String subject, String type) {
        return filter(topicsById(data, ids(user, "wrong_topics")), t ->
                (empty(subject) || is(t, "subject_id", subject)) && (empty(type) || is(t, "topic_type", type)));
    }

    /** A chapter as DailyPracticeEntity: its book_chapter and questions (analysed with a record). */
    private static JsonObject chapterPaper(JsonObject data, JsonObject chapter, JsonObject record) {
        JsonObject bean = pick(chapter, "id", "book_id", "introduction", "chapter_title", "chapter_picture", "chapter_video", "chapter_audio");
        JsonArray topics = topicsOf(data, str(chapter, "id"));
        bean.addProperty("subject_number", subjectsOf(topics).size());
        bean.addProperty("total_score", number(str(chapter, "total_score"), 0));
        bean.addProperty("chapter_type", number(str(chapter, "chapter_type"), 1));
        bean.addProperty("answer_time", str(chapter, "answer_time"));
        JsonObject paper = new JsonObject();
        paper.add("book_chapter", bean);
        paper.addProperty("chapter_title", str(chapter, "chapter_title"));
        paper.addProperty("id", str(chapter, "id"));
        paper.add("list", questions(data, topics, record));
        return paper;
    }

    /**
     * Topics as DailyPracticeEntity.ListBean. Without a record the right answers are left out
     * (and a blank's content, which is its answer); with one, each question shows the right
     * answer, the answer given and whether it was right.
     */
    private static JsonArray questions(JsonObject data, JsonArray topics, JsonObject record) {
        JsonArray list = new JsonArray();
        for (JsonElement t : topics) {
            JsonObject topic = t.getAsJsonObject();
            JsonObject item = pick(topic, "title", "topic_type", "picture");
            item.addProperty("topic_management_id", str(topic, "id"));
            item.addProperty("miss", ids(topic, "missed_by").size());
            JsonArray subjects = new JsonArray();
            double total = 0;
            for (JsonElement s : topic.getAsJsonArray("subject")) {
                JsonObject held = s.getAsJsonObject();
                JsonObject subject = pick(held, "id", "question_type", "description", "fraction", "describe_picture");
                subject.addProperty("topic_meanagement_id", str(topic, "id"));
                total += Double.parseDouble(str(held, "fraction"));
                JsonArray options = new JsonArray();
                boolean blanks = held.get("question_type").getAsInt() == 6 || held.get("question_type").getAsInt() == 7;
                for (JsonElement o : held.getAsJsonArray("answer")) {
                    JsonObject option = copy(o.getAsJsonObject());
                    option.addProperty("subject_id", str(held, "id"));
                    if (blanks && record == null) {
                        option.addProperty("content", "");
                    }
                    options.add(option);
                }
                subject.add("answer", options);
                if (record != null) {
                    subject.addProperty("analysis", str(held, "analysis"));
                    if (held.has("subject_picture")) {
                        subject.add("subject_picture", held.get("subject_picture"));
                    }
                    StringBuilder right = new StringBuilder();
                    for (JsonElement id : held.getAsJsonArray("right")) {
                        right.append(right.length() == 0 ? "" : ",").append(id.getAsString());
                    }
                    subject.addProperty("answer_id", right.toString());
                    JsonObject given = given(record, str(held, "id"));
                    subject.add("answer_ids", given == null ? new JsonArray() : given.get("answer_id"));
                    subject.add("answers", given == null ? new JsonArray() : given.get("answer"));
                    subject.add("answer_content", given == null ? new JsonArray() : given.get("answer"));
                    subject.add("short_answer_question_picture", given == null ? new JsonArray() : given.get("picture"));
                    subject.addProperty("is_exactness", given == null ? 0 : given.get("is_exactness").getAsInt());
                }
                subjects.add(subject);
            }
            item.add("subject", subjects);
            item.addProperty("subtopic", subjects.size() > 1);
            item.addProperty("total_score", String.valueOf((int) total));
            list.add(item);
        }
        return list;
    }

    /** A held book as SubjectAcquisitionBookEntity, with the user's progress in it. */
    private static JsonObject book(JsonObject data, JsonObject user, JsonObject book) {
        JsonObject out = copy(book);
        JsonObject record = lastRecord(data, user, str(book, "id"));
        JsonArray subjects = subjectsOf(bookTopics(data, str(book, "id")));
        int done = 0;
        for (JsonElement s : subjects) {
            done += given(record, str(s.getAsJsonObject(), "id")) == null ? 0 : 1;
        }
        out.addProperty("schedule", percent(done, subjects.size()));
        out.addProperty("is_purchase", "0".equals(str(book, "is_whether")) || CommonServiceEndpoints.paidOrder(data, user, "3", str(book, "id")) != null ? 1 : 0);
        out.addProperty("is_member", UserServiceEndpoints.member(user) ? 1 : 0);
        out.addProperty("subject_name", CommonServiceEndpoints.nameOf(data, "subjects", str(book, "subject_number")));
        out.addProperty("grade_name", CommonServiceEndpoints.nameOf(data, "grades", str(book, "grade")));
        out.addProperty("is_want_to_learn", CommonServiceEndpoints.marked(data, "wants", user, "book", str(book, "id")) ? "1" : "0");
        out.remove("catalogue");
        JsonElement cover = book.get("cover");
        if (cover != null && cover.isJsonArray()) {
            out.add("cover", cover.getAsJsonArray().size() > 0 ? cover.getAsJsonArray().get(0) : null);
        }
        return out;
    }

    private ExerciseServiceEndpoints() {
    }
}
