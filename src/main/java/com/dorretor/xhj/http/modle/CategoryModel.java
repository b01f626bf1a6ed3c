/*
 * Loads menu items and shop addresses through Retrofit Calls and reports each through an event.
 * BaseModel's sendSimple, sendWithPayload and sendTagged do the posting, so this class only sets
 * tag and extra and picks which helper runs at start, on success and on error.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.bean.ShopAddressBean;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.CategoryApi;

import java.util.HashMap;
import java.util.Map;

import event.GetMenuEvent;
import event.HousekeeperShopUrlEvent;

import retrofit2.Call;

public class CategoryModel extends BaseModel{
    /**
     * Final and created once in the constructor, so both loaders share one API instance.
     */
    private final CategoryApi mCategoryApi;

    public CategoryModel(Context context) {
        super(context);
        mCategoryApi = HttpRetrofit.getRetrofit(context).create(CategoryApi.class);
    }

    public void loadMenu(String id, String tag) {
        GetMenuEvent event = new GetMenuEvent();
        event.setTag(tag);
        sendSimple(event);
        Map<String, Object> map = new HashMap<>();
        // The menu id is the only query parameter.
        map.put("id", id);
        Call<BaseResponse<MenuBean>> call = mCategoryApi.getMenuItems(map);
        // The call is enqueued, so this method returns before any result; the event is updated
        // only through these two callbacks.
        call.enqueue(new HttpResultCallback<MenuBean>() {
            @Override
            public void handleSuccess(String code, String desc, MenuBean data) {
                CategoryModel.this.sendWithPayload(event, code, desc, data);
            }

            @Override
            public void showError(String code, String message) {
                CategoryModel.this.sendTagged(event, code, message);
            }
        });
    }

    /**
     * 加载门店
     */
    public void loadShopAddress(String mType, String tag) {
        HousekeeperShopUrlEvent event = new HousekeeperShopUrlEvent();
        event.setTag(tag);
        // mType travels only in the event extra; the request below always asks for type "0".
        event.setExtra(mType);
        sendSimple(event);

        Call<BaseResponse<ShopAddressBean>> call = mCategoryApi.getShopAddress("0");
        call.enqueue(new HttpResultCallback<ShopAddressBean>() {

            @Override
            public void handleSuccess(String code, String desc, ShopAddressBean data) {
                // The same event instance announced by sendSimple is passed on with the
                // ShopAddressBean.
                CategoryModel.this.sendWithPayload(event, code, desc, data);
            }

            @Override
            public void showError(String code, String message) {
                CategoryModel.this.sendTagged(event, code, message);
            }
        });
    }
}
