package com.dorretor.xhj.module.home.news.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.home.news.bean.HouseKeeperTimeBean;
import com.dorretor.xhj.module.home.news.bean.NewTimeBean;
import com.dorretor.xhj.module.home.news.bean.NewsBean;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;
import com.dorretor.xhj.module.home.news.bean.NewsTypeBean;
import com.dorretor.xhj.module.home.news.bean.WeatherAndWarningBean;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * News, notices and community activities (NewsModel). The bodies are the JSON objects NewsModel
 * builds; the paths follow the other platform/ apis, as no caller names them.
 */
public interface NewsApi {

    /** {type, commId}: the news that scroll on the home page. */
    @POST("platform/news/wheel")
    Flowable<BaseResponse<List<NewsBean>>> getNewsWheel(@Body RequestBody body);

    /** {type, commId, endRow, pageSize, city}: a page of news. */
    @POST("platform/news/list")
    Flowable<BaseResponse<NewsListBean>> getNewsList(@Body RequestBody body);

    /** {newsId}. */
    @POST("platform/news/details")
    Flowable<BaseResponse<NewsBean>> getNewsDetails(@Body RequestBody body);

    @GET("platform/news/type")
    Flowable<BaseResponse<List<NewsTypeBean>>> getNewsType();

    /** {city, endRow, pageSize}: a page of the city's community activities. */
    @POST("platform/news/community/list")
    Flowable<BaseResponse<NewsListBean>> getCommunityList(@Body RequestBody body);

    @GET("platform/news/time")
    Flowable<BaseResponse<NewTimeBean>> getNewTime(@Query("requestTag") String requestTag);

    @GET("platform/housekeeper/time")
    Flowable<BaseResponse<HouseKeeperTimeBean>> getTime(@Query("requestTag") String requestTag);

    @GET("platform/weather")
    Flowable<BaseResponse<WeatherAndWarningBean>> getWeatherAndWarning(@Query("city") String city);
}
