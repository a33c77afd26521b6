/*
 * Groups the exercise endpoints used while practising: the daily question, wrong-question review,
 * chapter and homework question lists, answer submission, starting a workbook and the answer
 * sheet. It also handles an image upload. The upload is the only call that uses the upload
 * service; all others go to the exercise service. The three submit methods turn their answer lists
 * into a JSON string with Gson before sending, and every other method forwards its arguments
 * untouched.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.google.gson.Gson;
import com.evvatec.studyabroad.student.mvp.model.api.service.ExerciseService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UploadService;
import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.BeginAnswerQuestionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetTheLastAnswerResultEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.WorkbookBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;

public class DailyPracticeRepository implements IModel {
    private IRepositoryManager mManager;


    public DailyPracticeRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 每日一题
     *
     * @param user_id
     */
    public Observable<BaseJson<DailyPracticeEntity>> daily_practice(String user_id) {
        // Only the user id is sent. No date or workbook id is passed from this side.
        return mManager.createRetrofitService(ExerciseService.class).daily_practice(user_id);
    }

    //上传图片
    public Observable<BaseJson<ImageBean>> uploadImg(MultipartBody.Part user_image_list) {
        // Takes a multipart part that is already built. Creating it from a file and choosing its
        // form field name is the caller's job.
        return mManager.createRetrofitService(UploadService.class).uploadImg(user_image_list);
    }


    //每日一题提交答题结果
    public Observable<BaseJson<AnswerQuestionsEntity>> answer_questions_once_day(String if_true, List<AnswerQuestionsBean> answerQuestionsBeans) {
        // A new Gson instance serialises the list on each call. Two answers become a JSON array
        // string such as [{...},{...}], an empty list becomes [] and a null list becomes the text
        // null. if_true is forwarded as given.
        return mManager.createRetrofitService(ExerciseService.class).answer_questions_once_day(if_true,new Gson().toJson(answerQuestionsBeans));
    }

    //每日一题 结束答题
    public Observable<BaseJson<AnswerQuestionsEntity>> closing_answer(String user_id) {
        // Ends the daily-question run using only the user id. No answer data is sent.
        return mManager.createRetrofitService(ExerciseService.class).closing_answer(user_id);
    }

    //获取答题结果
    public Observable<BaseJson<AnswerQuestionsEntity>> answer_result(String user_id) {
        // Reads the result by user id alone and returns the same entity type as the submit and
        // close calls.
        return mManager.createRetrofitService(ExerciseService.class).answer_result(user_id);
    }

    /**
     * 获取最近一次的答题结果
     *
     * @param user_id
     * @param workbook_id
     */
    public Observable<BaseJson<GetTheLastAnswerResultEntity>> get_the_last_answer_result(String user_id, String workbook_id) {
        // Unlike answer_result, this call also narrows the lookup by workbook id.
        return mManager.createRetrofitService(ExerciseService.class).get_the_last_answer_result(user_id, workbook_id);
    }

    //获取错题列表
    public Observable<BaseJson<DailyPracticeEntity>> wrong_topic(String user_id, String workbook_id) {
        // Wrong questions come back as DailyPracticeEntity, the same type as the daily question.
        return mManager.createRetrofitService(ExerciseService.class).wrong_topic(user_id, workbook_id);
    }

    /**
     * 错题答题结果
     *
     * @param if_true
     */
    public Observable<BaseJson<AnswerQuestionsEntity>> submit_wrong_question(String if_true, List<AnswerQuestionsBean> answerQuestionsBeans) {
        // Uses the same Gson conversion as answer_questions_once_day, but sends to the
        // wrong-question endpoint.
        return mManager.createRetrofitService(ExerciseService.class).submit_wrong_question(if_true, new Gson().toJson(answerQuestionsBeans));
    }

    /**
     * 错题答题 结束答题
     *
     * @param user_id
     */
    public Observable<BaseJson<AnswerQuestionsEntity>> closing_wrong_answer(String user_id) {
        // The closing counterpart for a wrong-question run. Like closing_answer, it takes only the
        // user id.
        return mManager.createRetrofitService(ExerciseService.class).closing_wrong_answer(user_id);
    }

    //获取个人错题统计
    public Observable<BaseJson<List<DailyPracticeEntity.ListBean>>> wrong_analysis(String user_id) {
        // Items are the nested ListBean type, not the full entity.
        return mManager.createRetrofitService(ExerciseService.class).wrong_analysis(user_id);
    }

    //错题 移除题集
    public Observable<BaseJson<Object>> remove_problem_sets(String user_id) {
        // The payload is typed as Object, so no typed data comes back beyond the BaseJson wrapper.
        return mManager.createRetrofitService(ExerciseService.class).remove_problem_sets(user_id);
    }


    //根据章节标题获取查看题目列表
    public Observable<BaseJson<DailyPracticeEntity>> get_chapter_title(String user_id, String k_id, String type) {
        // k_id and type are passed as given. Their allowed values are not checked here.
        return mManager.createRetrofitService(ExerciseService.class).get_chapter_title(user_id, k_id, type);
    }


    //课后作业 查看解析
    public Observable<BaseJson<DailyPracticeEntity>> get_workbook_resolution(String homework_id, String user_id, String page, String page_size) {
        // Page and page size are strings, so a caller converts them first, for example with
        // String.valueOf.
        return mManager.createRetrofitService(ExerciseService.class).get_workbook_resolution(homework_id, user_id, page, page_size);
    }

    //提交答题结果
    public Observable<BaseJson<AnswerQuestionsEntity>> exercise_book_answers(String if_true, List<WorkbookBean> workbookBeans) {
        // Serialises WorkbookBean items instead of AnswerQuestionsBean, using the same Gson
        // conversion.
        return mManager.createRetrofitService(ExerciseService.class).exercise_book_answers(if_true, new Gson().toJson(workbookBeans));
    }

    //开始做题
    public Observable<BaseJson<BeginAnswerQuestionEntity>> begin_answer_question(String class_id, String user_id, String workbook_id) {
        // The only call in this class that takes class, user and workbook ids together.
        return mManager.createRetrofitService(ExerciseService.class).begin_answer_question(class_id, user_id, workbook_id);
    }

    //答题卡
    public Observable<BaseJson<List<DailyPracticeEntity>>> workbook_answer_sheet(String class_id, String user_id) {
        // Returns a list of DailyPracticeEntity rather than a single one, looked up by class and
        // user.
        return mManager.createRetrofitService(ExerciseService.class).workbook_answer_sheet(class_id, user_id);
    }
}
