/*
 * Call state lives in statics: LinphoneManager.mIsCallFalg marks a call under way, and answer,
 * hangup, openDoor and getCallNb all test it, so none of them acts before ring sets it.
 * startTalkBack takes incomingDoor once and clears it, so only the first start after it is set
 * rings. Each state change reaches the core only while LinphoneManager still has one.
 */
package com.talleno.talkback.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.talleno.talkback.LinphoneService;
import com.talleno.talkback.net.bean.Result;
import com.talleno.talkback.net.bean.VisitorInfo;
import com.talleno.talkback.net.callback.TalkBackRequestCallback;
import com.talleno.talkback.visualintercom.talkbackInterface.TalkBackCallState;

import org.linphone.LinphoneManager;
import org.linphone.core.LinphoneCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor's talkback SDK (the members VisualIntercomProxy calls). No SIP and no intercom
 * cloud here: starting the talkback makes the SIP service ready; then the door unit named by
 * {@link #incomingDoor} calls (the run's -Dxhj.intercom.call=<unit code>): the call's states reach the
 * core's listeners (IncomingReceived; Connected and StreamsRunning on answer; CallEnd and Released on
 * hang-up), and the receiving screen opens. The cloud's visitor and call-list requests answer failed.
 */
public class TalkBackManager {
    /** True while no stop of the talkback API is under way. */
    public static volatile boolean stopTalkBackApiFlag = true;
    /** The door unit that calls once the talkback has started; null: none. */
    public static volatile String incomingDoor = System.getProperty("xhj.intercom.call");
    /**
     * The screen an incoming call opens. The app names it to the SDK (TorrezoTalkbackApi.setReceiveActivity,
     * which stays out of the build); it is the app's in-call screen.
     */
    public static String receiveActivity = "com.dorretor.xhj.module.category.smart.view.activity.DoorInCallActivity";
    /** The door units that the calls opened, in order. */
    public static final List<String> openedDoors = new ArrayList<>();
    private static String callingDoor;
    private static boolean speakerEnabled, micEnabled, videoEnabled;
    private static TalkBackManager instance;
    private final Context context;
    private String account, unitCode;

    private TalkBackManager(Context context) {
        this.context = context;
    }

    public static synchronized TalkBackManager getInstance(Context context) {
        if (instance == null) {
            instance = new TalkBackManager(context.getApplicationContext());
        }
        return instance;
    }

    public TalkBackManager setAccount(String account) {
        this.account = account;
        return this;
    }

    public TalkBackManager setUnitCode(String unitCode) {
        this.unitCode = unitCode;
        return this;
    }

    public void startTalkBack(int ringtoneType) {
        LinphoneManager.createAndStart();
        LinphoneService.setReady(true);
        String door = incomingDoor;
        incomingDoor = null;
        if (door != null) {
            new Handler(Looper.getMainLooper()).post(() -> ring(door));
        }
    }

    private void ring(String door) {
        callingDoor = door;
        LinphoneManager.mIsCallFalg = true;
        state(TalkBackCallState.IncomingReceived);
        context.startActivity(new Intent().setClassName(context, receiveActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void state(TalkBackCallState state) {
        LinphoneCore core = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (core != null) {
            core.callState(state, state.toString());
        }
    }

    public boolean stopTalkBack() {
        hangup();
        LinphoneService.setReady(false);
        return true;
    }

    public static boolean answer() {
        if (!LinphoneManager.mIsCallFalg) {
            return false;
        }
        LinphoneManager.setStreamsRunning(true);
        state(TalkBackCallState.Connected);
        state(TalkBackCallState.StreamsRunning);
        return true;
    }

    public static void hangup() {
        if (!LinphoneManager.mIsCallFalg) {
            return;
        }
        LinphoneManager.mIsCallFalg = false;
        LinphoneManager.setStreamsRunning(false);
        // Video is not reset here, so it keeps its setting into the next call.
        speakerEnabled = micEnabled = false;
        state(TalkBackCallState.CallEnd);
        state(TalkBackCallState.CallReleased);
    }

    /** The calling door unit opens its door. */
    public static void openDoor() {
        if (LinphoneManager.mIsCallFalg) {
            openedDoors.add(callingDoor);
        }
    }

    public static String getDoorUnitCode() {
        return callingDoor;
    }

    public static int getCallNb() {
        return LinphoneManager.mIsCallFalg ? 1 : 0;
    }

    public static boolean setSpeakerEnable(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public static boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public static boolean setMicEnable(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public static boolean isMicEnabled() {
        return micEnabled;
    }

    public static boolean setVideoEnable(boolean enable) {
        videoEnabled = enable;
        return true;
    }

    public static boolean setVideoCall(boolean video) {
        return setVideoEnable(video);
    }

    public static boolean isVideoEnabled() {
        return videoEnabled;
    }

    public static void initSurface(SurfaceView video, SurfaceView preview) {
    }

    public static void setSurfaceEnable(Boolean enable) {
    }

    public static void releaseSurface() {
    }

    public static void startRinging(TalkBackRequestCallback callback) {
    }

    public static void stopRinging(TalkBackRequestCallback callback) {
    }

    public static int setIncallActivityInfo(Context context, String incomingNumber, String incomingAddress) {
        return TalkBackRequestCallback.RESULT_CODE_SUCCESS;
    }

    /** The intercom cloud can't be had here: its requests answer failed. */
    private static void noCloud(TalkBackRequestCallback callback) {
        callback.onResult(new Result<>(TalkBackRequestCallback.RESULT_CODE_FAILED, "no intercom cloud", null));
    }

    public void refreshIpSettings(String unitCode, TalkBackRequestCallback callback) {
        noCloud(callback);
    }

    public void releaseAddVisitorRes(TalkBackRequestCallback callback) {
        noCloud(callback);
    }

    public void setLogout(String unitId, int isLogout, String sipUserName, TalkBackRequestCallback<String> callback) {
        noCloud(callback);
    }

    public void addVisitor(String unitId, String name, String tel, String idType, String idCode, String imagePath, long start, long end, String remark, TalkBackRequestCallback callback) {
        noCloud(callback);
    }

    public void editVisitor(String uid, String vid, int sex, String name, String tel, String idType, String imagePath, long start, long end, String remark, TalkBackRequestCallback callback) {
        noCloud(callback);
    }

    public void getVisitorDetail(String id, String vid, TalkBackRequestCallback<VisitorInfo> callback) {
        noCloud(callback);
    }

    public void getVisitorList(String uid, String unitId, TalkBackRequestCallback<List<VisitorInfo>> callback) {
        noCloud(callback);
    }

    public void deleteVisitor(String uid, String vid, TalkBackRequestCallback callback) {
        noCloud(callback);
    }

    public void applyCallWhite(int unitId, String telephone, TalkBackRequestCallback<String> callback) {
        noCloud(callback);
    }

    public void validCallWhite(int unitId, String countryCode, String telephone, TalkBackRequestCallback<String> callback) {
        noCloud(callback);
    }

    public void removeCallWhite(int unitId, String telephone, TalkBackRequestCallback<String> callback) {
        noCloud(callback);
    }

    public void setUserFirstCall(String unitId, String callTel, String unitName, int censusRegCode, String xiaoQuName, TalkBackRequestCallback<Boolean> callback) {
        noCloud(callback);
    }

    public void getCallUnitName(String account, TalkBackRequestCallback<String> callback) {
        noCloud(callback);
    }

    public void getCallDoorName(TalkBackRequestCallback<String> callback) {
        noCloud(callback);
    }
}
