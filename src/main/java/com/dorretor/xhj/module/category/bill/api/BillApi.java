/*
 * Declares the six Retrofit POST calls of the bill feature. Each takes a ready-made RequestBody
 * and returns a Flowable of BaseResponse around a typed payload, which the HttpCallBack in
 * BillModel unpacks. No request is sent until the Flowable is subscribed, and the paths resolve
 * against the base URL of the Retrofit instance that built the proxy.
 */
package com.dorretor.xhj.module.category.bill.api;

import com.dorretor.framework.http.base.BaseResponse;
import com.dorretor.xhj.module.category.bill.bean.BillDiscountBean;
import com.dorretor.xhj.module.category.bill.bean.BillListBean;
import com.dorretor.xhj.module.category.bill.bean.BillPayResultBean;
import com.dorretor.xhj.module.category.bill.bean.InvoiceBean;
import com.dorretor.xhj.module.category.bill.bean.PayInvoiceBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillApi {
    //账单列表
    @POST("app/bill/list")
    Flowable<BaseResponse<List<BillListBean>>> getBillList(@Body RequestBody requestBody);
    //缴费
    @POST("app/bill/pay")
    Flowable<BaseResponse<BillPayResultBean>> actionBillPay(@Body RequestBody requestBody);
    //获取账单折扣
    @POST("app/bill/pay/discount/details")
    Flowable<BaseResponse<BillDiscountBean>> getBillDiscount(@Body RequestBody requestBody);
    //检查是否可申请发票
    @POST("app/bill/invoice/can/apply")
    Flowable<BaseResponse<InvoiceBean>> checkCanApplyInvoice(@Body RequestBody requestBody);
    //申请发票
    @POST("app/bill/invoice/apply")
    Flowable<BaseResponse<InvoiceBean>> actionApplyInvoice(@Body RequestBody requestBody);
    //获取开票账单列表
    @POST("app/service/record/bill/details")
    Flowable<BaseResponse<PayInvoiceBean>> getInvoiceBillList(@Body RequestBody requestBody);
}
