/*
 * Sends the news, community, time and weather HTTP requests and reports their outcome only through
 * the default EventBus, since no method returns a value. Each method creates one event, posts it
 * with what 1 before the request starts, then subscribes to the NewsApi call on the RxJava IO
 * scheduler. When the call completes, the same event object is filled in and posted again: what 2
 * with the result in arg3 on success, or what 3 with the message in arg4 and message on failure.
 * Requests that need parameters send them as a JSON body built with org.json. Callers must
 * register for the matching event type to see any result.
 */
package com.dorretor.xhj.module.home.news.model;

import android.content.Context;
import android.util.Log;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.bean.MenuBean;
import com.dorretor.xhj.module.home.news.api.NewsApi;
import com.dorretor.xhj.module.home.news.bean.HouseKeeperTimeBean;
import com.dorretor.xhj.module.home.news.bean.NewTimeBean;
import com.dorretor.xhj.module.home.news.bean.NewsBean;
import com.dorretor.xhj.module.home.news.bean.NewsListBean;
import com.dorretor.xhj.module.home.news.bean.NewsTypeBean;
import com.dorretor.xhj.module.home.news.bean.WeatherAndWarningBean;
import com.dorretor.xhj.module.home.news.event.GetCommunityListEvent;
import com.dorretor.xhj.module.home.news.event.GetNewTimeEvent;
import com.dorretor.xhj.module.home.news.event.GetNewsDetailsEvent;
import com.dorretor.xhj.module.home.news.event.GetNewsListEvent;
import com.dorretor.xhj.module.home.news.event.GetNewsTypeEvent;
import com.dorretor.xhj.module.home.news.event.GetNewsWheelEvent;
import com.dorretor.xhj.module.home.news.event.HouseKeeperTimeEventBus;
import com.dorretor.xhj.module.home.news.event.WeatherAndWarningEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * model层
 */
public class NewsModel extends BaseModel {

    /**
     * Proxy created once in the constructor from HttpRetrofit's Retrofit instance; every request
     * in this class goes through it.
     */
    NewsApi api;

    public NewsModel(Context context) {
        super(context);
        api = HttpRetrofit.getRetrofit(context).create(NewsApi.class);
    }

    /**
     * 获取新闻轮播图
     *
     * @param type   类型
     * @param commId 社区id
     */
    public void getNewsWheel(int type, String commId) {

        // EventBus 发送开始的消息
        EventBus eventBus = EventBus.getDefault();
        // A new event per call, posted up to twice; because its fields are changed after the first
        // post, a subscriber that keeps the start event sees it turn into the result.
        final GetNewsWheelEvent event = new GetNewsWheelEvent();
        event.setWhat(1);
        // EventBus.post delivers to POSTING-mode subscribers on the calling thread before
        // returning, so they see what 1 before the request is even built.
        eventBus.post(event);

        JSONObject object = new JSONObject();
        // Keys are non-null literals and the values are a String and an int, so put does not throw
        // here; a null commId makes put remove the key, so the body then leaves commId out.
        try {
            object.put("type", type);
            object.put("commId", commId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For type 2 and commId "12" the body is {"type":2,"commId":"12"}, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        // No observeOn is applied, so handleSuccess, showError and the posts they make run off the
        // main thread; subscribers that touch views need a main-thread delivery mode.
        api.getNewsWheel(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<NewsBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<NewsBean> newsBeen) {
                        // A null list posts nothing after the start event, so subscribers see no
                        // end to the request; an empty list still counts as success.
                        if (newsBeen != null) {
                            // EventBus 发送成功的消息
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(newsBeen);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        // EventBus 发送失败的消息
                        event.setWhat(3);
                        event.setCode(code);
                        // On failure the message is stored in both arg4 and message, so either
                        // field gives the same text.
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 获取新闻列表
     *
     * @param type    类型
     * @param commeId 社区id
     * @param endRow  截至行
     * @param pageSize    记录大小
     * @param city        城市
     * @param requestTag  请求的标识
     */
    public void getNewsList(int type, String commeId, String endRow, String pageSize, String city, String requestTag) {
        // EventBus 发送开始的消息
        EventBus eventBus = EventBus.getDefault();
        final GetNewsListEvent event = new GetNewsListEvent();
        event.setWhat(1);
        // The tag is set before the first post, so the start, success and failure posts all carry
        // it; getNewsWheel sets no tag.
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            // The parameter commeId is sent under the key commId.
            object.put("commId", commeId);
            // endRow and pageSize are Strings, so they go out as JSON strings: endRow "20" and
            // pageSize "10" give "endRow":"20","pageSize":"10", not numbers.
            object.put("endRow", endRow);
            object.put("pageSize", pageSize);
            object.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        api.getNewsList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<NewsListBean>() {
                    @Override
                    public void handleSuccess(String code, String message, NewsListBean newsListBean) {
                        if (newsListBean != null) {
                            // EventBus 发送成功的消息
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(newsListBean);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        // EventBus 发送失败的消息
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 获取新闻详情
     *
     * @param newsId     新闻id
     * @param requestTag 请求的标识
     */
    public void getNewsDetails(int newsId, String requestTag) {
        // EventBus 发送开始的消息
        EventBus eventBus = EventBus.getDefault();
        final GetNewsDetailsEvent event = new GetNewsDetailsEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject object = new JSONObject();
        try {
            // newsId is an int, so it goes out as a JSON number, e.g. {"newsId":15}.
            object.put("newsId", newsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        api.getNewsDetails(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<NewsBean>() {
                    @Override
                    public void handleSuccess(String code, String message, NewsBean newsBean) {
                        if (newsBean != null) {
                            // EventBus 发送成功的消息
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(newsBean);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        // EventBus 发送失败的消息
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 新闻栏目类型
     *
     * @param requestTag 请求的标识
     */
    public void getNewsType(String requestTag) {
        // EventBus 发送开始的消息
        EventBus eventBus = EventBus.getDefault();
        final GetNewsTypeEvent event = new GetNewsTypeEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        // This endpoint takes no body, so the call is made with no arguments.
        api.getNewsType()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<NewsTypeBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<NewsTypeBean> newsTypeBeen) {
                        if (newsTypeBeen != null) {
                            // EventBus 发送成功的消息
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(newsTypeBeen);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        // EventBus 发送失败的消息
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }

    /**
     * 获取社区列表
     * NewsListBean
     */
    public void getCommunityList(String city, String endRow, String pageSize, String requestTag) {
        final EventBus eventBus = EventBus.getDefault();
        final GetCommunityListEvent event = new GetCommunityListEvent();

        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);

        JSONObject object = new JSONObject();
        try {
            // The community query sends only city, endRow and pageSize, with no type or commId.
            object.put("city", city);
            object.put("endRow", endRow);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

        api.getCommunityList(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<NewsListBean>() {
                    @Override
                    public void handleSuccess(String code, String message, NewsListBean newsListBean) {
                        // As with the other list calls, a null result posts nothing after the
                        // start event.
                        if (newsListBean != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(newsListBean);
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
     * 获取当前时间
     */
    public void getNewTime(String requestTag, MenuBean bean) {
        EventBus eventBus = EventBus.getDefault();
        final GetNewTimeEvent event = new GetNewTimeEvent();
        event.setWhat(1);
        // The MenuBean is attached before the start post, so it is present on all three posts of
        // this event.
        event.setMenuBean(bean);
        eventBus.post(event);

        // requestTag is passed to the API call, not set on the event, so this event's request tag
        // stays unset.
        api.getNewTime(requestTag)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<NewTimeBean>() {
                    @Override
                    public void handleSuccess(String code, String message, NewTimeBean newTimeBean) {
                        if (newTimeBean != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(newTimeBean);
                            eventBus.post(event);
                        } else {
                            event.setWhat(3);
                            event.setCode(code);
                            event.setArg4("NewTimeBean is null");
                            event.setMessage("NewTimeBean is null");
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
     * 获取当前时间
     */
    public void getHouseKeeperTime(String requestTag) {
        EventBus eventBus = EventBus.getDefault();
        // Like getNewTime, this sets no request tag on the event; requestTag goes only to
        // api.getTime.
        final HouseKeeperTimeEventBus event = new HouseKeeperTimeEventBus();
        event.setWhat(1);
        eventBus.post(event);

        api.getTime(requestTag)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<HouseKeeperTimeBean>() {
                    @Override
                    public void handleSuccess(String code, String message, HouseKeeperTimeBean newTimeBean) {
                        if (newTimeBean != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(newTimeBean);
                            eventBus.post(event);
                        } else {
                            // A null HouseKeeperTimeBean becomes a what 3 post whose arg4 and
                            // message hold the same fixed text.
                            event.setWhat(3);
                            event.setCode(code);
                            event.setArg4("NewTimeBean is null");
                            event.setMessage("NewTimeBean is null");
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
     * 获取当前城市的天气和实时预警
     *
     * @param city 城市
     */
    public void getWeatherAndWarning(String city) {
        final EventBus eventBus = EventBus.getDefault();
        // The event carries no request tag, so every WeatherAndWarningEvent subscriber receives
        // each result.
        final WeatherAndWarningEvent event = new WeatherAndWarningEvent();
        event.setWhat(1);
        eventBus.post(event);
        api.getWeatherAndWarning(city)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<WeatherAndWarningBean>() {
                    @Override
                    public void handleSuccess(String code, String message, WeatherAndWarningBean weatherBean) {
                        // Logs the bean's toString at error level under the tag TAG, including
                        // when the bean is null.
                        Log.e("TAG", "onSuccess: " + weatherBean);
                        if (weatherBean != null) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(weatherBean);
                            eventBus.post(event);
                        } else {
                            // A null weather result is reported as a failure with a fixed message
                            // instead of being dropped.
                            event.setWhat(3);
                            event.setCode(code);
                            event.setArg4("WeatherBean is null");
                            event.setMessage("WeatherBean is null");
                            eventBus.post(event);
                        }
                    }
                    @Override
                    public void showError(String code, String message) {
                        // Network or server errors take this path, posting what 3 with the code
                        // and message from the callback.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }
}
