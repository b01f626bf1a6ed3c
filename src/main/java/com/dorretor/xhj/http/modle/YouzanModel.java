package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.bean.YouzanAuthBean;
import com.dorretor.xhj.bean.YouzanLoginBean;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.YouzanApi;

import events.YouzanAuthEvent;
import events.YouzanLoginEvent;
import events.YouzanRefreshEvent;

public class YouzanModel extends BaseModel {
	YouzanApi api;

	public YouzanModel(Context context) {
		super(context);
		api = HttpRetrofit.getRetrofit(context).create(YouzanApi.class);
	}

	/**
	 * 有赞授权
	 */
	public void getYouzanAuth() {
		// This and refreshYouzanAuth both return YouzanAuthBean but use different event types, so
		// receivers can tell a first auth from a refresh.
		YouzanAuthEvent event = new YouzanAuthEvent();
		sendLoadingEvent(event);

		api.getYouzanAuth().enqueue(new HttpResultCallback<YouzanAuthBean>() {
			@Override
			public void onFailure(String code, String msg) {
				YouzanModel.this.sendFailEvent(event, code, msg);
			}

			@Override
			public void onSuccess(String code, String msg, YouzanAuthBean data) {
				YouzanModel.this.sendSuccessEvent(event, code, msg, data);
			}
		});

	}

	/**
	 * 登录有赞
	 */
	public void youzanLogin(String rela, int kdtType, String source) {
		// rela, kdtType and source are not sent to the server. They are stored on the event only,
		// so they come back to the receiver together with the login result.
		YouzanLoginEvent event = new YouzanLoginEvent();
		event.setRela(rela);
		event.setKdtType(kdtType);
		event.setSource(source);
		sendLoadingEvent(event);

		// The request takes no arguments.
		api.youzanLogin().enqueue(new HttpResultCallback<YouzanLoginBean>() {
			@Override
			public void onFailure(String code, String msg) {
				YouzanModel.this.sendFailEvent(event, code, msg);
			}

			@Override
			public void onSuccess(String code, String msg, YouzanLoginBean data) {
				YouzanModel.this.sendSuccessEvent(event, code, msg, data);
			}
		});

	}

	/**
	 * 刷新有赞token
	 */
	public void refreshYouzanAuth() {
		// Uses the youzanAuth endpoint, not getYouzanAuth. The result is delivered as a
		// YouzanRefreshEvent.
		YouzanRefreshEvent event = new YouzanRefreshEvent();
		sendLoadingEvent(event);

		api.youzanAuth().enqueue(new HttpResultCallback<YouzanAuthBean>() {
			@Override
			public void onFailure(String code, String msg) {
				YouzanModel.this.sendFailEvent(event, code, msg);
			}

			@Override
			public void onSuccess(String code, String msg, YouzanAuthBean data) {

				YouzanModel.this.sendSuccessEvent(event, code, msg, data);
			}
		});
	}
}
