/*
 * Keeps, in one process-wide instance, the practice answers entered for each book chapter and
 * turns them into submission beans. addDailyPracticeEntity stores or replaces one entity per
 * chapter id, and is_have and get_data look entries up by that id. get_anser walks every stored
 * chapter, its knowledge points and their questions to build one WorkbookBean per chapter. Each
 * bean holds only the questions that carry an answer. The list is handed out directly, so callers
 * work on the same entries.
 */
package com.evvatec.studyabroad.student.utils;

import android.text.TextUtils;

import com.evvatec.studyabroad.student.app.enums.Question_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.AnswerQuestionsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WorkbookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:保存答案
 */
public class SaveWorkbookSingleton {
    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private volatile static SaveWorkbookSingleton singleton;
    /**
     * Entries added through addDailyPracticeEntity carry distinct chapter ids.
     */
    private List<DailyPracticeEntity> dailyPracticeEntityList = new ArrayList<>();

    private SaveWorkbookSingleton() {
    }

    public static SaveWorkbookSingleton getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (SaveWorkbookSingleton.class) {
                if (singleton == null) {
                    singleton = new SaveWorkbookSingleton();
                }
            }
        }
        return singleton;
    }

    public List<DailyPracticeEntity> getDailyPracticeEntityList() {
        // Returns the live list rather than a copy, so a caller's changes alter the stored
        // answers.
        return dailyPracticeEntityList;
    }

    public void addDailyPracticeEntity(DailyPracticeEntity dailyPracticeEntity) {
        // With stored ids [A, B] and a new id C, indexes 0 and 1 miss, and C is appended at index
        // 1 because it is the last index. The loop then runs once more at index 2, matches C
        // against itself, sets it in place and stops. With a new id A, index 0 matches and that
        // entry is replaced in place.
        for (int i = 0; i < dailyPracticeEntityList.size(); i++) {
            if (TextUtils.equals(dailyPracticeEntityList.get(i).getBook_chapter().getId(), dailyPracticeEntity.getBook_chapter().getId())) {
                dailyPracticeEntityList.set(i, dailyPracticeEntity);
                break;
            }
            if (i == dailyPracticeEntityList.size() - 1) {
                dailyPracticeEntityList.add(dailyPracticeEntity);
            }
        }
        // On an empty list the loop body never runs, so this is the only path that adds the first
        // entry.
        if (dailyPracticeEntityList.size() == 0) {
            dailyPracticeEntityList.add(dailyPracticeEntity);
        }
    }

    /**
     * Returns true when any entry has the given chapter id. The early false at the last index
     * gives the same result the final return would.
     */
    public boolean is_have(String id) {
        for (int i = 0; i < dailyPracticeEntityList.size(); i++) {
            if (TextUtils.equals(dailyPracticeEntityList.get(i).getBook_chapter().getId(), id)) {
                return true;
            }
            if (i == dailyPracticeEntityList.size() - 1) {
                return false;
            }

        }
        return false;
    }

    /**
     * Returns the stored entity itself, or null when no chapter id matches, which includes the
     * empty list.
     */
    public DailyPracticeEntity get_data(String id) {
        for (int i = 0; i < dailyPracticeEntityList.size(); i++) {
            if (TextUtils.equals(dailyPracticeEntityList.get(i).getBook_chapter().getId(), id)) {
                return dailyPracticeEntityList.get(i);
            }
        }
        return null;
    }


    /**
     * Every stored chapter yields a bean, even when none of its questions is answered and its data
     * list ends up empty.
     */
    public List<WorkbookBean> get_anser() {
        List<WorkbookBean> workbookBeans = new ArrayList<>();
        for (int i = 0; i < dailyPracticeEntityList.size(); i++) {//章节
            WorkbookBean workbookBean = new WorkbookBean();
            List<AnswerQuestionsBean> answerQuestionsBeanList = new ArrayList<>();
            for (int j = 0; j < dailyPracticeEntityList.get(i).getList().size(); j++) {//知识点
                for (int k = 0; k < dailyPracticeEntityList.get(i).getList().get(j).getSubject().size(); k++) {//题
                    AnswerQuestionsBean answerQuestionsBean = new AnswerQuestionsBean();
                    // Each question's bean starts with its knowledge point's topic management id
                    // and its own subject id.
                    answerQuestionsBean.setTopic_management_id(dailyPracticeEntityList.get(i).getList().get(j).getTopic_management_id());
                    answerQuestionsBean.setSubject_id(dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getId());

                    //填空题
                    if (dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getQuestion_type() == Question_Type.填空题.getType()) {
                        List<String> ansers = new ArrayList();
                        boolean is_have = false;
                        for (int l = 0; l < dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getAnswer().size(); l++) {
                            String answer_str = TextUtils.isEmpty(dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getAnswer().get(l).getFill_in_the_blank()) ? "" : dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getAnswer().get(l).getFill_in_the_blank();
                            ansers.add(answer_str);
                            if (!TextUtils.isEmpty(dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getAnswer().get(l).getFill_in_the_blank()))
                                is_have = true;
                        }
                        answerQuestionsBean.setAnswer(ansers);
                        if (is_have) {
                            answerQuestionsBeanList.add(answerQuestionsBean);
                        }
                        //简答题
                    } else if (dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getQuestion_type() == Question_Type.简答题.getType()) {
                        // A short-answer question is kept when it has at least one picture or
                        // non-empty text. Its text is stored as-is, even when only pictures were
                        // given.
                        if (dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getShort_answer_question_picture().size() > 0 || !TextUtils.isEmpty(dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getFill_in_the_blank())) {
                            List<String> ansers = new ArrayList();
                            ansers.add(dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getFill_in_the_blank());
                            answerQuestionsBean.setAnswer(ansers);
                            answerQuestionsBean.setPicture(dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getShort_answer_question_picture());
                            answerQuestionsBeanList.add(answerQuestionsBean);
                        }
                    } else {
                        // Any other question type is handled by selection. The ids of the selected
                        // options go into answer_id, and the question is kept only if at least one
                        // option is selected.
                        List<String> ansers = new ArrayList();
                        for (int l = 0; l < dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getAnswer().size(); l++) {
                            if (dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getAnswer().get(l).getSelected()) {
                                ansers.add(dailyPracticeEntityList.get(i).getList().get(j).getSubject().get(k).getAnswer().get(l).getId());
                            }
                        }
                        answerQuestionsBean.setAnswer_id(ansers);
                        if (ansers.size() > 0) {
                            answerQuestionsBeanList.add(answerQuestionsBean);
                        }
                    }
                }
            }
            workbookBean.setData(answerQuestionsBeanList);
            // Tags the bean with the chapter id its answers came from.
            workbookBean.setBook_chapter_id(dailyPracticeEntityList.get(i).getBook_chapter().getId());
            workbookBeans.add(workbookBean);
        }
        return workbookBeans;
    }
}
