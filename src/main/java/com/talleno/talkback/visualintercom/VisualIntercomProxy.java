/*
 * Static facade for the visual intercom: nearly every method forwards one call to TalkBackManager,
 * either statically or through TalkBackManager.getInstance with a Context, or to TalkBackConfig.
 * Shared static state links the calls: getInstance stores the application Context in mContext,
 * which the methods without a Context parameter hand to the manager, and the three-argument
 * getInstance stores the account and unit code that startTalkBack later applies.
 * initVisualIntercom checks permissions and may start talkback, blocking while it waits on the
 * manager's stop flag.
 */
package com.talleno.talkback.visualintercom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.talleno.talkback.LinphoneService;
import com.talleno.talkback.manager.TalkBackManager;
import com.talleno.talkback.config.TalkBackConfig;
import com.talleno.talkback.net.bean.VisitorInfo;
import com.talleno.talkback.net.callback.TalkBackRequestCallback;

import java.util.List;

public class VisualIntercomProxy {
    private static final String TAG = "VisualIntercomProxy";

    /**
     * Always the application context, so passing an Activity to getInstance does not keep the
     * Activity alive through this field.
     */
    private static Context mContext;
    private static VisualIntercomProxy sviProxyInstance;
    /**
     * Only the three-argument getInstance writes curAccount and curUnitCode; the one-argument form
     * keeps whatever an earlier call left, which is null if it never ran.
     */
    private static String curAccount;
    private static String curUnitCode;
    /**
     * Guards startTalkBack against a second start: set to true before the manager starts, and
     * nothing in this class sets it back to false, so later starts return RESULT_CODE_INITING
     * until other code resets this public field.
     */
    public static volatile boolean mIsInitingVisalFalg = false;

    private VisualIntercomProxy(Context context){
        mContext = context;
        // Calls TalkBackManager.getInstance with the context right away, before any proxy method
        // needs the manager.
        TalkBackManager.getInstance(context);
    }

    /**
     * Each call builds a fresh instance that replaces any previous one, so references kept from
     * earlier calls point to a different object.
     */
    public static VisualIntercomProxy getInstance(Context context){
        if (sviProxyInstance != null){
            sviProxyInstance = null;
        }
        mContext = context.getApplicationContext();
        sviProxyInstance = new VisualIntercomProxy(context.getApplicationContext());
        return sviProxyInstance;
    }

    public static VisualIntercomProxy getInstance(Context context,String account,String unitCode){
        if (sviProxyInstance != null){
            sviProxyInstance = null;
        }
        curAccount = account;
        curUnitCode = unitCode;
        mContext = context.getApplicationContext();
        sviProxyInstance = new VisualIntercomProxy(context.getApplicationContext());
        return sviProxyInstance;
    }

    /**
     * Persists host, app key and secret key through TalkBackConfig; only the host and app key are
     * logged.
     */
    public static void setDevEnvConfig(Context context,String businesseHost,String appkey,String secretykey) {
        Log.i(TAG,"setDevEnvConfig businessHost:"+businesseHost+" appKey:"+appkey);
        TalkBackConfig.setBusinessHost(context,businesseHost);
        TalkBackConfig.setAppKey(context,appkey);
        TalkBackConfig.setSecretKey(context,secretykey);
    }

    /**
     * Same as the four-argument form but also stores a separate face host.
     */
    public static void setDevEnvConfig(Context context,String businesseHost,String faceHost,String appkey,String secretykey) {
        Log.i(TAG,"setDevEnvConfig businessHost:"+businesseHost+" faceHost:"+faceHost+" appKey:"+appkey);
        TalkBackConfig.setBusinessHost(context,businesseHost);
        TalkBackConfig.setFaceHost(context,faceHost);
        TalkBackConfig.setAppKey(context,appkey);
        TalkBackConfig.setSecretKey(context,secretykey);
    }

    public static void initTalkBackSurface(SurfaceView sv, SurfaceView previewSurface){
        TalkBackManager.initSurface(sv,previewSurface);
    }

    public static void setTalkBackSurfaceEnable(Boolean enable){
        TalkBackManager.setSurfaceEnable(enable);
    }

    public static void setTalkBackSurfaceRelease(){
        TalkBackManager.releaseSurface();
    }

    /** 刷新IP 地址*/
    public static void refreshIPSettings(Context context,String unitCode,TalkBackRequestCallback callback){
        // With a null context this returns without starting anything, so the callback is never
        // invoked; otherwise the refresh runs on a new thread and this method returns immediately.
        if (context == null){
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                TalkBackManager.getInstance(context).refreshIpSettings(unitCode,callback);
            }
        });
        t.start();
    }

    public static void releaseAddVisitorRes(Context context,TalkBackRequestCallback callback){
        TalkBackManager.getInstance(context).releaseAddVisitorRes(callback);
    }

    public static void setTalkBackIsLogout(Context context,String unitId,int isLogout,String sipUserName,TalkBackRequestCallback<String> callback){
        TalkBackManager.getInstance(context).setLogout(unitId,isLogout,sipUserName,callback);
    }



    /**
     * Returns RESULT_CODE_FAILED for a null context and RESULT_CODE_NO_PERMISSION when permissions
     * are missing; otherwise RESULT_CODE_SUCCESS if LinphoneManager flags a call or
     * LinphoneService is already ready, else the code from startTalkBack, which can block the
     * caller for about 2.3 seconds.
     */
    public int initVisualIntercom(Context context, Activity activity){
        if (context == null){
            return TalkBackRequestCallback.RESULT_CODE_FAILED;
        }
        // The activity is stored before the permission check, so it is kept even when this returns
        // RESULT_CODE_NO_PERMISSION.
        TalkBackConfig.setActivity(activity);
        if (!TalkBackConfig.hasPermissions(context, new String[][]{TalkBackConfig.getPermissions()})){ //权限检查
            return TalkBackRequestCallback.RESULT_CODE_NO_PERMISSION;
        }

        int state = TalkBackRequestCallback.RESULT_CODE_SUCCESS;
        if (!org.linphone.LinphoneManager.mIsCallFalg && !LinphoneService.isReady()) {
            state = startTalkBack(context);
        }
        return state;
    }

    /**
     * Same checks and result codes as the Activity overload, but leaves the stored TalkBackConfig
     * activity unchanged.
     */
    public int initVisualIntercom(Context context){
        if (context == null){
            return TalkBackRequestCallback.RESULT_CODE_FAILED;
        }

        if (!TalkBackConfig.hasPermissions(context, new String[][]{TalkBackConfig.getPermissions()})){ //权限检查
            return TalkBackRequestCallback.RESULT_CODE_NO_PERMISSION;
        }

        int state = TalkBackRequestCallback.RESULT_CODE_SUCCESS;
        if (!org.linphone.LinphoneManager.mIsCallFalg && !LinphoneService.isReady()) {
            state = startTalkBack(context);
        }
        return state;
    }

    public boolean stopTalkBack(Context context){
        return TalkBackManager.getInstance(context).stopTalkBack();
    }

    /**
     * 访客通话接听
     */
    public static  boolean VisalIntercomAnswer(){
        return TalkBackManager.answer();
    }

    /**
     * 访客通话挂断
     */
    public static  void VisalIntercomHangup(){
        TalkBackManager.hangup();
    }

    /**
     * 访客通话开门
     */
    public static void VisalIntercomOpenDoor(){
        TalkBackManager.openDoor();
    }

    /**
     * 开始视频通话
     */
    public static boolean setViedoCall(boolean video){

        return TalkBackManager.setVideoCall(video);
    }

    /**
     * 添加访客
     */
    public static void addVisitor(Context context,String unitId,String visitorName,String tel,String idType,String imagePath,
                                  String idCode,long startTime,long endTime,String remark,
                                  TalkBackRequestCallback callback){
        // Arguments are reordered for the manager: idCode is passed before imagePath, the reverse
        // of this method's own parameter list.
        TalkBackManager.getInstance(context).addVisitor(unitId,visitorName,tel,idType,idCode,imagePath,startTime,endTime,remark,callback);
    }

    /**
     * Uses the stored mContext rather than a parameter, as do editVisitorInfo, getVisitorDetail,
     * validCallWhite, removeCallWhite, getVisitorList and visitorDelete, so getInstance must have
     * run first.
     */
    public static void applayCallWhite(int unitId,String telephone,TalkBackRequestCallback<String> callback){
        TalkBackManager.getInstance(mContext).applyCallWhite(unitId,telephone,callback);
    }

    /**
     * 修改访客信息
     */
    public static void editVisitorInfo(String uid,String vid,int sex,String visitorName,String tel,String idType,String imagePath,
                                       long startTime,long endTime,String remark,
                                       TalkBackRequestCallback callback){
        TalkBackManager.getInstance(mContext).editVisitor(uid,vid,sex,visitorName,tel,idType,imagePath,startTime,endTime,remark,callback);
    }

    /**
     * 获取访客详情
     */
    public static void getVisitorDetail(String id,String vid, TalkBackRequestCallback<VisitorInfo> callback){
        TalkBackManager.getInstance(mContext).getVisitorDetail(id,vid,callback);
    }
    /**
     *  开启视频通话
     */
    public static  boolean setVideoEnable(boolean isEnable){
        return TalkBackManager.setVideoEnable(isEnable);
    }

    /**
     *  开启声音
     */
    public static boolean setVisalIntercomSpeakerEnable(boolean isEnable){

        return TalkBackManager.setSpeakerEnable(isEnable);
    }

    /**
     * 开启麦克风
     */
    public static boolean setVisalIntercomMicEnable(boolean isEnable){

        return TalkBackManager.setMicEnable(isEnable);
    }




    /**
     *  获取通话数
     */
    public static int getCallNb(){
        return TalkBackManager.getCallNb();
    }

    /**
     * 开始振铃
     */
    public static void startRinging(TalkBackRequestCallback callback){
        TalkBackManager.startRinging(callback);
    }

    /**
     * 停止振铃
     */
    public static void stopRinging(TalkBackRequestCallback callback){
        TalkBackManager.stopRinging(callback);
    }
    /**
     *
     * 设置访客通话界面信息
     *  String incomingNumber, String incomingAddress
     *
     */
    public static int setIncallActivityInfo(Context context, String str1 , String str2 ){
        return TalkBackManager.setIncallActivityInfo(context,str1,str2);
    }
    /**
     * 获取可视对讲通话唯一标识
     *  */
    public static String getDoorUnitCode() {
        return TalkBackManager.getDoorUnitCode();

    }


    /**
     * app首次拨打访客设备后上传信息至服务器
     * @param unitId
     * @param callTel
     * @param unitName
     * @param censusRegCode
     * @param xiaoQuName
     */
    public static void setUserFirstCall(Context context,String unitId,String callTel, String unitName, int censusRegCode, String xiaoQuName,TalkBackRequestCallback<Boolean> callback){
        TalkBackManager.getInstance(context).setUserFirstCall(unitId,callTel,unitName,censusRegCode,xiaoQuName,callback);
    }

    public static void validCallWhite(int unitId,String countryCode,String telephone,TalkBackRequestCallback<String> callback){
        TalkBackManager.getInstance(mContext).validCallWhite(unitId,countryCode,telephone,callback);
    }

    public static void removeCallWhite(int unitId,String telephone,TalkBackRequestCallback<String> callback){
        TalkBackManager.getInstance(mContext).removeCallWhite(unitId,telephone,callback);
    }

    public static void getCallUnitName(Context context,String account,TalkBackRequestCallback<String> callback){
        TalkBackManager.getInstance(context).getCallUnitName(account,callback);
    }

    /**
     * Delegates with ringtone type 0.
     */
    public static int startTalkBack(Context context){
        return startTalkBack(context,0);
    }

    public static int startTalkBack(Context context,int ringtoneType){

        Log.i(TAG,"startTalkBack type:"+ringtoneType);
        int count = 0;
        int waitCount = 0;
        // 每50ms轮询一次标志，最多约46次
        do {
            if (TalkBackManager.stopTalkBackApiFlag){
                waitCount = count;
                break;
            }

            try{
                Thread.sleep(50);
                count ++;
            }catch (Exception e){
                e.printStackTrace();;
            }
            if (count>45){
                break;
            }
        }while (!TalkBackManager.stopTalkBackApiFlag);

        Log.i(TAG,"startTalkBack mIsInitingVisalFalg:"+mIsInitingVisalFalg);
        // Checked only after the wait, so a second caller also sleeps before learning that a start
        // is already in progress.
        if (mIsInitingVisalFalg){
            return  TalkBackRequestCallback.RESULT_CODE_INITING;//初始化中
        }
        mIsInitingVisalFalg = true;
        Log.i(TAG,"count:"+waitCount+" stopTalkBackApiFalg:"+TalkBackManager.stopTalkBackApiFlag);
        Log.i("jdoe","VisualIntercomProxy curAccount:"+curAccount+" curUnitCode:"+curUnitCode);

        // curAccount and curUnitCode come from the last three-argument getInstance and may be
        // null; they are applied to the manager before startTalkBack is called.
        TalkBackManager.getInstance(context).setAccount(curAccount).setUnitCode(curUnitCode).startTalkBack(ringtoneType);
        return TalkBackRequestCallback.RESULT_CODE_SUCCESS;
    }

    public static void getCallDoorName(Context context,TalkBackRequestCallback<String> callback){
        TalkBackManager.getInstance(context).getCallDoorName(callback);
    }

    /**
     * 获取所有的权限
     */
    public static String[] getTalkBackAppPermission(){
        // Returns the same array that initVisualIntercom checks, so callers can request exactly
        // those permissions before init.
        return TalkBackConfig.getPermissions();
    }

    /************此方法判断是不是64位***************/
    public static boolean isArmv8(){
        // The answer comes from Version.isArm64 in the Linphone mediastream library.
        return org.linphone.mediastream.Version.isArm64();
    }

// 返回访客列表
    public static void getVisitorList(String uid,String unitId,TalkBackRequestCallback<List<VisitorInfo>> callback){
        TalkBackManager.getInstance(mContext).getVisitorList(uid,unitId,callback);
    }
//删除访客
    public static void visitorDelete(String uid,String vid,TalkBackRequestCallback callback)   {
        TalkBackManager.getInstance(mContext).deleteVisitor(uid,vid,callback);
    }
    /**
     * 是否有视频传送
     */
    public static boolean getVideoEnable(){
        return TalkBackManager.isVideoEnabled();
    }
    /**
     * 是否在运行
     */
    public static boolean getStreamsRunningFlag(){
        // Reads the flag straight from LinphoneManager rather than through TalkBackManager.
        return  org.linphone.LinphoneManager.getStreamsRunningFlag();
    }

    /**
     * 是否开启麦克风
     */
    public static boolean getVisalIntercomMicEnable(){

        return TalkBackManager.isMicEnabled();
    }
    /**
     * 是否开启扬声器
     */

    public static boolean getVisalIntercomSpeakerEnable() {
        return TalkBackManager.isSpeakerEnabled();
    }
}
