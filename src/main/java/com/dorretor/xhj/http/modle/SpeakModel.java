/*
 * Fetches voice-command data from SpeakApi and reports progress through the default EventBus. Each
 * method posts its event with state 1 and subscribes the request on the io scheduler. It then
 * posts the same event again, with state 2 and the data or state 3 and the message.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.bean.JumpBean;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.SpeakApi;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import events.JumpEvent;
import events.SpeakExampleEvent;

import org.greenrobot.eventbus.EventBus;

public class SpeakModel extends BaseModel {

	/**
	 * Created once in the constructor from the shared Retrofit instance.
	 */
	SpeakApi api;

	public SpeakModel(Context context) {
		super(context);
		api = HttpRetrofit.getRetrofit(context).create(SpeakApi.class);
	}

	/**
	 * 根据key值,获取语音数据内容
	 */
	public void getSpeakJumpInfo(String key, String tag) {
		// The tag set before the start post stays on the event for the result post, so subscribers
		// can match the reply to their request.
		EventBus eventBus = EventBus.getDefault();
		JumpEvent event = new JumpEvent();
		event.setState(1);
		event.setTag(tag);
		eventBus.post(event);

		JSONObject params = new JSONObject();
		try {
			// A null key leaves the key out of the body, since JSONObject.put with a null value
			// removes it.
			params.put("key", key);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());

		api.postJump(body)
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<JumpBean>() {
					@Override
					public void showError(String code, String msg) {
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, JumpBean data) {
						event.setState(2);
						event.setCode(code);
						event.setMessage(msg);
						event.setData(data);
						eventBus.post(event);
					}
				});
	}

	/**
	 * 获取语音问题key-value列表
	 */
	public void getSpeakKeys() {

		EventBus eventBus = EventBus.getDefault();
		// No tag is set here, unlike getSpeakJumpInfo, so subscribers can only tell results apart
		// by event class.
		SpeakExampleEvent event = new SpeakExampleEvent();
		event.setState(1);
		eventBus.post(event);

		api.getSpeakExamples()
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<List<String>>() {
					@Override
					public void showError(String code, String msg) {
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, List<String> data) {
						event.setState(2);
						event.setCode(code);
						event.setMessage(msg);
						event.setData(data);
						eventBus.post(event);
					}
				});
	}

}
