/*
 * Wraps the face, door, Bluetooth and visitor endpoints of FaceApi and reports each request
 * through the default EventBus. Each method builds one event, posts it as started (state 1, or
 * what 1) and sends the request. It then fills in that same event and posts it again: state 2 with
 * the data on success, or state 3 with the message on error. The Rx calls are subscribed on the io
 * scheduler, while the Call-based ones use enqueue and the BaseModel send helpers.
 * getBluetoothAuth chains into getBluetoothToken, and both record results in SharedValues.
 */
package com.dorretor.xhj.http.modle;

import android.content.Context;

import com.dorretor.business.base.BaseModel;
import com.dorretor.xhj.bean.DoorInfo;
import com.dorretor.xhj.bean.DoorInfoItem;
import com.dorretor.xhj.bean.DoorOpenRecordBean;
import com.dorretor.xhj.bean.FaceMemberBean;
import com.dorretor.xhj.bean.FaceStatusBean;
import com.dorretor.xhj.bean.ImageFileBean;
import com.dorretor.xhj.common.http.HttpCallBack;
import com.dorretor.xhj.common.http.HttpResultCallback;
import com.dorretor.xhj.common.http.HttpRetrofit;
import com.dorretor.xhj.http.api.FaceApi;
import com.dorretor.xhj.http.request.DoorListBody;
import com.dorretor.xhj.http.request.OpenDoorBody;
import com.dorretor.xhj.http.request.OpenDoorDetailBody;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.menu.SharedValues;

import com.dorretor.xhj.module.category.smart.bean.BluetoothAuth;
import com.dorretor.xhj.module.category.smart.bean.VisitorBean;
import com.dorretor.xhj.module.category.smart.bean.VisitorListBean;
import com.dorretor.xhj.module.category.smart.event.AddVisitorEvent;
import com.dorretor.xhj.module.category.smart.event.GetAccessRecordEvent;
import com.dorretor.xhj.module.category.smart.event.GetVisitorRecordEvent;

import event.BluetoothAuthEvent;
import events.AddFaceEvent;
import events.BluetoothTokenEvent;
import events.DoorListEvent;
import events.FaceMemberEvent;
import events.FaceMembersEvent;
import events.FaceStatusEvent;
import events.OpenDoorEvent;
import events.OpenDoorRecordEvent;
import events.UploadImageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * xhj：添加人脸模块相关接口
 */
public class FaceModel extends BaseModel {

	/**
	 * Simple class name, read by BluetoothTokenCallback through getTag for its log tag.
	 */
	private static final String TAG = FaceModel.class.getSimpleName();

	/**
	 * Retrofit proxy shared by every request method of this model.
	 */
	FaceApi api;

	/**
	 * The FaceApi proxy is built from the Retrofit instance HttpRetrofit returns for this context,
	 * so it exists before any request method can run.
	 */
	public FaceModel(Context context) {
		super(context);
		api = HttpRetrofit.getRetrofit(context).create(FaceApi.class);
	}

	/**
	 * Package-private so BluetoothTokenCallback, in the same package, can tag its log lines.
	 */
	static String getTag() {
		return TAG;
	}

	/**
	 * 添加人脸
	 * {"name":"","mobilePhone":"","faceUrl":"","roomId":""}
	 */
	public void addFaceMember(String memberName, String memberPhone, String faceUrl, String roomId, String tag) {

		// The same event instance is posted at start and again with the result, so a subscriber
		// that keeps the first post will see its fields change when the response arrives.
		EventBus eventBus = EventBus.getDefault();
		AddFaceEvent event = new AddFaceEvent();
		event.setState(1);
		event.setTag(tag);
		// Posting before the body is built means subscribers always see state 1, even when the
		// request later fails.
		eventBus.post(event);

		// A null argument leaves its key out of the JSON body, since JSONObject.put with a null
		// value removes the mapping; the JSONException catch only logs, and the request is still
		// sent.
		JSONObject params = new JSONObject();
		try {
			params.put("name", memberName);
			params.put("mobilePhone", memberPhone);
			params.put("faceUrl", faceUrl);
			params.put("roomId", roomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
		// The request is subscribed on the io scheduler and this chain adds no observeOn, so it
		// does not move the result post to the main thread.
		api.addFaceMember(body)
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<FaceMemberBean>() {
					@Override
					public void showError(String code, String msg) {
						// Errors put the same text into both errorMessage and message.
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, FaceMemberBean data) {
						event.setState(2);
						event.setCode(code);
						event.setMessage(msg);
						event.setData(data);
						eventBus.post(event);
					}
				});
	}

	/**
	 * 上传图片
	 */
	public void uploadFaceImage(String loginToken, String fileUrl, String tag) {

		EventBus eventBus = EventBus.getDefault();
		UploadImageEvent event = new UploadImageEvent();
		event.setState(1);
		event.setTag(tag);
		eventBus.post(event);

		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		// fileName keeps only what follows the last slash: /sdcard/a/face.jpg gives face.jpg, and
		// a path with no slash gives lastIndexOf -1, so the whole string.
		File file = new File(fileUrl);
		String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		RequestBody imageBody = RequestBody.create(MediaType.parse("media/type"), file);
		// The image travels as a single multipart form part named file; the login token is passed
		// to parseImage as a separate argument.
		builder.addFormDataPart("file", fileName, imageBody);
		MultipartBody multipartBody = builder.build();

		api.parseImage(loginToken, multipartBody)
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<ImageFileBean>() {
					@Override
					public void showError(String code, String msg) {
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, ImageFileBean data) {
						event.setState(2);
						event.setCode(code);
						event.setMessage(msg);
						event.setData(data);
						eventBus.post(event);
					}
				});


	}

	/**
	 * 门禁标识
	 */
	public void getDoorList(String roomId) {
		// Call-based variant: the BaseModel helpers post the event, sendTagged on error and
		// sendWithPayload with the DoorInfo on success, so no state is set by hand here.
		DoorListEvent event = new DoorListEvent();
		sendSimple(event);
		DoorListBody doorRequest = new DoorListBody();
		doorRequest.setRoomId(roomId);
		api.getDoorInfo(doorRequest).enqueue(new HttpResultCallback<DoorInfo>() {
			@Override
			public void showError(String code, String msg) {
				FaceModel.this.sendTagged(event, code, msg);
			}

			@Override
			public void handleSuccess(String code, String msg, DoorInfo data) {
				FaceModel.this.sendWithPayload(event, code, msg, data);
			}
		});
	}

	/**
	 * 根据房间号，查询人脸列表
	 */
	public void getRoomFaceMembers(String roomId, String tag) {

		// The caller's tag stays on the event for both posts, letting the requesting screen match
		// the reply.
		EventBus eventBus = EventBus.getDefault();
		FaceMembersEvent event = new FaceMembersEvent();
		event.setState(1);
		event.setTag(tag);
		eventBus.post(event);

		JSONObject params = new JSONObject();
		try {
			params.put("roomId", roomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());

		// The answer is a list of members for the room.
		api.getFaceMembers(body)
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<List<FaceMemberBean>>() {
					@Override
					public void showError(String code, String msg) {
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, List<FaceMemberBean> data) {
						// A success without a list is reported as an empty list.
						event.setState(2);
						event.setCode(code);
						event.setMessage(msg);
						event.setData(data != null ? data : new ArrayList<>());
						eventBus.post(event);
					}

				});
	}


	/**
	 * 根据手机号，查询人脸会员
	 */
	public void getFaceMemberByPhone(String roomId, String phone, String tag) {

		EventBus eventBus = EventBus.getDefault();
		FaceMemberEvent event = new FaceMemberEvent();
		event.setState(1);
		event.setTag(tag);
		eventBus.post(event);

		JSONObject params = new JSONObject();
		try {
			params.put("roomId", roomId);
			params.put("mobilePhone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());

		api.getFaceMember(body)
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<FaceMemberBean>() {
					@Override
					public void showError(String code, String msg) {
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, FaceMemberBean data) {
						// A success that carries no member is posted as state 3 with the server's
						// code and message, so state 2 always comes with non-null data.
						if (data != null) {
							event.setState(2);
							event.setCode(code);
							event.setMessage(msg);
							event.setData(data);
							eventBus.post(event);
						} else {
							event.setState(3);
							event.setCode(code);
							event.setErrorMessage(msg);
							event.setMessage(msg);
							eventBus.post(event);
						}
					}
				});
	}

	/**
	 * 查询当前人脸在各个门禁中的状态
	 */
	public void getFaceStatus(String commId, String roomId, String tag) {
		// Here the tag is set before the state; both are set before the first post, so subscribers
		// see them together.
		EventBus eventBus = EventBus.getDefault();
		FaceStatusEvent event = new FaceStatusEvent();
		event.setTag(tag);
		event.setState(1);
		eventBus.post(event);

		JSONObject params = new JSONObject();
		try {
			params.put("commId", commId);
			params.put("roomId", roomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
		api.getFaceStatus(body)
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<FaceStatusBean>() {
					@Override
					public void showError(String code, String msg) {
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, FaceStatusBean data) {
						// The FaceStatusBean is posted as received, null included.
						event.setState(2);
						event.setCode(code);
						event.setMessage(msg);
						event.setData(data);
						eventBus.post(event);
					}
				});
	}

	/**
	 * 调用开门
	 */
	public void openDoor(DoorInfoItem doorInfoItem) {
		// The door is stored on the event before the start post, so every post of this event tells
		// subscribers which door it concerns.
		OpenDoorEvent event = new OpenDoorEvent();
		event.setDoorInfoItem(doorInfoItem);
		sendSimple(event);

		// doorInfoItem must be non-null, because its getters are read here after the start event
		// has already been posted.
		OpenDoorBody requestBody = new OpenDoorBody();
		requestBody.setDoorType(doorInfoItem.getDoorType());
		requestBody.setRoomId(doorInfoItem.getRoomId());
		requestBody.setDoorId(doorInfoItem.getDoorId());
		api.openDoor(requestBody).enqueue(new HttpResultCallback<Object>() {
			@Override
			public void showError(String code, String msg) {
				FaceModel.this.sendTagged(event, code, msg);
			}

			@Override
			public void handleSuccess(String code, String msg, Object data) {
				FaceModel.this.sendWithPayload(event, code, msg, data);
			}
		});
	}

	/**
	 * 开门记录
	 *
	 * @param pageNum  页号
	 * @param pageSize 每页显示条目
	 */
	public void getOpenDoorRecords(int pageNum, int pageSize) {
		// Paging has no tag, so the event class alone identifies the reply.
		OpenDoorRecordEvent event = new OpenDoorRecordEvent();
		sendSimple(event);

		// pageNum maps to current and pageSize to size in the body; no range check is made here.
		OpenDoorDetailBody requestBody = new OpenDoorDetailBody();
		requestBody.setCurrent(pageNum);
		requestBody.setSize(pageSize);

		api.getOpenDoorDetail(requestBody).enqueue(new HttpResultCallback<List<DoorOpenRecordBean>>() {
			@Override
			public void showError(String code, String msg) {
				FaceModel.this.sendTagged(event, code, msg);
			}

			@Override
			public void handleSuccess(String code, String msg, List<DoorOpenRecordBean> doorOpenRecordBeans) {
				FaceModel.this.sendWithPayload(event, code, msg, doorOpenRecordBeans);
			}
		});
	}

	/**
	 * 蓝牙开锁权限: the room's status is kept in SharedValues.unsetCode before the event is
	 * posted; status 1 asks for the Bluetooth token at once, under the tag "BaseActivity".
	 */
	public void getBluetoothAuth(String roomId, String tag) {
		// The auth event follows the same 1/2/3 sequence as the other Rx requests.
		EventBus eventBus = EventBus.getDefault();
		BluetoothAuthEvent event = new BluetoothAuthEvent();
		event.setState(1);
		event.setTag(tag);
		eventBus.post(event);

		JSONObject params = new JSONObject();
		try {
			params.put("roomId", roomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
		api.getBluetoothAuth(body)
				.subscribeOn(Schedulers.io())
				.subscribe(new HttpCallBack<BluetoothAuth>() {
					@Override
					public void showError(String code, String msg) {
						event.setState(3);
						event.setCode(code);
						event.setErrorMessage(msg);
						event.setMessage(msg);
						eventBus.post(event);
					}

					@Override
					public void handleSuccess(String code, String msg, BluetoothAuth data) {
						// A null result leaves SharedValues.unsetCode as it was and starts no
						// token request.
						if (data != null) {
							SharedValues.unsetCode = data.getStatus();
							if (data.getStatus() == 1) {
								// getBluetoothToken posts its own start event synchronously, so
								// subscribers receive the token event's state 1 before this auth
								// event's state 2; the token result arrives later on its own
								// event.
								getBluetoothToken(roomId, "BaseActivity");
							}
						}
						// State 2 is posted whatever the status, including for a null
						// BluetoothAuth.
						event.setState(2);
						event.setCode(code);
						event.setMessage(msg);
						event.setData(data);
						eventBus.post(event);
					}
				});
	}

	/**
	 * 获取蓝牙开锁Token: BluetoothTokenCallback keeps the credentials in SharedValues.
	 */
	public void getBluetoothToken(String roomId, String tag) {
		EventBus eventBus = EventBus.getDefault();
		BluetoothTokenEvent event = new BluetoothTokenEvent();
		event.setState(1);
		event.setTag(tag);
		eventBus.post(event);

		// Unlike the other requests, the body is a Map handed to FaceApi rather than a JSON
		// RequestBody; how it is serialized depends on FaceApi.
		Map<String, Object> params = new HashMap<>();
		params.put("roomId", roomId);
		// The callback's fields must be set before subscribe, because its handlers read event and
		// eventBus when the response arrives.
		BluetoothTokenCallback callback = new BluetoothTokenCallback();
		callback.outer = this;
		callback.event = event;
		callback.eventBus = eventBus;
		api.getBluetoothToken(params)
				.subscribeOn(Schedulers.io())
				.subscribe(callback);
	}

    /**
     * 添加访客
     * @param roomId
     * @param visitorBean
     */
    public void addVisitor(String roomId, VisitorBean visitorBean, String requestTag){
        // Visitor and record events use different fields: what holds the 1/2/3 state, requestTag
        // the tag, arg3 the data and arg4 the error message.
        EventBus eventBus = EventBus.getDefault();
        AddVisitorEvent event = new AddVisitorEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        // visitorBean must be non-null, since its getters are read here after the start event is
        // posted.
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("visitDate", visitorBean.getVisitDate());
            params.put("visitorName", visitorBean.getVisitorName());
            params.put("visitorPhoneNo", visitorBean.getVisitorPhoneNo());
            params.put("visitorPlateNo", visitorBean.getVisitorPlateNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.addVisitor(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<VisitorBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, VisitorBean visitorBean) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(visitorBean);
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
    /**
     * 访客记录查询
     * @param roomId
     * @param endRow
     * @param pageSize
     */
    public void getVisitorRecord(String roomId, String endRow, String pageSize, String requestTag){
        // endRow and pageSize arrive as strings and go into the JSON as strings, not numbers.
        EventBus eventBus = EventBus.getDefault();
        GetVisitorRecordEvent event = new GetVisitorRecordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("endRow", endRow);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getVisitorRecord(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<VisitorListBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, VisitorListBean data) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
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
    /**
     * 开门记录查询
     * @param roomId
     * @param endRow
     * @param pageSize
     */
    public void getAccessRecord(String roomId, String endRow, String pageSize, String requestTag){
        // Same body and result type as getVisitorRecord; only the FaceApi endpoint and the event
        // class differ.
        EventBus eventBus = EventBus.getDefault();
        GetAccessRecordEvent event = new GetAccessRecordEvent();
        event.setWhat(1);
        event.setRequestTag(requestTag);
        eventBus.post(event);
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("endRow", endRow);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        api.getAccessRecord(body).subscribeOn(Schedulers.io())
                .subscribe(new HttpCallBack<VisitorListBean>() {
                    @Override
                    public void handleSuccess(String code, String msg, VisitorListBean data) {
                        event.setWhat(2);
                        event.setCode(code);
                        event.setMessage(msg);
                        event.setArg3(data);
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
}
