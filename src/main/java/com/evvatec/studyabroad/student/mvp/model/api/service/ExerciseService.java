/*
 * Declares the Retrofit endpoints for question-bank practice. There are three groups: paid
 * workbooks keyed by book_id, special_column_id and answer_book_record_id; daily or mock practice
 * keyed by daily_questions_id; and wrong-question review keyed by subject, topic_type and
 * wrong_questions_answer_id. Callers pass the ids that earlier replies return back into the
 * submit, sheet, resolution, result and closing calls. Each call is a form POST, except
 * my_wrong_problem and wrong_subject, which have no fields. Results come back as BaseJson payloads
 * on RxJava Observables.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.BeginAnswerQuestionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetTheLastAnswerResultEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.MyWrongProblemEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TextbookDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongSubjectEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Only begin_answer_question and workbook_answer_sheet take the access-token header as an
 * argument, so the caller passes it on each call. The data fields are one string holding a JSON
 * array, for example [{"topic_id":1,"select":["A","B"]}], which is form-encoded as a single value.
 * closing_answer and closing_wrong_answer both end in "closing-answer" but sit under different
 * path prefixes and take different id fields.
 */
public interface ExerciseService {

    /**
     * 我的书籍列表
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/my-study-books")
    Observable<BaseJson<List<SubjectAcquisitionBookEntity>>> my_study_books(@Field("page") String page,
                                                                            @Field("limit") String limit);

    /**
     * 图书目录
     * <p>
     * book_id	是	int	书籍id
     * special_column_id	是	int	专栏id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/get-the-textbook-directory")
    Observable<BaseJson<TextbookDirectoryEntity>> get_the_textbook_directory(@Field("book_id") String book_id,
                                                                             @Field("special_column_id") String special_column_id);

    /**
     * 开始答题
     * <p>
     * book_id	是	int	书籍id
     * special_column_id	是	int	专栏id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/the-workbook-begins")
    Observable<BaseJson<BeginAnswerQuestionEntity>> begin_answer_question(@Header("access-token") String access_token,
                                                                          @Field("book_id") String book_id,
                                                                          @Field("special_column_id") String special_column_id);

    /**
     * 上次记录
     * <p>
     * book_id	是	int	书籍id
     * special_column_id	是	int	专栏id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/get-the-last-answer-result")
    Observable<BaseJson<GetTheLastAnswerResultEntity>> get_the_last_answer_result(@Field("book_id") String book_id,
                                                                                  @Field("special_column_id") String special_column_id);


    /**
     * 提交练习题答案
     * <p>
     * daily_questions_id	是	int	每日一练id
     * data	是	string	答案 [{"topic_id":1,"select":["A","B"]},{"topic_id":2,"select":["C"]},{"topic_id":3,"select":["A"]}]
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/answer-questions-once-day")
    Observable<BaseJson<AnswerQuestionsEntity>> answer_questions_once_day(@Field("daily_questions_id") String daily_questions_id,
                                                                          @Field("data") String data);

    /**
     * 书籍-答题后获取解析信息
     * <p>
     * book_id	是	int	书籍id
     * book_chapter_id	是	int	每个章节的id
     * special_column_id	是	int	专栏id
     * answer_book_record_id	是	int	答书籍答题生成的id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/get-workbook-resolution")
    Observable<BaseJson<DailyPracticeEntity>> get_workbook_resolution(@Field("book_id") String book_id,
                                                                      @Field("book_chapter_id") String book_chapter_id,
                                                                      @Field("special_column_id") String special_column_id,
                                                                      @Field("answer_book_record_id") String answer_book_record_id);


    /**
     * 生存答题卡
     * <p>
     * answer_book_record_id	是	int	记录id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/workbook-answer-sheet")
    Observable<BaseJson<List<DailyPracticeEntity>>> workbook_answer_sheet(@Header("access-token") String access_token,
                                                                          @Field("answer_book_record_id") String answer_book_record_id);


    /**
     * 提交练习本答案（收费）
     * answer_book_record_id	是	int	记录id
     * data	是	string	答案 [{"topic_id":1,"select":["A","B"]},{"topic_id":2,"select":["C"]},{"topic_id":3,"select":["A"]}]
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/submit-workbook-answers")
    Observable<BaseJson<AnswerQuestionsEntity>> exercise_book_answers(@Field("answer_book_record_id") String answer_book_record_id,
                                                                      @Field("data") String data);

    /**
     * 返回答案页
     * <p>
     * answer_book_record_id	是	int	记录id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/get-answer-results")
    Observable<BaseJson<AnswerQuestionsEntity>> answer_result(@Field("answer_book_record_id") String answer_book_record_id);


    /**
     * 答题结束
     * <p>
     * daily_questions_id	是	int	每日一练id
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/closing-answer")
    Observable<BaseJson<AnswerQuestionsEntity>> closing_answer(@Field("daily_questions_id") String daily_questions_id);

    /**
     * 错题答题结束
     * <p>
     * wrong_questions_answer_id	是	int	错题答题id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/closing-answer")
    Observable<BaseJson<AnswerQuestionsEntity>> closing_wrong_answer(@Field("wrong_questions_answer_id") String wrong_questions_answer_id);

    /**
     * 提交错题答案
     * <p>
     * wrong_questions_answer_id	是	int	每日一练id
     * data	是	string	答案 [{"topic_id":1,"select":["A","B"]},{"topic_id":2,"select":["C"]},{"topic_id":3,"select":["A"]}]
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/submit-wrong-question")
    Observable<BaseJson<AnswerQuestionsEntity>> submit_wrong_question(@Field("wrong_questions_answer_id") String wrong_questions_answer_id,
                                                                      @Field("data") String data);


    /**
     * 章节id列表
     * <p>
     * book_id	是	int	书籍id
     * book_chapter_id	是	int	章节id
     * special_column_id	是	int	专栏id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/get-chapter-title")
    Observable<BaseJson<DailyPracticeEntity>> get_chapter_title(@Field("book_id") String book_id,
                                                                @Field("book_chapter_id") String book_chapter_id,
                                                                @Field("special_column_id") String special_column_id);

    /**
     * 章节解析
     * <p>
     * wrong_questions_answer_id	是	int	每日一练id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/wrong-analysis")
    Observable<BaseJson<List<DailyPracticeEntity.ListBean>>> wrong_analysis(@Field("wrong_questions_answer_id") String wrong_questions_answer_id);


    /**
     * 错题（获取错题解析）
     * <p>
     * subject	是	string	科目
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/wrong-questions")
    Observable<BaseJson<List<WrongQuestionsEntity>>> wrong_questions(@Field("subject") String subject);

    /**
     * 我的错题列表
     */
    @POST("/v3-my-question-bank/my-wrong-problem")
    Observable<BaseJson<MyWrongProblemEntity>> my_wrong_problem();

    /**
     * 获取错题解析下，每个专题列表
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/wrong-topic")
    Observable<BaseJson<DailyPracticeEntity>> wrong_topic(@Field("subject") String subject,
                                                          @Field("topic_type") String topic_type);


    /**
     * 获取每日一练
     * <p>
     * type	是	int	0 每日一练 1模拟试题
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/daily-practice")
    Observable<BaseJson<DailyPracticeEntity>> daily_practice(@Field("type") String type);

    /**
     * 科目 - 获取错题解析下，每个专题列表
     */
    @POST("/v3-my-question-bank/wrong-subject")
    Observable<BaseJson<List<WrongSubjectEntity>>> wrong_subject();


    /**
     * 移除错题
     * <p>
     * topic_management_id	是	int	每日一练id
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/remove-problem-sets")
    Observable<BaseJson<Object>> remove_problem_sets(@Field("topic_management_id") String topic_management_id);

    /**
     * 科目 - 获取每日一练解析下，没项专题列表
     */
    @FormUrlEncoded
    @POST("/v3-question-bank/workbook-progress")
    Observable<BaseJson<SubjectAcquisitionBookEntity>> workbook_progress(@Field("id") String id);


}
