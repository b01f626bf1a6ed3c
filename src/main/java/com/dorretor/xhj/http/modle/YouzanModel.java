/*
 * Requests authorization, login and token refresh through YouzanApi. Every method creates its
 * event and posts it with sendSimple. It then enqueues the call and hands the result to sendTagged
 * on error or sendWithPayload on success.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.bean.YouzanAuthBean;
import com.dorretor.xhj.bean.YouzanLoginBean;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.YouzanApi;

import events.YouzanAuthEvent;
import event.YouzanLoginEvent;
import events.YouzanRefreshEvent;

public class YouzanModel extends BaseModel {
	/**
	 * Built once in the constructor from the shared Retrofit instance.
	 */
	YouzanApi api;

	public YouzanModel(Context context) {
		super(context);
		api = HttpRetrofit.getRetrofit(context).create(YouzanApi.class);
	}

	/**
	 * 有赞授权
	 */
	public void getYouzanAuth() {
		YouzanAuthEvent event = new YouzanAuthEvent();
		sendSimple(event);

		// getYouzanAuth and refreshYouzanAuth both yield a YouzanAuthBean, but they call different
		// endpoints and post different event classes.
		api.getYouzanAuth().enqueue(new HttpResultCallback<YouzanAuthBean>() {
			@Override
			public void showError(String code, String msg) {
				YouzanModel.this.sendTagged(event, code, msg);
			}

			@Override
			public void handleSuccess(String code, String msg, YouzanAuthBean data) {
				YouzanModel.this.sendWithPayload(event, code, msg, data);
			}
		});

	}

	/**
	 * 登录有赞
	 */
	public void youzanLogin(String rela, int kdtType, String source) {
		// rela, kdtType and source are kept only on the event and are not sent with youzanLogin,
		// so subscribers get them back with the login result.
		YouzanLoginEvent event = new YouzanLoginEvent();
		event.setRela(rela);
		event.setKdtType(kdtType);
		event.setSource(source);
		sendSimple(event);

		api.youzanLogin().enqueue(new HttpResultCallback<YouzanLoginBean>() {
			@Override
			public void showError(String code, String msg) {
				YouzanModel.this.sendTagged(event, code, msg);
			}

			@Override
			public void handleSuccess(String code, String msg, YouzanLoginBean data) {
				YouzanModel.this.sendWithPayload(event, code, msg, data);
			}
		});

	}

	/**
	 * 刷新有赞token
	 */
	public void refreshYouzanAuth() {
		YouzanRefreshEvent event = new YouzanRefreshEvent();
		sendSimple(event);

		api.youzanAuth().enqueue(new HttpResultCallback<YouzanAuthBean>() {
			@Override
			public void showError(String code, String msg) {
				YouzanModel.this.sendTagged(event, code, msg);
			}

			@Override
			public void handleSuccess(String code, String msg, YouzanAuthBean data) {

				YouzanModel.this.sendWithPayload(event, code, msg, data);
			}
		});
	}
}
