/*
 * Holds the table of ARouter path strings. Each constant is the path a screen or service is
 * registered under with @Route, and the value callers pass to navigate there, as JSON_SERVICE is
 * for JsonServiceImpl. The first path segment is ARouter's default group, so the /main, /mine,
 * /home, /category, /resident and /activity prefixes form separate groups. A constant must match
 * its @Route text exactly, case included. A mismatch still compiles and only fails when something
 * navigates to it.
 */
package com.dorretor.router;

/**
 * 路由管理
 */

public class RouterMap {

    /**
     * This flag is public, static and mutable and starts at true, so it acts as one switch for the
     * whole process. Nothing in this class reads it, so its effect lies with whatever code checks
     * it.
     */
    public static boolean sIsShowH5 = true;

    /*******  start ARouter 模块间数据传递  ****/
    public static final String JSON_SERVICE = "/base/json_service";
    /*******  end ARouter 模块间数据传递  ****/


    /***********主模块**************/
    public static final String MAIN_WEB_ACTIVITY = "/main/WebviewActivity";
    /**
     * Paths in /main differ only in their last segment, so a one-letter slip here, such as Webview
     * against WebView, points to another target or to none.
     */
    public static final String MAIN_WEB_FILE_ACTIVITY = "/main/WebviewFileActivity";
    public static final String NEW_MAIN_WEB_ACTIVITY = "/main/MainWebActivity";
    public static final String FULL_SCREEN_WEB_ACTIVITY = "/main/FullScreenWebActivity";
    public static final String SANFANG_WEB_ACTIVITY = "/main/SanfangWebActivity";
    public static final String LOGIN_WEB_ACTIVITY = "/main/LoginWebActivity";
    /*电话*/
    public static final String TELEPHONE_ACTIVITY = "/main/TelephoneActivity";
    /*首页*/
    public static final String MAIN_ACTIVITY = "/main/MainActivity";
    /**
     * Every path starts with a slash and has at least two segments; ARouter needs both to take the
     * group from the first segment.
     */
    public static final String SPLASH_ACTIVITY = "/main/SplashActivity";
    public static final String SEARCH_ACTIVITY = "/main/SearchActivity";
    public static final String SWITCH_HOUSE_ACTIVITY = "/main/SwitchHouseActivity";
    public static final String MAINTAIN_ACTIVITY = "/main/MaintainActivity";
    /*小程序*/
    public static final String WEB_APP_ACTIVITY = "/main/WebAppActivity";

    /***********我的模块**************/
    /*个人信息*/
    public static final String MINE_PERSONAL_ACTIVITY = "/mine/personal/PersonalActivity";
    /*个人信息-编辑*/
    public static final String MINE_PERSONAL_EDIT_ACTIVITY = "/mine/personal/PersonalEditActivity";
    /*设置*/
    public static final String MINE_SETTING_SETTING_ACTIVITY = "/mine/setting/SettingActivity";
    /*关于我们*/
    public static final String MINE_SETTING_ABOUT_ACTIVITY = "/mine/setting/AboutActivity";
    /*帮助*/
    public static final String MINE_SETTING_PROBLEM_ACTIVITY = "/mine/setting/ProblemActivity";
    /*消息设置*/
    public static final String MINE_SETTING_MSG_SETTINGS_ACTIVITY = "/mine/setting/MsgSettingsActivity";
    /*注销账号*/
    public static final String MINE_SETTING_DELETE_ACCOUNT_ACTIVITY = "/mine/setting/DeleteAccountActivity";
    /* 账户设置 start */
    //账户设置首页
    public static final String MINE_ACCOUNT_START_ACTIVITY = "/mine/account/AccountStartActivity";
    /*验证*/
    public static final String MINE_ACCOUNT_VERIFICATION_ACTIVITY = "/mine/account/VerificationActivity";
    /*设置登录密码*/
    public static final String MINE_ACCOUNT_SET_PASSWORD_ACTIVITY = "/mine/account/SetPasswordActivity";
    /* 账户设置 end */
    /*意见反馈*/
    public static final String MINE_FEEDBACK_ACTIVITY = "/mine/feedback/FeedbackActivity";
    /*我的房屋*/
    public static final String MINE_HOUSE_ACTIVITY = "/mine/house/MineHouseActivity";
    //房屋绑定
    public static final String MINE_HOUSE_BING_ACTIVITY = "/mine/house.view/activity/MineHouseBingActivity";
    /*服务记录*/
    public static final String MINE_SERVER_RECORD_ACTIVITY = "/mine/record/ServerRecordActivity";
    /*绑定微信*/
    public static final String MINE_ACCOUNT_WECHAT_BIND_ACTIVITY = "/mine/account/WechatBindActivity";
    /*家管*/
    public static final String MAIN_HOME_HOUSEKEEPER_ACTIVITY = "/mine/housekeeper/activity/MineHouseSetActivity";
    /*我的车辆*/
    public static final String MINE_CAR_ACTIVITY = "/mine/car/MineCarActivity";
    /*我的车辆--编辑*/
    public static final String MINE_CAR_EDIT_ACTIVITY = "/mine/car/MineCarEditActivity";

    /**
     * This path, the one below and the canteen path form their own /activity group, apart from
     * /main and /mine.
     */
    public static final String MALL_ACTIVITY = "/activity/MallActivity";

    /**
     * Shares the /activity group with the mall path, and only the last segment tells the two
     * apart.
     */
    public static final String YOUZAN_ACTIVITY = "/activity/YouzanActivity";

    /***********智慧食堂**************/
    public static final String ZHIHUI_SHITANG_ACTIVITY = "/activity/ZhihuiShitang";

    /***********住户模块**************/
    public static final String RESIDENT_MEMBERS_ACTIVITY = "/resident/ResidentMembersActivity";
    /**
     * The audit screen and the audit list path below differ only by the List suffix, so swapping
     * them opens the other screen without any error.
     */
    public static final String RESIDENT_MEMBER_AUDIT_ACTIVITY = "/resident/ResidentMembersAuditActivity";
    public static final String RESIDENT_MEMBER_AUDIT_LIST_ACTIVITY = "/resident/ResidentMembersAuditListActivity";
    /**
     * Despite its MINE prefix, this path sits in the /resident group, so ARouter groups it with
     * the resident routes and not with the /mine ones.
     */
    public static final String MINE_INTERGRAL_ACTIVITY = "/resident/MineIntergralActivity";
    public static final String RESIDENT_MEMBER_DEAL_ACTIVITY = "/resident/ResidentMemberDealActivity";


    /*-------------------home bingding start-------*/
    /*人工审核*/
    public static final String MAIN_HOME_BINDING_MANUAL_REVIEW_ACTIVITY = "/home/binding/ManualReviewActivity";
    /*手机号-资产账号选择*/
    public static final String MAIN_HOME_BINDING_PROPERTY_SELECT_ACTIVITY = "/home/binding/PropertySelectActivity";
    /*资产认证*/
    public static final String MAIN_HOME_BINDING_PROPERTY_VERIFICATION_ACTIVITY = "/home/binding/PropertyVerificationActivity";
    /*房屋搜索*/
    public static final String MAIN_HOME_BINDING_ESTATE_SELECT_ACTIVITY = "/home/binding/EstateSelectActivity";
    /*切换城市*/
    public static final String MAIN_HOME_BINDING_CITY_SWITCH_ACTIVITY = "/home/binding/CitySwitchActivity";
    /*认证状态*/
    public static final String MAIN_HOME_BINDING_VERIFICATION_STATUS_ACTIVITY = "/home/binding/VerificationStatusActivity";
    /*House change tip*/
    public static final String MAIN_HOME_HOUSE_CHANGE_ACTIVITY = "/home/main/HouseChangeTipsActivity";
/*-------------------home bingding end-------*/

/*-------------------智慧门禁start-------*/

    /*
     *	门禁记录
     */
    public static final String CATEGORY_DOOR_OPEN_RECORD_ACTIVITY = "/category/DoorOpenRecordActivity";
    /*
     *	访客邀请
     */
    public static final String CATEGORY_VISITOR_EDIT_ACTIVITY = "/category/VisitorEditActivity";
    /*
     *	访客列表
     */
    public static final String CATEGORY_VISITOR_RECORD_ACTIVITY = "/category/VisitorRecordActivity";
    /**
     * 临时车流
     */
    public static final String CATEGORY_SMART_TRAFFIC_ACTIVITY = "/category/SmartTrafficActivity";
    /**
     * 人脸列表
     */
    public static final String CATEGORY_SMART_FACE_LIST_ACTIVITY = "/category/FaceListActivity";
    /*
	 *	新建/编辑人脸
	 */
    public static final String CATEGORY_SMART_FACE_SETUP_ACTIVITY = "/category/FaceSetupActivity";
    /**
     * 门禁对讲
     */
    public static final String CATEGORY_SMART_DOOR_IN_CALL_ACTIVITY = "/category/DoorInCallActivity";
    /**
     * 创建人脸提示页
     */
    public static final String CATEGORY_SMART_FACE_SETUP_TIPS_ACTIVITY = "/category/FaceSetupTipsActivity";
    /*
     *	人脸详情
     */
    public static final String CATEGORY_SMART_FACE_DETAIL_ACTIVITY = "/category/FaceDetailActivity";


}
