/*
 * Receives the Bluetooth token response for FaceModel.getBluetoothToken, which fills in outer,
 * event and eventBus before subscribing. On success it copies the credentials into SharedValues
 * and then posts the event with state 2. On error it posts state 3 with the message.
 */
package com.dorretor.xhj.http.modle;

import android.text.TextUtils;

import com.dorretor.xhj.bean.BluetoothToken;
import com.dorretor.xhj.common.http.HttpCallBack;

import app.menu.SharedValues;

import events.BluetoothTokenEvent;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

class BluetoothTokenCallback extends HttpCallBack<BluetoothToken> {

	FaceModel outer;
	BluetoothTokenEvent event;
	EventBus eventBus;

	@Override
	public void showError(String code, String msg) {
		event.setState(3);
		event.setCode(code);
		event.setErrorMessage(msg);
		event.setMessage(msg);
		eventBus.post(event);
	}

	@Override
	public void handleSuccess(String code, String msg, BluetoothToken bluetoothToken) {
		if (bluetoothToken != null) {
			// Credentials are kept only when the access token is non-empty, yet state 2 is posted
			// either way, so subscribers must check the data themselves.
			if (!TextUtils.isEmpty(bluetoothToken.getAccessToken())) {
				SharedValues.account = bluetoothToken.getAccount();
				SharedValues.appKey = bluetoothToken.getAppKey();
				SharedValues.appSecret = bluetoothToken.getAppSecret();
				SharedValues.accessToken = bluetoothToken.getAccessToken();
				Logger.t(FaceModel.getTag()).e("FaceModel:phone " + SharedValues.account);
				Logger.t(FaceModel.getTag()).e("FaceModel:mAppKey " + SharedValues.appKey);
			}
		}
		event.setState(2);
		event.setCode(code);
		event.setMessage(msg);
		event.setData(bluetoothToken);
		eventBus.post(event);
	}
}
