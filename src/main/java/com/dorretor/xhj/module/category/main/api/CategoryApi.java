/*
 * Retrofit interface with two GET endpoints; each returns a Call that must be executed or enqueued
 * and yields a BaseResponse wrapping the bean.
 */
package com.dorretor.xhj.module.category.main.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.bean.ShopAddressBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CategoryApi {

    //获取菜单详情信息
    @GET("platform/app/menu/item")
    Call<BaseResponse<MenuBean>> getMenu(@QueryMap Map<String, Object> map);

    //获取管家商店地址链接
    @GET("platform/housekeeper/shop")
    Call<BaseResponse<ShopAddressBean>> getHousekeeperShopUrl(@Query("type") String str);
}
