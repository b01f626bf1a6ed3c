/*
 * Runs the bill and invoice requests of BillApi and reports progress through EventBus events
 * rather than return values. Every public method follows one sequence: it creates a fresh event,
 * posts it with what=1, builds a JSON body from its arguments, then subscribes on the io
 * scheduler. The HttpCallBack then fills in code, message and payload and posts that same event
 * again with what=2, or with what=3 and the error text in both message and arg4. Callers get
 * results only by subscribing to the matching event class on the default bus.
 */
package com.dorretor.xhj.module.category.bill.model;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.framework.commonutils.GsonUtils;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.module.category.bill.api.BillApi;
import com.dorretor.xhj.module.category.bill.bean.BillDiscountBean;
import com.dorretor.xhj.module.category.bill.bean.BillListBean;
import com.dorretor.xhj.module.category.bill.bean.BillPayResultBean;
import com.dorretor.xhj.module.category.bill.bean.InvoiceBean;
import com.dorretor.xhj.module.category.bill.bean.PayFeeBean;
import com.dorretor.xhj.module.category.bill.bean.PayInvoiceBean;
import com.dorretor.xhj.module.category.bill.event.ActionApplyInvoiceEvent;
import com.dorretor.xhj.module.category.bill.event.ActionBillPayEvent;
import com.dorretor.xhj.module.category.bill.event.CheckCanApplyInvoiceEvent;
import com.dorretor.xhj.module.category.bill.event.GetBillDiscountEvent;
import com.dorretor.xhj.module.category.bill.event.GetBillListEvent;
import com.dorretor.xhj.module.category.bill.event.GetInvoiceBillListEvent;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state: each method holds its bus and event in locals captured by its
 * callback, so overlapping calls of one method post separate event instances.
 */
public class BillModel extends BaseModel {

    /**
     * Built once in the constructor; calling its methods only builds a Flowable, and the request
     * starts when the method subscribes.
     */
    BillApi api;
    public BillModel(Context context) {
        super(context);
        // Takes the Retrofit instance HttpRetrofit returns for this context, so the base URL and
        // response conversion come from there.
        api = HttpRetrofit.getRetrofit(context).create(BillApi.class);
    }

    /**
     * Requests the bill list for a room, with checkDiscount sent as a JSON boolean;
     * GetBillListEvent then comes back with what=2 and the List in arg3, or with what=3 on error.
     */
    public void getBillList(String roomId,boolean checkDiscount){
        EventBus eventBus = EventBus.getDefault();
        //界面传回值对象
        GetBillListEvent event = new GetBillListEvent();
        // Posted on the caller's thread before the body is built or the request sent, so a
        // subscriber can show a loading state; only what has been set on it so far.
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key for a null value, so a null roomId yields a
            // body with only checkDiscount, e.g. {"checkDiscount":true}.
            jsonObject.put("roomId", roomId);
            jsonObject.put("checkDiscount", checkDiscount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // OkHttp encodes the string with the charset from the media type, so non-ASCII characters
        // go out as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // There is no observeOn, so handleSuccess and showError run on an io thread and post from there.
        // Subscribers that touch views need main-thread delivery.
        api.getBillList(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<List<BillListBean>>() {
                    @Override
                    public void handleSuccess(String code, String message, List<BillListBean> result) {
                        // A success with a null result posts nothing, so subscribers get no second
                        // event for this call after the what=1 post.
                        if (null != result) {
                            // Mutates the instance already posted as what=1 and posts it again; a
                            // subscriber that kept that reference sees its fields change.
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
                            eventBus.post(event);
                        }
                    }

                    @Override
                    public void showError(String code, String message) {
                        event.setWhat(3);
                        event.setCode(code);
                        // The error text goes into arg4 as well as message, so subscribers may
                        // read it from either field.
                        event.setArg4(message);
                        event.setMessage(message);
                        eventBus.post(event);
                    }
                });
    }
    /**
     * Sends payment for a room's selected fees with a body like
     * {"roomId":"r1","payFeeList":[...],"periodType":"p1"}; the outcome arrives as
     * ActionBillPayEvent, with what=2 and a BillPayResultBean in arg3, or with what=3.
     */
    public void actionBillPay(String roomId,List<PayFeeBean> payFeeList,String periodType){
        EventBus eventBus = EventBus.getDefault();
        //界面传回值对象
        ActionBillPayEvent event = new ActionBillPayEvent();
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            // GsonUtils turns the list into JSON text and JSONArray parses it back, so it nests as
            // an array rather than as a quoted string; if that text is not an array, the
            // JSONException also skips periodType, which is put afterwards, and the request goes
            // out without both keys.
            jsonObject.put("payFeeList", new JSONArray(GsonUtils.toJson(payFeeList)));
            jsonObject.put("periodType", periodType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.actionBillPay(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<BillPayResultBean>() {
                    @Override
                    public void handleSuccess(String code, String message, BillPayResultBean result) {
                        if (null != result) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Builds the same body as actionBillPay from the same three arguments and sends it to the
     * discount endpoint, so a quote and a later payment of the same selection send identical JSON;
     * the quote arrives as a BillDiscountBean in arg3 of GetBillDiscountEvent.
     */
    public void getBillDiscount(String roomId,List<PayFeeBean> payFeeList,String periodType){
        EventBus eventBus = EventBus.getDefault();
        //界面传回值对象
        GetBillDiscountEvent event = new GetBillDiscountEvent();
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomId", roomId);
            jsonObject.put("payFeeList", new JSONArray(GsonUtils.toJson(payFeeList)));
            jsonObject.put("periodType", periodType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.getBillDiscount(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<BillDiscountBean>() {
                    @Override
                    public void handleSuccess(String code, String message, BillDiscountBean result) {
                        // The amounts are handed on as received; nothing here recomputes
                        // amountAfterDiscount from the other fields.
                        if (null != result) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Asks whether an invoice may be requested for one transaction; transationId is sent as a JSON
     * string, so an id held as an int, as in PayInvoiceBean, must be converted by the caller, e.g.
     * 12345 becomes "12345".
     */
    public void checkCanApplyInvoice(String transationId){
        EventBus eventBus = EventBus.getDefault();
        //界面传回值对象
        CheckCanApplyInvoiceEvent event = new CheckCanApplyInvoiceEvent();
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("transationId", transationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.checkCanApplyInvoice(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<InvoiceBean>() {
                    @Override
                    public void handleSuccess(String code, String message, InvoiceBean result) {
                        if (null != result) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            // CheckCanApplyInvoiceEvent and ActionApplyInvoiceEvent carry the same
                            // InvoiceBean type, so subscribers tell the check from the application
                            // only by event class.
                            event.setArg3(result);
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
     * Submits an invoice request for a transaction with the given contact details; all four values
     * are sent as JSON strings, and each null one is left out rather than sent as null, so a null
     * openId gives only email, phone and transationId.
     */
    public void actionApplyInvoice(String email, String phone, String openId, String transationId){
        EventBus eventBus = EventBus.getDefault();
        //界面传回值对象
        ActionApplyInvoiceEvent event = new ActionApplyInvoiceEvent();
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("phone", phone);
            jsonObject.put("openId", openId);
            jsonObject.put("transationId", transationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.actionApplyInvoice(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<InvoiceBean>() {
                    @Override
                    public void handleSuccess(String code, String message, InvoiceBean result) {
                        if (null != result) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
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
     * Fetches invoice details for a serialNumber; though the endpoint name speaks of a list, the
     * response decodes into a single PayInvoiceBean, posted in arg3 of GetInvoiceBillListEvent.
     */
    public void getInvoiceBillList(String serialNumber){
        EventBus eventBus = EventBus.getDefault();
        //界面传回值对象
        GetInvoiceBillListEvent event = new GetInvoiceBillListEvent();
        event.setWhat(1);
        eventBus.post(event);
        JSONObject jsonObject = new JSONObject();
        try {
            // A null serialNumber leaves the key out, so the request body is just {}.
            jsonObject.put("serialNumber", serialNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        api.getInvoiceBillList(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<PayInvoiceBean>() {
                    @Override
                    public void handleSuccess(String code, String message, PayInvoiceBean result) {
                        if (null != result) {
                            event.setWhat(2);
                            event.setCode(code);
                            event.setMessage(message);
                            event.setArg3(result);
                            // Like every what=2 and what=3 post in this class, this one runs on
                            // the thread the subscription delivers on, not the main thread.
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
}
