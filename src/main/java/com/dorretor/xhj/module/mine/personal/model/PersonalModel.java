/*
 * Sends the user's profile and car requests and reports each one's progress through the default
 * EventBus. Every public method follows one order: post a new event with what set to 1, build the
 * request (a JSON body, a query map, or nothing for the list), subscribe on the io scheduler, then
 * refill that same event with what 2 plus code, message and result on success, or what 3 plus code
 * and message on error, and post it again. Subscribers tell requests apart only by event class;
 * the one shared field is the Retrofit proxy built in the constructor.
 */
package com.dorretor.xhj.module.mine.personal.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.module.mine.personal.api.PersonalApi;
import com.dorretor.xhj.module.mine.personal.bean.CarBean;
import com.dorretor.xhj.module.mine.personal.event.AddCarEvent;
import com.dorretor.xhj.module.mine.personal.event.DeleteCarEvent;
import com.dorretor.xhj.module.mine.personal.event.EditCarEvent;
import com.dorretor.xhj.module.mine.personal.event.GetCarEvent;
import com.dorretor.xhj.module.mine.personal.event.SetEmailEvent;
import com.dorretor.xhj.module.mine.personal.event.SetGenderEvent;
import com.dorretor.xhj.module.mine.personal.event.SetHeaderEvent;
import com.dorretor.xhj.module.mine.personal.event.SetNickNameEvent;
import com.dorretor.xhj.module.mine.personal.event.SetPaperCodeEvent;
import com.dorretor.xhj.module.mine.personal.event.SetPhoneEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalModel extends BaseModel {
    /**
     * Retrofit proxy for PersonalApi, assigned once in the constructor and used by every request
     * method below.
     */
    PersonalApi api;

    public PersonalModel(Context context) {
        super(context);
        // create turns the annotated interface into a client object; every request method
        // dereferences api, so this assignment is what makes them usable.
        api = HttpRetrofit.getRetrofit(context).create(PersonalApi.class);
    }

    /**
     * Sends photo unchanged as {"photo": photo} and reports the outcome through SetHeaderEvent; no
     * encoding or check is applied to the string here.
     */
    public void setHeader(String photo) {
        EventBus eventBus = EventBus.getDefault();
        SetHeaderEvent event = new SetHeaderEvent();
        event.setWhat(1); //发送请求
        // This post runs on the caller's thread before the body is even built, so subscribers
        // receive the what 1 state before any response can arrive.
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException is only printed and the request still goes out with whatever keys
            // were already put; if photo is null, Android's JSONObject.put removes the key, so the
            // body becomes {}.
            jsonObject.put("photo", photo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The media type marks the payload as UTF-8 JSON, and the serialized object is the entire
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // subscribeOn(Schedulers.io()) runs the HTTP call off the caller's thread; there is no
        // observeOn, so handleSuccess and showError are not moved to the main thread by this
        // chain.
        api.setHeader(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, AccountBean obj) {
                        // The event object from the what 1 post is reused rather than replaced, so
                        // a subscriber that kept the earlier reference will see these fields
                        // overwritten.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        // On failure the message goes into both arg4 and message and arg3 is not
                        // set, so a subscriber has to branch on what before reading a result.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }


    //	修改用户昵称
    public void setNickName(String nickName) {
        // Same sequence as setHeader, with SetNickNameEvent and the body {"nickName": nickName};
        // the reply is an AccountBean.
        EventBus eventBus = EventBus.getDefault();
        SetNickNameEvent event = new SetNickNameEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // nickName is sent without trimming or length checks in this method.
            jsonObject.put("nickName", nickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.setNickName(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, AccountBean obj) {
                        // arg3 holds the AccountBean from the response, not the nickname that was
                        // sent.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }


    //	修改用户性别
    public void setGender(int gender) {
        // Sends gender as a JSON number, not a string: setGender(1) produces the body
        // {"gender":1}; the int is not range-checked here.
        EventBus eventBus = EventBus.getDefault();
        SetGenderEvent event = new SetGenderEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gender", gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.setGender(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, AccountBean obj) {
                        // The success event carries the AccountBean the server returned rather
                        // than echoing the sent gender.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    //	修改用户手机号
    public void setPhone(String phone, String verificationCode) {
        // Unlike the single-field setters, this sends two string keys, phone and verificationCode,
        // in one body to the phone endpoint.
        EventBus eventBus = EventBus.getDefault();
        SetPhoneEvent event = new SetPhoneEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // If phone is null its key is dropped while verificationCode is still put, so the body
            // then holds only the code.
            jsonObject.put("phone", phone);
            jsonObject.put("verificationCode", verificationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.setPhone(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, AccountBean obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }


    //	修改用户邮箱
    public void setEmail(String email) {
        // Same request and event sequence as setNickName, posting SetEmailEvent for the body
        // {"email": email}; no format check happens before sending.
        EventBus eventBus = EventBus.getDefault();
        SetEmailEvent event = new SetEmailEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.setEmail(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, AccountBean obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    //	修改用户身份证号
    public void setPaperCode(String paperCode) {
        // Sends paperCode unchanged as {"paperCode": paperCode} and reports through
        // SetPaperCodeEvent.
        EventBus eventBus = EventBus.getDefault();
        SetPaperCodeEvent event = new SetPaperCodeEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("paperCode", paperCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.setPaperCode(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<AccountBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, AccountBean obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    //添加用户车辆信息
    public void addCar(String carNumber, String carBrand, String carModel) {
        // Creates a car record from three strings sent together under carNumber, carBrand and
        // carModel; the success event carries the single CarBean from the response.
        EventBus eventBus = EventBus.getDefault();
        AddCarEvent event = new AddCarEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carNumber", carNumber);
            jsonObject.put("carBrand", carBrand);
            // Each null argument drops its key, so a partial body is still sent instead of the
            // call failing locally.
            jsonObject.put("carModel", carModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.addCar(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<CarBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, CarBean obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }


    //	获取用户车辆列表
    public void getCarList() {
        // Fetches the car list with a bodiless GET, so unlike the other methods no JSON step sits
        // between the what 1 post and the call.
        EventBus eventBus = EventBus.getDefault();
        GetCarEvent event = new GetCarEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);
        api.getCarList()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<CarBean>>() {
                    @Override
                    public void handleSuccess(String code, String msg, List<CarBean> obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        // arg3 receives the whole List<CarBean>; this method passes an empty list
                        // on unchanged and does no filtering or sorting.
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }


    //	编辑用户车辆信息
    public void editCar(int id, String carNumber, String carBrand, String carModel) {
        // Edits a car by sending the same three fields as addCar plus the numeric id; editCar(7,
        // ...) adds "id":7, and all four fields are sent rather than only changed ones.
        EventBus eventBus = EventBus.getDefault();
        EditCarEvent event = new EditCarEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        JSONObject jsonObject = new JSONObject();
        try {
            // id is written as a JSON number; zero or negative values are not rejected here.
            jsonObject.put("id", id);
            jsonObject.put("carNumber", carNumber);
            jsonObject.put("carBrand", carBrand);
            jsonObject.put("carModel", carModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.editCar(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<CarBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, CarBean obj) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }

    //删除用户车辆信息
    public void deleteCar(int id) {
        // Deletes by id through a query map, because the endpoint is a DELETE taking @QueryMap;
        // deleteCar(5) requests customer/user/info/car/delete?id=5.
        EventBus eventBus = EventBus.getDefault();
        DeleteCarEvent event = new DeleteCarEvent();
        event.setWhat(1); //发送请求
        eventBus.post(event);

        HashMap<String, Object> body = new HashMap<>();
        // Retrofit turns each map entry into a query parameter using its string form, so the int 5
        // becomes the text 5; the map holds only this entry.
        body.put("id", id);

        api.deleteCar(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<CarBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, CarBean obj) {
                        // The CarBean placed in arg3 comes from the delete response, not from any
                        // object the caller holds.
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(obj);
                        eventBus.post(event);
                    }

                    @Override
                    public void showError(String code, String msg) {
                        // Error reporting matches the other methods, so a DeleteCarEvent
                        // subscriber can use the same what 3 branch as for the other event types.
                        event.setWhat(3);
                        event.setCode(code);
                        event.setArg4(msg);
                        event.setMessage(msg);
                        eventBus.post(event);
                    }
                });
    }


}
