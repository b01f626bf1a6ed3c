/*
 * Serves as the single entry point for authorizing a user, opening doors and running video
 * intercom calls. init saves the application context, configures the Go network client, then sends
 * a phone-number authorization request whose reply goes to a callback chain built from the
 * caller's listener, keys and activity. Door commands go to DoorControl's e instance. Call,
 * surface, audio and query methods delegate to CallManager's f instance, passing their arguments
 * through.
 */
package com.torrezo.talkback.api

import a.a.a.a.p as InitAuthCallback
import a.a.a.a.r as OpenDoorCallback
import a.a.a.a.s as AuthByPhoneCallback
import a.a.a.b.g as DoorControl
import a.a.a.d.e as CallManager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView

import com.torrezo.talkback.listener.TorrezoNetworkRequestListener
import com.torrezo.talkback.listener.OnInitListener
import com.torrezo.talkback.listener.OnOpenDoorListener
import com.torrezo.talkback.module.UserInfo
import com.torrezo.talkback.network.Go

import org.json.JSONObject
import org.linphone.LinphoneManager
import org.linphone.LinphoneUtils

object TorrezoTalkbackApi {
    private var mIsInitBluetooth = false
    private var mIsInitTalkback = false
    /**
     * Set by init to the Application, whose lifetime is the process, not a single screen.
     */
    private var mContext: Context? = null
    private val mHandler = Handler(Looper.getMainLooper())

    fun canGetLinPhoneInstance(): Boolean {
        return LinphoneManager.getInstance() != null
    }

    fun init(
        context: Application,
        activity: Activity,
        token: String,
        telephone: String,
        appKey: String,
        appSecret: String,
        listener: OnInitListener
    ) {
        mContext = context
        // The client gets its token, setup and host here, before getObject below uses it.
        Go.setToken(token)
        Go.initGo(context)
        Go.setHost("https://talkback.example/api/")
        // Only this callback receives appKey, appSecret and activity; init itself uses them
        // nowhere else.
        val callback = InitAuthCallback(
            listener,
            context,
            appKey,
            appSecret,
            activity
        )
        // Request body: userTelephone is the only field from the caller; the other three are fixed
        // strings.
        val any = JSONObject()
        any.put("projectUidThird", "200127")
        any.put("sourceData", "51")
        any.put("sourceDataType", "2")
        any.put("userTelephone", telephone)
        // Checks the user's authorization by phone; initialization continues in the callback
        Go.getObject(
            "DoorManager/v1/checkAuthByPhone",
            any,
            UserInfo::class.java,
            callback = AuthByPhoneCallback(callback)
        )
    }

    fun isInitBluetooth(): Boolean {
        return mIsInitBluetooth
    }

    fun isInitTalkback(): Boolean {
        return mIsInitTalkback
    }

    fun openDoor(listener: OnOpenDoorListener) {
        // The listener is wrapped in OpenDoorCallback first; clearCacheInfo calls the no-argument
        // overload of the same name.
        DoorControl.e.a(OpenDoorCallback(listener))
    }

    fun clearCacheInfo() {
        DoorControl.e.a()
    }

    fun startTalkback() {
        CallManager.f.f()
    }

    fun stopTalkback() {
        CallManager.f.g()
    }

    fun setVideoCall(needOpenVideo: Boolean) {
        CallManager.f.b(needOpenVideo)
    }

    fun setReceiveActivity(packageName: String, classFullName: String) {
        // Several methods here call CallManager.f.a, and Kotlin picks the overload purely by
        // argument types, so changing a parameter type can silently bind another target.
        CallManager.f.a(packageName, classFullName)
    }

    fun initTalkBackSurface(videoSurface: SurfaceView, captureSurface: SurfaceView) {
        CallManager.f.a(videoSurface, captureSurface)
    }

    fun setTalkBackSurfaceRelease() {
        CallManager.f.e()
    }

    fun setTalkbackSurfaceEnable(needOpenVideo: Boolean) {
        CallManager.f.a(needOpenVideo)
    }

    /**
     * Results arrive through the listener as a nullable String rather than as a return value, so
     * callers must handle null.
     */
    fun getCallDoorName(listener: TorrezoNetworkRequestListener<String?>) {
        CallManager.f.a(listener)
    }

    fun getCallUnitName(
        unitCode: String,
        listener: TorrezoNetworkRequestListener<String?>
    ) {
        CallManager.f.a(unitCode, listener)
    }

    fun getCallNb(): Int {
        return CallManager.f.a()
    }

    fun getDoorUnitCode(): String {
        return CallManager.f.b()
    }

    fun visualIntercomHangup() {
        CallManager.f.i()
    }

    fun getVisualIntercomSpeakerEnable(): Boolean {
        return CallManager.f.d()
    }

    fun setVisualIntercomSpeakerEnable(open: Boolean) {
        CallManager.f.d(open)
    }

    fun setVisualIntercomMicEnable(open: Boolean) {
        CallManager.f.c(open)
    }

    fun getStreamsRunningFlag(): Boolean {
        return CallManager.f.c()
    }

    fun visualIntercomOpenDoor() {
        CallManager.f.j()
    }

    fun visualIntercomAnswer() {
        CallManager.f.h()
    }


    fun setVolume(keyCode: Int): Boolean {
        // keyCode is passed on as is, and the utility's Boolean is returned unchanged.
        return LinphoneUtils.onKeyVolumeAdjust(keyCode)
    }
}
