package com.dorretor.xhj.module.home.main.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.category.main.bean.CategoryBean;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.home.main.bean.BannerBean;
import com.dorretor.xhj.module.home.main.request.SaveMenuReq;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 首页相关接口
 */

public interface HomeApi {
    /**
     * 首页搜索
     */
    @POST("platform/search")
    Flowable<BaseResponse<List<CategoryBean>>> homeSearch(@Body RequestBody body);

    /**
     * 获取banner列表，查询参数中带banner类型
     */
    @GET("platform/banner")
    Flowable<BaseResponse<List<BannerBean>>> getHomeBanner(@QueryMap Map<String, Object> params);

    /**
     * 获取客户端菜单集合
     */
    @GET("platform/app/menu")
    Flowable<BaseResponse<List<MenuBean>>> getAppMenu();

    /**
     * 保存最近使用菜单
     */
    @POST("platform/mostRecentlyUsedMenu/save")
    Call<BaseResponse<Object>> mostRecentlyUsedMenu(@Body SaveMenuReq request);
}
