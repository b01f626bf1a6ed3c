/*
 * Runs the home-screen network requests and reports them through EventBus. The menu, search and
 * banner requests each create one event and post it with what=1 before the request starts. The
 * same object is then filled and posted again: what=2 with the code, the message and the list, or
 * what=3 with the code and the error text. Saving a recently used menu goes through a Retrofit
 * Call instead and only logs its outcome. One HomeApi proxy, built in the constructor, serves
 * every call.
 */
package com.dorretor.xhj.module.home.main.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.category.main.bean.CategoryBean;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.home.main.api.HomeApi;
import com.dorretor.xhj.module.home.main.bean.BannerBean;
import com.dorretor.xhj.module.home.main.event.EventMainMenu;
import com.dorretor.xhj.module.home.main.event.GetHomeBannerEvent;
import com.dorretor.xhj.module.home.main.event.HomeSearchEvent;
import com.dorretor.xhj.module.home.main.request.SaveMenuReq;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据模型
 */

public class HomeModel extends BaseModel {
    private static final String TAG = "HomeModel";

    HomeApi api;

    public HomeModel(Context context) {
        super(context);
        // Builds the HomeApi proxy from the Retrofit instance that HttpRetrofit returns for this
        // context, so every method below depends on the constructor having run.
        api = HttpRetrofit.getRetrofit(context).create(HomeApi.class);
    }

    /**
     * 获取最新客户端菜单集合
     * 事件状态：1=开始，2=成功，3=失败
     */
    public void getAppMenu() {
        // Event states: 1 means started, 2 succeeded, 3 failed; subscribers tell the phases apart
        // by what, since all three posts send the same object.
        EventBus eventBus = EventBus.getDefault();
        EventMainMenu event = new EventMainMenu();
        event.setWhat(1);
        eventBus.post(event);

        // The chain has subscribeOn(io) and no observeOn, so the callbacks and the posts inside
        // them are not moved to the main thread; subscribers that touch views must choose their
        // own thread mode.
        api.getAppMenu()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<MenuBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<MenuBean> resultData) {
                        // A success with a null list posts nothing more, so subscribers see only
                        // the what=1 event for that request.
                        if (resultData != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(resultData);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        // On failure the error text goes into both arg4 and message, so
                        // subscribers can read it from either one.
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 首页搜索
     */
    public void homeSearch(String key) {
        EventBus eventBus = EventBus.getDefault();
        HomeSearchEvent event = new HomeSearchEvent();
        event.setWhat(1);
        eventBus.post(event);

        // Builds a one-field JSON body; key "abc" gives {"key":"abc"}, while a null key removes
        // the mapping in org.json and sends {}.
        JSONObject object = new JSONObject();
        try {
            object.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the JSON text with a UTF-8 charset in the content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Logger.t(TAG).i("搜索 列表参数：" + object);

        api.homeSearch(body).subscribeOn(Schedulers.io()).subscribe(new HttpCallBack<List<CategoryBean>>() {
            @Override
            public void handleSuccess(String code, String message, List<CategoryBean> resultData) {
                Logger.t(TAG).i("搜索 列表：" + resultData);
                // As with the menu request, a null result list ends the event sequence after
                // what=1.
                if (resultData != null) {
                    event.setWhat(2);
                    event.setCode(code);
                    event.setMessage(message);
                    event.setArg3(resultData);
                    eventBus.post(event);
                }
            }

            @Override
            public void showError(String code, String message) {
                event.setWhat(3);
                event.setCode(code);
                event.setArg4(message);
                event.setMessage(message);
                eventBus.post(event);
            }
        });
    }

    /**
     * 获取Home Banner，只把bannerType作为请求参数
     */
    public void getHomeBanner(int bannerType, int jumpType, String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        GetHomeBannerEvent event = new GetHomeBannerEvent();
        event.setWhat(1);
        // Set before the first post, so the tag travels on all three posts of this shared event
        // object.
        event.setRequestTag(requestTag);
        eventBus.post(event);

        Map<String, Object> paramMap = new HashMap<>();
        // Only the banner type is sent as a query parameter; bannerType 2, for example, requests
        // platform/banner?type=2.
        paramMap.put("type", bannerType);

        api.getHomeBanner(paramMap)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<BannerBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<BannerBean> resultData) {
                        // A null banner list posts no success event.
                        if (resultData != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(resultData);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        // The failure post reuses the event that already holds requestTag, so it
                        // reaches subscribers with the same tag as the start post.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 保存最近使用菜单数据
     */
    public void saveRecentMenu(long menuId) {
        SaveMenuReq request = new SaveMenuReq();
        request.setMenuId(menuId);

        // enqueue runs the call asynchronously and returns at once; no event is posted for this
        // request, and both outcomes are only logged.
        api.mostRecentlyUsedMenu(request).enqueue(new HttpResultCallback<Object>() {
            @Override
            public void handleSuccess(String code, String message, Object data) {
                Logger.t(TAG).i("保存菜单成功. " + message);
            }

            @Override
            public void showError(String code, String message) {
                Logger.t(TAG).i("保存菜单失败. " + message);
            }
        });
    }
}
