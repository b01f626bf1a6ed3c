/*
 * Loads the active ad and records ad clicks through XhjAdApi. loadXhjAd posts its event through
 * the BaseModel helpers at start and on the result. clickAd is fire-and-forget.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.bean.XhjAdBean;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.XhjAdApi;
import com.dorretor.xhj.http.request.ClickAdBody;
import com.dorretor.xhj.http.request.XhjAdBody;

import event.XhjAdEvent;

public class XhjAdModel extends BaseModel {
	XhjAdApi api;

	public XhjAdModel(Context context) {
		super(context);
		api = HttpRetrofit.getRetrofit(context).create(XhjAdApi.class);
	}

	/**
	 * 记录广告点击量
	 */
	public void clickAd(int activityId) {
		// Both callbacks are empty, so a failed click count is neither posted nor retried, and
		// callers get no event.
		ClickAdBody request = new ClickAdBody();
		request.setBussinessId(activityId);
		api.addEventStatistics(request).enqueue(new HttpResultCallback<Object>() {
			@Override
			public void showError(String code, String msg) {
			}

			@Override
			public void handleSuccess(String code, String msg, Object data) {
			}
		});
	}

	/**
	 * 加载广告
	 */
	public void loadXhjAd(String tag, boolean ignoreVersion) {
		XhjAdEvent event = new XhjAdEvent();
		// The tag is set before sendSimple, so the start post and the result post both carry it.
		event.setTag(tag);
		sendSimple(event);

		XhjAdBody body = new XhjAdBody();
		// ignoreVersion is the only field set on the request body.
		body.setIgnoreVersion(ignoreVersion);
		api.getActivatedAd(body).enqueue(new HttpResultCallback<XhjAdBean>() {
			@Override
			public void showError(String code, String msg) {
				XhjAdModel.this.sendTagged(event, code, msg);
			}

			@Override
			public void handleSuccess(String code, String msg, XhjAdBean data) {
				XhjAdModel.this.sendWithPayload(event, code, msg, data);
			}
		});
	}
}
