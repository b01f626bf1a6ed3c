/*
 * Holds only string constants naming user-interaction events, and each value is spelled exactly
 * like its field name. Features get a click_ name, and many also get a duration_ name for the same
 * feature. The class has no methods or state beyond these constants, so other code passes the
 * strings themselves on. Changing a value changes the event name that is reported, while renaming
 * a field alone does not.
 */
package com.dorretor.xhj.common.umeng;

/**
 * Umeng event name class
 */
public class UmengEvent {
    /* home Tab */
    /* home left and rigth message */
    public static final String click_home_message = "click_home_message";
    /**
     * Each duration_ constant reuses the suffix of its click_ partner, so a new feature added here
     * should keep that shared suffix for both names.
     */
    public static final String duration_home_message = "duration_home_message";
    /* home configurable one */
    public static final String click_home_banner1 = "click_home_banner1";
    /**
     * The trailing 1 and 2 tell the two configurable home slots apart; both values keep exactly
     * the field's spelling.
     */
    public static final String duration_home_banner1 = "duration_home_banner1";
    /* home configurable tow */
    public static final String click_home_banner2 = "click_home_banner2";
    public static final String duration_home_banner2 = "duration_home_banner2";
    /* home location */
    public static final String click_home_location = "click_home_location";
    /* home search */
    public static final String click_home_search = "click_home_search";
    /* home work order */
    public static final String click_work_order = "click_work_order";
    /**
     * Unlike its neighbours it has no home_ prefix even though it sits in the home tab group, so a
     * prefix search for home events misses it.
     */
    public static final String duration_work_order = "duration_work_order";
    /* home house */
    public static final String click_my_house = "click_my_house";
    /* home red property news */
    public static final String click_red_property_news = "click_red_property_news";
    public static final String duration_red_property_news = "duration_red_property_news";
    /* home property notice */
    public static final String click_property_notice = "click_property_notice";
    public static final String duration_property_notice = "duration_property_notice";
    /* home community news */
    public static final String click_community_news = "click_community_news";
    public static final String duration_community_news = "duration_community_news";
    /* home oil and gas area news */
    public static final String click_oil_area_news = "click_oil_area_news";
    public static final String duration_oil_area_news = "duration_oil_area_news";
    /* home community party building */
    public static final String click_community_party_building = "click_community_party_building";
    public static final String duration_community_party_building = "duration_community_party_building";
    /* home community activities */
    public static final String click_community_activities = "click_community_activities";
    public static final String duration_community_activities = "duration_community_activities";


    /* voice Tab */
    public static final String click_tab_voice = "click_tab_voice";
    /**
     * Tab-level events carry the tab_ infix, which separates them from the feature entries shown
     * inside a tab.
     */
    public static final String duration_tab_voice = "duration_tab_voice";


    /* shop2 Tab */
    public static final String click_tab_shop2 = "click_tab_shop2";
    public static final String duration_tab_shop2 = "duration_tab_shop2";


    /* classify Tab */
    public static final String click_tab_classify = "click_tab_classify";
    public static final String duration_tab_classify = "duration_tab_classify";


    /* person Tab */

    public static final String click_tab_person = "click_tab_person";
    public static final String duration_tab_person = "duration_tab_person";


    /*communityNewsActivity*/
    //相关新闻活动
    public static final String click_share_community_news = "click_share_community_news";
    /**
     * Share events come only in a click_ form, with no duration_ partner.
     */
    public static final String click_share_community_party_building = "click_share_community_party_building";
    /**
     * Its string reads party_activities while the home entry reads community_activities; these are
     * separate names and neither stands in for the other.
     */
    public static final String click_share_community_party_activities = "click_share_community_party_activities";

    public static final String click_share_property_notice = "click_share_property_notice";

    /**
     * Service record, payment bill, repair order and complaint order each come as a click_ and
     * duration_ pair.
     */
    public static final String click_service_record = "click_service_record";
    public static final String duration_service_record = "duration_service_record";

    public static final String click_payment_bill = "click_payment_bill";
    public static final String duration_payment_bill = "duration_payment_bill";

    public static final String click_repair_order = "click_repair_order";
    public static final String duration_repair_order = "duration_repair_order";

    public static final String click_complaint_work_order = "click_complaint_work_order";
    public static final String duration_complaint_work_order = "duration_complaint_work_order";

    /**
     * Has no duration_ partner.
     */
    public static final String click_my_car = "click_my_car";

    public static final String click_more = "click_more";
    public static final String click_feedback = "click_feedback";
    public static final String duration_feedback = "duration_feedback";
    /**
     * click_feedback has a duration_ partner, while the neighbouring click_more and click_setting
     * have none.
     */
    public static final String click_setting = "click_setting";


    public static final String click_all_record = "click_all_record";
    public static final String duration_all_record = "duration_all_record";


    public static final String click_apply_manual_audit = "click_apply_manual_audit";

    //个人中心编辑修改常用功能
    public static final String click_edit_common = "click_edit_common";

    //登录注册
    public static final String click_login_wechat = "click_login_wechat";

    /**
     * Kept separate from click_login_wechat, so each login path reports its own name.
     */
    public static final String click_login = "click_login";
    public static final String click_register = "click_register";

    //解除绑定
    public static final String click_unbind = "click_unbind";

    //APP分享
    public static final String click_app_share = "click_app_share";
    /**
     * The click_user_info_ family names each editable profile field; click_resident_members sits
     * among them without that prefix.
     */
    public static final String click_user_info = "click_user_info";
    public static final String click_user_info_sex = "click_user_info_sex";
    public static final String click_resident_members = "click_resident_members";
    public static final String click_user_info_nick_name = "click_user_info_nick_name";
    public static final String click_user_info_phone = "click_user_info_phone";
    public static final String click_user_info_email = "click_user_info_email";
    public static final String click_user_info_paper_code = "click_user_info_paper_code";
    public static final String click_user_info_photo = "click_user_info_photo";
}
