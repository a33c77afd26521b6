/*
 * Declares the Retrofit endpoints for the app config, news, comments and job-guide content. Each
 * method builds a POST request. When the method is marked @FormUrlEncoded, its String arguments go
 * into the body as form fields. The reply is parsed into BaseJson around the typed payload and
 * returned as an RxJava Observable, so nothing is sent until the Observable is subscribed.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBean;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideBean;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideDetailsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SearchHotEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SignConfig;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonService {

    /**
     * 主界面 方向列表
     */
    @FormUrlEncoded
    @POST("/setting/get-config")
    Observable<BaseJson<List<SignConfig>>> get_config(@Field("name") String name);

    /**
     * Calls the same endpoint as get_news_list_Search but omits the search field. Page, limit and
     * the recommend flag travel as strings, so callers convert numbers first, for example page 1
     * with limit 10 becomes "1" and "10".
     */
    @FormUrlEncoded
    @POST("/content/get-news-list")
    Observable<BaseJson<List<NewListBean>>> get_news_list(@Field("page") String page,
                                                          @Field("limit") String limit, @Field("recommend") String recommend);

    /**
     * 搜索 关键字 列表
     */
    @POST("/v3-index/search-discovery")
    Observable<BaseJson<List<SearchHotEntity>>> search_discovery();


    /**
     * 获取搜索新闻列表
     */
    @FormUrlEncoded
    @POST("/content/get-news-list")
    Observable<BaseJson<List<NewListBean>>> get_news_list_Search(@Field("page") String page,
                                                                 @Field("limit") String limit, @Field("recommend") String recommend, @Field("search") String search);

    /**
     * 获取新闻详情
     */
    @FormUrlEncoded
    @POST("/content/get-news-info")
    Observable<BaseJson<NewsBean>> get_news_info(@Field("id") String newsId);

    /**
     * 收藏新闻
     */
    @FormUrlEncoded
    @POST("/content/collect-news")
    Observable<BaseJson<Object>> collect_news(@Field("news_id") String newsId);


    /**
     * 新闻评论 列表
     */
    @FormUrlEncoded
    @POST("/content/get-news-comment-list")
    Observable<BaseJson<List<CommentBean>>> get_news_comment_list(@Field("news_id") String newsId, @Field("page") String pages,
                                                                  @Field("limit") String limit);


    /**
     * 添加新闻评论
     */
    @FormUrlEncoded
    @POST("/content/add-news-comment")
    Observable<BaseJson<Object>> add_news_comment(@Field("news_id") String newsId, @Field("content") String contents,
                                                  @Field("reply_id") String reply_id, @Field("is_reply") String is_reply);


    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("/content/like-news-comment")
    Observable<BaseJson<Object>> like_news_comment(@Field("comment_id") String comment_id);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/content/del-news-comment")
    Observable<BaseJson<Object>> del_news_comment(@Field("comment_id") String comment_id);


    /**
     * 就业指导 列表
     */
    @FormUrlEncoded
    @POST("/content/get-problem-list")
    Observable<BaseJson<List<EmployGuideBean>>> get_problem_list(@Field("page") String pages,
                                                                 @Field("limit") String limit, @Field("type") String type, @Field("search") String search);


    /**
     * 就业指导 详情
     */
    @FormUrlEncoded
    @POST("/content/problem-info")
    Observable<BaseJson<EmployGuideDetailsBean>> get_problem_info(@Field("id") String id);


}
