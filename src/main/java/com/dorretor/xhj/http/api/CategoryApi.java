/*
 * Declares two GET endpoints, a menu-item lookup and a shop-address lookup, both as Retrofit Calls
 * that CategoryModel enqueues.
 */
package com.dorretor.xhj.http.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.bean.ShopAddressBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CategoryApi {
    @GET("platform/app/menu/item")
    Call<BaseResponse<MenuBean>> getMenuItems(@QueryMap Map<String, Object> map);

    @GET("platform/housekeeper/shop")
    Call<BaseResponse<ShopAddressBean>> getShopAddress(@Query("type")String type);
}
