/*
 * Sends the menu-item and shop-address requests through the Retrofit CategoryApi and reports each
 * one through an event object. Each method builds an event carrying the caller's tag, calls
 * requestStart, then enqueues the call. The HttpResultCallback then hands code, message and data
 * to requestSuccess, or code and message to requestFail, always with that same event instance.
 */
package com.dorretor.xhj.module.category.main.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.category.main.api.CategoryApi;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.category.main.event.GetMenuEvent;
import com.dorretor.xhj.module.category.main.event.HousekeeperShopUrlEvent;
import com.dorretor.xhj.bean.ShopAddressBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取菜单
 */

public class CategoryModel extends BaseModel {

    private final CategoryApi mCategoryApi;

    public CategoryModel(Context context) {
        super(context);
        // The service proxy is built once per model from the context's Retrofit instance, and both
        // requests share it.
        mCategoryApi = HttpRetrofit.getRetrofit(context).create(CategoryApi.class);
    }

    //获取菜单项信息
    public void getMenu(String menuId, String tag) {

        GetMenuEvent event = new GetMenuEvent();
        event.setRequestTag(tag);
        // requestStart runs before enqueue, so the start is reported before any asynchronous
        // callback for this event can arrive.
        requestStart(event);

        Map<String, Object> map = new HashMap<>();
        // menuId goes out as the "id" query parameter through the QueryMap.
        map.put("id", menuId);

        mCategoryApi.getMenu(map).enqueue(new HttpResultCallback<MenuBean>() {
            @Override
            public void handleSuccess(String code, String msg, MenuBean data) {
                requestSuccess(event, code, msg, data);
            }

            @Override
            public void showError(String code, String msg) {
                requestFail(event, code, msg);
            }
        });
    }

    //获取管家商店地址
    public void getHousekeeperShopUrl(String str ,String tag){
        HousekeeperShopUrlEvent event = new HousekeeperShopUrlEvent();
        event.setRequestTag(tag);
        event.setArg4(str);
        requestStart(event);

        // The caller's str is only stored on the event through setArg4; the type query sent here
        // is always "0".
        mCategoryApi.getHousekeeperShopUrl("0").enqueue(new HttpResultCallback<ShopAddressBean>() {
            @Override
            public void handleSuccess(String code, String msg, ShopAddressBean data) {
                requestSuccess(event, code, msg, data);
            }

            @Override
            public void showError(String code, String msg) {
                requestFail(event, code, msg);
            }
        });
    }
}
