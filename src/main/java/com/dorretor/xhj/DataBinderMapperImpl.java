/*
 * Resolves Android data binding objects for this app's layouts. A layout resource id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local key. The key selects a switch case, which
 * checks the root view's tag against the expected "layout/<name>_0" string before constructing
 * that layout's binding class. getLayoutId runs the other way, from tag string to resource id,
 * using the lazily built InnerLayoutIdLookup map. Unregistered layouts yield null or 0, and
 * collectDependencies adds the library base-adapters mapper alongside this one.
 */
package com.dorretor.xhj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.CameraBinding;
import app.binding.CategorySmartFaceSetupTipsActivityBinding;
import app.binding.CategorySmartTrafficActivityBinding;
import app.binding.FramedContainerBinding;
import app.binding.ImageGridBindingImpl;
import app.binding.ImageRecyclerBindingImpl;
import app.binding.ImageRowBindingImpl;
import app.binding.ImageTextBindingImpl;
import app.binding.ImageTextImageBinding;
import app.binding.ImageTextListBinding;
import app.binding.IconGridBinding;
import app.binding.FormBindingImpl;
import app.binding.LinearLayoutBindingImpl;
import app.binding.LoadingStatusBinding;
import app.binding.MainActivityBinding;
import app.binding.MainCategorySmartFaceListItemBinding;
import app.binding.MainMallAddressItemBinding;
import app.binding.ProgressBrowserBinding;
import app.binding.RecyclerBindingImpl;
import app.binding.RefreshListBinding;
import app.binding.ScrollRecyclerBinding;
import app.binding.TextImageBindingImpl;
import app.binding.TextIconBinding;
import app.binding.TextLabelBindingImpl;
import app.binding.TextQuadBindingImpl;
import app.binding.TextRecyclerBinding;
import app.binding.ToolbarCardBinding;
import app.binding.ToolbarWebBindingImpl;
import app.binding.ViewTextBinding;
import app.binding.VoiceInputBinding;
import app.binding.WebPageBinding;
import app.binding.WebPageBindingImpl;
import com.dorretor.xhj.databinding.MineAccountSetPasswordActivityBindingImpl;
import com.dorretor.xhj.databinding.MineSettingDeleteAccountActivityBindingImpl;
import com.dorretor.xhj.databinding.MineAccountVerificationActivityBindingImpl;
import com.dorretor.xhj.databinding.MineAccountStartActivityBindingImpl;
import com.dorretor.xhj.databinding.MineSettingAboutActivityBindingImpl;
import com.dorretor.xhj.databinding.MineMainSettingActivityBindingImpl;
import com.dorretor.xhj.databinding.MineSettingProblemActivityBindingImpl;
import com.dorretor.xhj.databinding.MineSettingMsgActivityBindingImpl;
import com.dorretor.xhj.databinding.MainCategoryVisitorEditActivityBindingImpl;
import com.dorretor.xhj.databinding.MainCategoryVisitorRecordFragmentBindingImpl;
import com.dorretor.xhj.databinding.MainCategoryAccessRecordFragmentBindingImpl;
import com.dorretor.xhj.databinding.CategorySmartDoorInCallActivityBindingImpl;

/**
 * All state is static and filled in class or holder initializers; the instance methods only read
 * it, so instances carry no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys for the switch in getDataBinder. Each must be positive, because SparseIntArray.get
   * returns 0 for a resource id that was never put, and getDataBinder treats anything not above 0
   * as unregistered. Each must also differ from the others, since two equal constants would give
   * duplicate case labels and fail to compile.
   */
  private static final int LAYOUT_ACSCAN = 1;

  private static final int LAYOUT_ACWEBAPP = 2;

  private static final int LAYOUT_ACTIVITYDOOROPENRECORD = 3;

  private static final int LAYOUT_ACTIVITYMALL = 4;

  private static final int LAYOUT_ACTIVITYSMARTCANTEEN = 5;

  private static final int LAYOUT_ACTIVITYWEBAGREEMENT = 6;

  private static final int LAYOUT_ACTIVITYYOUZAN = 7;

  private static final int LAYOUT_BASEACTIVITY = 8;

  private static final int LAYOUT_CATEGORYFACELISTACTIVITY = 9;

  private static final int LAYOUT_CATEGORYSMARTFACEDETAILACTIVITY = 10;

  private static final int LAYOUT_CATEGORYSMARTFACESETUPACTIVITY = 11;

  private static final int LAYOUT_CATEGORYSMARTFACESETUPTIPSACTIVITY = 12;

  private static final int LAYOUT_CATEGORYSMARTTRAFFICACTIVITY = 13;

  private static final int LAYOUT_COMMONAPPUPDATEDIALOG = 14;

  private static final int LAYOUT_COMMUNALWEBVIEWACTIVITY = 15;

  private static final int LAYOUT_COMMUNALWEBVIEWFILEACTIVITY = 16;

  private static final int LAYOUT_DIALOGHINTLAYOUT = 17;

  private static final int LAYOUT_DIALOGPHONE = 18;

  private static final int LAYOUT_DIALOGSWITCHDOOR = 19;

  private static final int LAYOUT_EMPTYNEWLAYOUT = 20;

  private static final int LAYOUT_ITEMDOORINFO = 21;

  private static final int LAYOUT_ITEMDOOROPENRECORD = 22;

  private static final int LAYOUT_ITEMDOOROPENRECORDSUB = 23;

  private static final int LAYOUT_ITEMSMARTCANTEEN = 24;

  private static final int LAYOUT_MAINCATEGORYSMARTFACELISTITEM = 25;

  private static final int LAYOUT_MAINMALLADDRESSITEM = 26;

  private static final int LAYOUT_MAINMALLFRAGMENT = 27;

  private static final int LAYOUT_MAINSPEAKFRAGMENTDIALOG = 28;

  private static final int LAYOUT_MAINSPEAKKEYITEM = 29;

  private static final int LAYOUT_MINEACCOUNTWECHATBINDACTIVITY = 30;

  private static final int LAYOUT_SPLASHNEWACTIVITY = 31;

  /**
   * Keys 1 through 32 belong to layouts whose switch cases build classes imported from
   * app.binding; from key 33 on, the cases build classes from com.dorretor.xhj.databinding.
   */
  private static final int LAYOUT_XHJTITLEBARLAYOUT = 32;

  private static final int LAYOUT_ACTIVITYTELEPHONE = 33;

  private static final int LAYOUT_MAINSEARCHACTIVITY = 34;

  private static final int LAYOUT_MAINHOMENEWSNEWSLISTACTIVITY = 35;

  private static final int LAYOUT_MAINHOMENEWSNOTICELISTACTIVITY = 36;

  private static final int LAYOUT_MAINHOMENEWSNEWSDETAILACTIVITY = 37;

  private static final int LAYOUT_MAINCATEGORYFRAGMENT = 38;
  private static final int LAYOUT_MINEACCOUNTVERIFICATIONACTIVITY = 39;

  private static final int LAYOUT_MINEACCOUNTSETPASSWORDACTIVITY = 40;

  private static final int LAYOUT_MINESETTINGDELETEACCOUNTACTIVITY = 41;

  private static final int LAYOUT_MINEMAINSETTINGACTIVITY = 42;

  private static final int LAYOUT_MINESETTINGABOUTACTIVITY = 43;

  private static final int LAYOUT_MINESETTINGMSGACTIVITY = 44;

  private static final int LAYOUT_MINESETTINGPROBLEMACTIVITY = 45;
  /**
   * Numbering jumps from 45 to 101 here; gaps do no harm, because keys are only compared for
   * equality in the switch and are never used as array indexes.
   */
  private static final int LAYOUT_ACTIVITYMINEHOUSEBING = 101;

  private static final int LAYOUT_MAINHOMEBINDINGCITYSWITCHACTIVITY = 102;

  /**
   * Keys 240 to 245 are declared before 46 to 55; declaration order and numeric order differ, and
   * neither has to match the order of the put calls or the switch cases.
   */
  private static final int LAYOUT_MAINHOMEBINDINGESTATESELECTACTIVITY = 240;

  private static final int LAYOUT_MAINMAINTAINACTIVITY = 241;

  private static final int LAYOUT_MAINHOMEBINDINGPROPERTYSELECTACTIVITY = 242;

  private static final int LAYOUT_MAINHOMEBINDINGPROPERTYVERIFICATIONACTIVITY = 243;

  private static final int LAYOUT_MINEHOUSEACTIVITY = 244;

  private static final int LAYOUT_MAINHOMEHOUSECHANGETIPSACTIVITY = 245;

  /**
   * Keys 46 to 55 continue the low range after the 240s; a new key must be checked against every
   * block, not just its neighbours, to stay unique.
   */
  private static final int LAYOUT_MINECARACTIVITY = 46;

  private static final int LAYOUT_MINECAREDITACTIVITY = 47;

  private static final int LAYOUT_MAINHOMEMESSAGELISTACTIVITY = 48;

  private static final int LAYOUT_MINERECORDSERVERRECORDACTIVITY = 49;

  private static final int LAYOUT_MINERECORDSERVERRECORDFRAGMENT = 50;

  private static final int LAYOUT_ACTIVITYMINEINTERGRAL = 51;

  private static final int LAYOUT_MINEFEEDBACKACTIVITY = 52;

  private static final int LAYOUT_MAINCATEGORYVISITOREDITACTIVITY = 53;

  private static final int LAYOUT_MAINCATEGORYVISITORRECORDFRAGMENT = 54;

  private static final int LAYOUT_MAINCATEGORYACCESSRECORDFRAGMENT = 55;

  private static final int LAYOUT_MINEACCOUNTSTARTACTIVITY = 200;
  private static final int LAYOUT_MINEMAINPERSONALEDITACTIVITY = 220;

  private static final int LAYOUT_MINEMAINPERSONALACTIVITY = 221;

  private static final int LAYOUT_MAINMINEFRAGMENT = 222;

  private static final int LAYOUT_MINEHOUSEKEEPERACTIVITY = 223;
  /**
   * The largest key is 304; SparseIntArray keeps its entries sorted by resource id, not by these
   * values, so their size has no effect on lookup cost.
   */
  private static final int LAYOUT_CATEGORYSMARTDOORINCALLACTIVITY = 280;

  private static final int LAYOUT_MAINHOMENEWSFRAGMENT = 300;

  private static final int LAYOUT_MAINHOMENEWSCOMMUNITYLISTACTIVITY = 301;

  private static final int LAYOUT_VIEWBANNERITEM = 302;

  private static final int LAYOUT_MAINHOMEFRAGMENT = 303;

  private static final int LAYOUT_ACTIVITYMAIN = 304;
  // house: manual review, application status, resident members
  private static final int LAYOUT_RESIDENTMEMBERSACTIVITY = 260;

  /**
   * The block that starts at 260 continues through 265; these layouts are registered under the
   * same comment in the static block below.
   */
  private static final int LAYOUT_RESIDENTMEMBERAUDITLISTACTIVITY = 261;

  private static final int LAYOUT_RESIDENTMEMBERAUDITACTIVITY = 262;

  private static final int LAYOUT_RESIDENTMEMBERDEALACTIVITY = 263;

  private static final int LAYOUT_MAINHOMEBINDINGMANUALREVIEWACTIVITY = 264;

  private static final int LAYOUT_MAINHOMEBINDINGVERIFICATIONSTATUSACTIVITY = 265;

  /**
   * Maps each R.layout id this mapper handles to its local key; 32 is only an initial capacity,
   * and the array grows as the 80 entries are put. A layout missing from here is reported as
   * unregistered by getDataBinder even if it has a switch case.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the array; for
    // example, R.layout.ac_scan maps to 1, which selects the LAYOUT_ACSCAN case. Putting an id a
    // second time would replace its earlier key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.ac_scan, LAYOUT_ACSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.ac_web_app, LAYOUT_ACWEBAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_door_open_record, LAYOUT_ACTIVITYDOOROPENRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_mall, LAYOUT_ACTIVITYMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_smart_canteen, LAYOUT_ACTIVITYSMARTCANTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_web_agreement, LAYOUT_ACTIVITYWEBAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_youzan, LAYOUT_ACTIVITYYOUZAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.base_activity, LAYOUT_BASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.category_face_list_activity, LAYOUT_CATEGORYFACELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.category_smart_face_detail_activity, LAYOUT_CATEGORYSMARTFACEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.category_smart_face_setup_activity, LAYOUT_CATEGORYSMARTFACESETUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.category_smart_face_setup_tips_activity, LAYOUT_CATEGORYSMARTFACESETUPTIPSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.category_smart_traffic_activity, LAYOUT_CATEGORYSMARTTRAFFICACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.common_app_update_dialog, LAYOUT_COMMONAPPUPDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.communal_webview_activity, LAYOUT_COMMUNALWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.communal_webview_file_activity, LAYOUT_COMMUNALWEBVIEWFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.dialog_hint_layout, LAYOUT_DIALOGHINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.dialog_phone, LAYOUT_DIALOGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.dialog_switch_door, LAYOUT_DIALOGSWITCHDOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.empty_new_layout, LAYOUT_EMPTYNEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.item_door_info, LAYOUT_ITEMDOORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.item_door_open_record, LAYOUT_ITEMDOOROPENRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.item_door_open_record_sub, LAYOUT_ITEMDOOROPENRECORDSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.item_smart_canteen, LAYOUT_ITEMSMARTCANTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_category_smart_face_list_item, LAYOUT_MAINCATEGORYSMARTFACELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_mall_address_item, LAYOUT_MAINMALLADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_mall_fragment, LAYOUT_MAINMALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_speak_fragment_dialog, LAYOUT_MAINSPEAKFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_speak_key_item, LAYOUT_MAINSPEAKKEYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_account_wechat_bind_activity, LAYOUT_MINEACCOUNTWECHATBINDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.splash_new_activity, LAYOUT_SPLASHNEWACTIVITY);
    // From here the put order leaves numeric key order (101 follows 31); this does not matter,
    // because SparseIntArray keeps entries sorted by resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_mine_house_bing, LAYOUT_ACTIVITYMINEHOUSEBING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_binding_city_switch_activity, LAYOUT_MAINHOMEBINDINGCITYSWITCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_binding_estate_select_activity, LAYOUT_MAINHOMEBINDINGESTATESELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_maintain_activity, LAYOUT_MAINMAINTAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_binding_property_select_activity, LAYOUT_MAINHOMEBINDINGPROPERTYSELECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_binding_property_verification_activity, LAYOUT_MAINHOMEBINDINGPROPERTYVERIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_house_activity, LAYOUT_MINEHOUSEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_house_change_tips_activity, LAYOUT_MAINHOMEHOUSECHANGETIPSACTIVITY);
    // Key 39 is put here, away from its numeric neighbours; only the id-to-key pair matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_account_verification_activity, LAYOUT_MINEACCOUNTVERIFICATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.xhj_title_bar_layout, LAYOUT_XHJTITLEBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_telephone, LAYOUT_ACTIVITYTELEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_search_activity, LAYOUT_MAINSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_news_news_list_activity, LAYOUT_MAINHOMENEWSNEWSLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_news_notice_list_activity, LAYOUT_MAINHOMENEWSNOTICELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_news_news_detail_activity, LAYOUT_MAINHOMENEWSNEWSDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_category_fragment, LAYOUT_MAINCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_setting_delete_account_activity, LAYOUT_MINESETTINGDELETEACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_account_set_password_activity, LAYOUT_MINEACCOUNTSETPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_setting_about_activity, LAYOUT_MINESETTINGABOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_main_setting_activity, LAYOUT_MINEMAINSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_category_visitor_edit_activity, LAYOUT_MAINCATEGORYVISITOREDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_category_visitor_record_fragment, LAYOUT_MAINCATEGORYVISITORRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_category_access_record_fragment, LAYOUT_MAINCATEGORYACCESSRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.category_smart_door_in_call_activity, LAYOUT_CATEGORYSMARTDOORINCALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_setting_problem_activity, LAYOUT_MINESETTINGPROBLEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_setting_msg_activity, LAYOUT_MINESETTINGMSGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_car_activity, LAYOUT_MINECARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_car_edit_activity, LAYOUT_MINECAREDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_message_list_activity, LAYOUT_MAINHOMEMESSAGELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_record_server_record_activity, LAYOUT_MINERECORDSERVERRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_record_server_record_fragment, LAYOUT_MINERECORDSERVERRECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_mine_intergral, LAYOUT_ACTIVITYMINEINTERGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_feedback_activity, LAYOUT_MINEFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_account_start_activity, LAYOUT_MINEACCOUNTSTARTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_main_personal_edit_activity, LAYOUT_MINEMAINPERSONALEDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_main_personal_activity, LAYOUT_MINEMAINPERSONALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_mine_fragment, LAYOUT_MAINMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.mine_housekeeper_activity, LAYOUT_MINEHOUSEKEEPERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_news_fragment, LAYOUT_MAINHOMENEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_news_community_list_activity, LAYOUT_MAINHOMENEWSCOMMUNITYLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.view_banner_item, LAYOUT_VIEWBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_fragment, LAYOUT_MAINHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    // house: manual review, application status, resident members
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.resident_members_activity, LAYOUT_RESIDENTMEMBERSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.resident_member_audit_list_activity, LAYOUT_RESIDENTMEMBERAUDITLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.resident_member_audit_activity, LAYOUT_RESIDENTMEMBERAUDITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.resident_member_deal_activity, LAYOUT_RESIDENTMEMBERDEALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_binding_manual_review_activity, LAYOUT_MAINHOMEBINDINGMANUALREVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorretor.xhj.R.layout.main_home_binding_verification_status_activity, LAYOUT_MAINHOMEBINDINGVERIFICATIONSTATUSACTIVITY);
  }

  /**
   * Called with a view inflated from layoutId. Returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP, which means this mapper does not handle the layout. For a
   * registered layout it requires a tag on the root view and throws if that tag is absent or
   * differs from the one expected, so a root whose tag was changed or cleared fails here instead
   * of binding some class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_phone gives key 18, while an id never put gives 0, the default
    // SparseIntArray.get returns for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Keys start at 1, so 0 alone means unregistered; skipping the tag read for that case keeps
    // unregistered layouts from throwing here.
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts; a null tag throws RuntimeException before any
      // case is chosen, even when the key is valid.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string, "layout/" plus the layout name plus
      // "_0", by calling equals on the literal, so a non-String tag fails the match and reaches
      // the IllegalArgumentException. Every case ends in return or throw, so none falls through.
      switch(localizedLayoutId) {
        // Key 1: ac_scan binds through FramedContainerBinding from app.binding; the exception text
        // includes the received tag to show what actually reached this case.
        case  LAYOUT_ACSCAN: {
          if ("layout/ac_scan_0".equals(tag)) {
            return new FramedContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_scan is invalid. Received: " + tag);
        }
        // Key 2: callers receive whatever class a case constructs, here MainActivityBinding for
        // ac_web_app, so changing a class in a case changes the type every caller of that layout
        // gets back.
        case  LAYOUT_ACWEBAPP: {
          if ("layout/ac_web_app_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_web_app is invalid. Received: " + tag);
        }
        // Key 3: activity_door_open_record yields a RefreshListBinding built from the shared
        // component and the tagged root view.
        case  LAYOUT_ACTIVITYDOOROPENRECORD: {
          if ("layout/activity_door_open_record_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_door_open_record is invalid. Received: " + tag);
        }
        // Key 4: activity_mall yields LinearLayoutBindingImpl; each constructed class must accept
        // a DataBindingComponent and a View in that order.
        case  LAYOUT_ACTIVITYMALL: {
          if ("layout/activity_mall_0".equals(tag)) {
            return new LinearLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall is invalid. Received: " + tag);
        }
        // Key 5: activity_smart_canteen yields RecyclerBindingImpl.
        case  LAYOUT_ACTIVITYSMARTCANTEEN: {
          if ("layout/activity_smart_canteen_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_canteen is invalid. Received: " + tag);
        }
        // Key 6: activity_web_agreement yields ToolbarWebBindingImpl.
        case  LAYOUT_ACTIVITYWEBAGREEMENT: {
          if ("layout/activity_web_agreement_0".equals(tag)) {
            return new ToolbarWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_agreement is invalid. Received: " + tag);
        }
        // Key 7: activity_youzan yields ProgressBrowserBinding.
        case  LAYOUT_ACTIVITYYOUZAN: {
          if ("layout/activity_youzan_0".equals(tag)) {
            return new ProgressBrowserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youzan is invalid. Received: " + tag);
        }
        // Key 8: base_activity yields ToolbarCardBinding.
        case  LAYOUT_BASEACTIVITY: {
          if ("layout/base_activity_0".equals(tag)) {
            return new ToolbarCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity is invalid. Received: " + tag);
        }
        // Key 9: category_face_list_activity yields IconGridBinding.
        case  LAYOUT_CATEGORYFACELISTACTIVITY: {
          if ("layout/category_face_list_activity_0".equals(tag)) {
            return new IconGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_face_list_activity is invalid. Received: " + tag);
        }
        // Key 10: category_smart_face_detail_activity yields ImageTextListBinding.
        case  LAYOUT_CATEGORYSMARTFACEDETAILACTIVITY: {
          if ("layout/category_smart_face_detail_activity_0".equals(tag)) {
            return new ImageTextListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_smart_face_detail_activity is invalid. Received: " + tag);
        }
        // Key 11: category_smart_face_setup_activity yields CameraBinding.
        case  LAYOUT_CATEGORYSMARTFACESETUPACTIVITY: {
          if ("layout/category_smart_face_setup_activity_0".equals(tag)) {
            return new CameraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_smart_face_setup_activity is invalid. Received: " + tag);
        }
        // Key 12: the tips layout yields CategorySmartFaceSetupTipsActivityBinding, whose class
        // name follows the layout name.
        case  LAYOUT_CATEGORYSMARTFACESETUPTIPSACTIVITY: {
          if ("layout/category_smart_face_setup_tips_activity_0".equals(tag)) {
            return new CategorySmartFaceSetupTipsActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_smart_face_setup_tips_activity is invalid. Received: " + tag);
        }
        // Key 13: category_smart_traffic_activity yields CategorySmartTrafficActivityBinding.
        case  LAYOUT_CATEGORYSMARTTRAFFICACTIVITY: {
          if ("layout/category_smart_traffic_activity_0".equals(tag)) {
            return new CategorySmartTrafficActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for category_smart_traffic_activity is invalid. Received: " + tag);
        }
        // Key 14: common_app_update_dialog yields LoadingStatusBinding.
        case  LAYOUT_COMMONAPPUPDATEDIALOG: {
          if ("layout/common_app_update_dialog_0".equals(tag)) {
            return new LoadingStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_app_update_dialog is invalid. Received: " + tag);
        }
        // Key 15: communal_webview_activity yields WebPageBinding, while key 16 below yields the
        // separate class WebPageBindingImpl, so the two web view layouts return different types.
        case  LAYOUT_COMMUNALWEBVIEWACTIVITY: {
          if ("layout/communal_webview_activity_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for communal_webview_activity is invalid. Received: " + tag);
        }
        // Key 16: communal_webview_file_activity yields WebPageBindingImpl.
        case  LAYOUT_COMMUNALWEBVIEWFILEACTIVITY: {
          if ("layout/communal_webview_file_activity_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for communal_webview_file_activity is invalid. Received: " + tag);
        }
        // Key 17: dialog_hint_layout yields TextQuadBindingImpl.
        case  LAYOUT_DIALOGHINTLAYOUT: {
          if ("layout/dialog_hint_layout_0".equals(tag)) {
            return new TextQuadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint_layout is invalid. Received: " + tag);
        }
        // Key 18: dialog_phone yields ImageTextBindingImpl, matching the lookup example above.
        case  LAYOUT_DIALOGPHONE: {
          if ("layout/dialog_phone_0".equals(tag)) {
            return new ImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone is invalid. Received: " + tag);
        }
        // Key 19: dialog_switch_door yields ImageRecyclerBindingImpl.
        case  LAYOUT_DIALOGSWITCHDOOR: {
          if ("layout/dialog_switch_door_0".equals(tag)) {
            return new ImageRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_door is invalid. Received: " + tag);
        }
        // Key 20: empty_new_layout yields TextImageBindingImpl.
        case  LAYOUT_EMPTYNEWLAYOUT: {
          if ("layout/empty_new_layout_0".equals(tag)) {
            return new TextImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_new_layout is invalid. Received: " + tag);
        }
        // Key 21: item_door_info yields TextIconBinding.
        case  LAYOUT_ITEMDOORINFO: {
          if ("layout/item_door_info_0".equals(tag)) {
            return new TextIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_door_info is invalid. Received: " + tag);
        }
        // Key 22: item_door_open_record yields TextRecyclerBinding; its sub-item layout is key 23
        // and has its own case.
        case  LAYOUT_ITEMDOOROPENRECORD: {
          if ("layout/item_door_open_record_0".equals(tag)) {
            return new TextRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_door_open_record is invalid. Received: " + tag);
        }
        // Key 23: item_door_open_record_sub yields ViewTextBinding.
        case  LAYOUT_ITEMDOOROPENRECORDSUB: {
          if ("layout/item_door_open_record_sub_0".equals(tag)) {
            return new ViewTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_door_open_record_sub is invalid. Received: " + tag);
        }
        // Key 24: item_smart_canteen yields ImageTextImageBinding.
        case  LAYOUT_ITEMSMARTCANTEEN: {
          if ("layout/item_smart_canteen_0".equals(tag)) {
            return new ImageTextImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_smart_canteen is invalid. Received: " + tag);
        }
        // Key 25: main_category_smart_face_list_item yields MainCategorySmartFaceListItemBinding.
        case  LAYOUT_MAINCATEGORYSMARTFACELISTITEM: {
          if ("layout/main_category_smart_face_list_item_0".equals(tag)) {
            return new MainCategorySmartFaceListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_category_smart_face_list_item is invalid. Received: " + tag);
        }
        // Key 26: main_mall_address_item yields MainMallAddressItemBinding.
        case  LAYOUT_MAINMALLADDRESSITEM: {
          if ("layout/main_mall_address_item_0".equals(tag)) {
            return new MainMallAddressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_mall_address_item is invalid. Received: " + tag);
        }
        // Key 27: main_mall_fragment yields ScrollRecyclerBinding.
        case  LAYOUT_MAINMALLFRAGMENT: {
          if ("layout/main_mall_fragment_0".equals(tag)) {
            return new ScrollRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_mall_fragment is invalid. Received: " + tag);
        }
        // Key 28: main_speak_fragment_dialog yields VoiceInputBinding.
        case  LAYOUT_MAINSPEAKFRAGMENTDIALOG: {
          if ("layout/main_speak_fragment_dialog_0".equals(tag)) {
            return new VoiceInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_speak_fragment_dialog is invalid. Received: " + tag);
        }
        // Key 29: main_speak_key_item yields TextLabelBindingImpl.
        case  LAYOUT_MAINSPEAKKEYITEM: {
          if ("layout/main_speak_key_item_0".equals(tag)) {
            return new TextLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_speak_key_item is invalid. Received: " + tag);
        }
        // Key 30: mine_account_wechat_bind_activity yields FormBindingImpl.
        case  LAYOUT_MINEACCOUNTWECHATBINDACTIVITY: {
          if ("layout/mine_account_wechat_bind_activity_0".equals(tag)) {
            return new FormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_account_wechat_bind_activity is invalid. Received: " + tag);
        }
        // Key 31: splash_new_activity yields ImageRowBindingImpl.
        case  LAYOUT_SPLASHNEWACTIVITY: {
          if ("layout/splash_new_activity_0".equals(tag)) {
            return new ImageRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_new_activity is invalid. Received: " + tag);
        }
        // Key 32, the last app.binding case: xhj_title_bar_layout yields ImageGridBindingImpl.
        case  LAYOUT_XHJTITLEBARLAYOUT: {
          if ("layout/xhj_title_bar_layout_0".equals(tag)) {
            return new ImageGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xhj_title_bar_layout is invalid. Received: " + tag);
        }
        // Key 33 begins the com.dorretor.xhj.databinding classes; this one is written fully
        // qualified rather than imported, and both forms refer to the same package.
        case  LAYOUT_ACTIVITYTELEPHONE: {
          if ("layout/activity_telephone_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ActivityTelephoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_telephone is invalid. Received: " + tag);
        }
        // Key 34: main_search_activity yields MainSearchActivityBindingImpl.
        case  LAYOUT_MAINSEARCHACTIVITY: {
          if ("layout/main_search_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainSearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_search_activity is invalid. Received: " + tag);
        }
        // Key 35: the news list layout yields MainHomeNewsNewsListActivityBindingImpl.
        case  LAYOUT_MAINHOMENEWSNEWSLISTACTIVITY: {
          if ("layout/main_home_news_news_list_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeNewsNewsListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_news_news_list_activity is invalid. Received: " + tag);
        }
        // Key 36: the notice list layout yields MainHomeNewsNoticeListActivityBindingImpl.
        case  LAYOUT_MAINHOMENEWSNOTICELISTACTIVITY: {
          if ("layout/main_home_news_notice_list_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeNewsNoticeListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_news_notice_list_activity is invalid. Received: " + tag);
        }
        // Key 37: the news detail layout yields MainHomeNewsNewsDetailActivityBindingImpl.
        case  LAYOUT_MAINHOMENEWSNEWSDETAILACTIVITY: {
          if ("layout/main_home_news_news_detail_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeNewsNewsDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_news_news_detail_activity is invalid. Received: " + tag);
        }
        // Key 38: main_category_fragment yields MainCategoryFragmentBindingImpl.
        case  LAYOUT_MAINCATEGORYFRAGMENT: {
          if ("layout/main_category_fragment_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainCategoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_category_fragment is invalid. Received: " + tag);
        }
        // Key 39: the first of the imported com.dorretor.xhj.databinding classes; it yields
        // MineAccountVerificationActivityBindingImpl.
        case  LAYOUT_MINEACCOUNTVERIFICATIONACTIVITY: {
          if ("layout/mine_account_verification_activity_0".equals(tag)) {
            return new MineAccountVerificationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_account_verification_activity is invalid. Received: " + tag);
        }
        // Key 40: mine_account_set_password_activity yields
        // MineAccountSetPasswordActivityBindingImpl.
        case  LAYOUT_MINEACCOUNTSETPASSWORDACTIVITY: {
          if ("layout/mine_account_set_password_activity_0".equals(tag)) {
            return new MineAccountSetPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_account_set_password_activity is invalid. Received: " + tag);
        }
        // Key 41: mine_setting_delete_account_activity yields
        // MineSettingDeleteAccountActivityBindingImpl.
        case  LAYOUT_MINESETTINGDELETEACCOUNTACTIVITY: {
          if ("layout/mine_setting_delete_account_activity_0".equals(tag)) {
            return new MineSettingDeleteAccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_setting_delete_account_activity is invalid. Received: " + tag);
        }
        // Key 42: mine_main_setting_activity yields MineMainSettingActivityBindingImpl.
        case  LAYOUT_MINEMAINSETTINGACTIVITY: {
          if ("layout/mine_main_setting_activity_0".equals(tag)) {
            return new MineMainSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_main_setting_activity is invalid. Received: " + tag);
        }
        // Key 43: mine_setting_about_activity yields MineSettingAboutActivityBindingImpl.
        case  LAYOUT_MINESETTINGABOUTACTIVITY: {
          if ("layout/mine_setting_about_activity_0".equals(tag)) {
            return new MineSettingAboutActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_setting_about_activity is invalid. Received: " + tag);
        }
        // Key 44: mine_setting_msg_activity yields MineSettingMsgActivityBindingImpl; the cases
        // for 44 and 45 appear in that order, although their puts appear as 45 then 44.
        case  LAYOUT_MINESETTINGMSGACTIVITY: {
          if ("layout/mine_setting_msg_activity_0".equals(tag)) {
            return new MineSettingMsgActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_setting_msg_activity is invalid. Received: " + tag);
        }
        // Key 45: mine_setting_problem_activity yields MineSettingProblemActivityBindingImpl.
        case  LAYOUT_MINESETTINGPROBLEMACTIVITY: {
          if ("layout/mine_setting_problem_activity_0".equals(tag)) {
            return new MineSettingProblemActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_setting_problem_activity is invalid. Received: " + tag);
        }
        // Key 46: mine_car_activity yields MineCarActivityBindingImpl; keys 46 to 52 follow in
        // numeric order.
        case  LAYOUT_MINECARACTIVITY: {
          if ("layout/mine_car_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineCarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_car_activity is invalid. Received: " + tag);
        }
        // Key 47: mine_car_edit_activity yields MineCarEditActivityBindingImpl.
        case  LAYOUT_MINECAREDITACTIVITY: {
          if ("layout/mine_car_edit_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineCarEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_car_edit_activity is invalid. Received: " + tag);
        }
        // Key 48: main_home_message_list_activity yields MainHomeMessageListActivityBindingImpl.
        case  LAYOUT_MAINHOMEMESSAGELISTACTIVITY: {
          if ("layout/main_home_message_list_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeMessageListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_message_list_activity is invalid. Received: " + tag);
        }
        // Key 49: the server record activity layout yields
        // MineRecordServerRecordActivityBindingImpl.
        case  LAYOUT_MINERECORDSERVERRECORDACTIVITY: {
          if ("layout/mine_record_server_record_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineRecordServerRecordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_record_server_record_activity is invalid. Received: " + tag);
        }
        // Key 50: the server record fragment layout yields
        // MineRecordServerRecordFragmentBindingImpl.
        case  LAYOUT_MINERECORDSERVERRECORDFRAGMENT: {
          if ("layout/mine_record_server_record_fragment_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineRecordServerRecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_record_server_record_fragment is invalid. Received: " + tag);
        }
        // Key 51: activity_mine_intergral yields ActivityMineIntergralBindingImpl.
        case  LAYOUT_ACTIVITYMINEINTERGRAL: {
          if ("layout/activity_mine_intergral_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ActivityMineIntergralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_intergral is invalid. Received: " + tag);
        }
        // Key 52: mine_feedback_activity yields MineFeedbackActivityBindingImpl.
        case  LAYOUT_MINEFEEDBACKACTIVITY: {
          if ("layout/mine_feedback_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineFeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_feedback_activity is invalid. Received: " + tag);
        }
        // Key 101 is placed between 52 and 53; a switch on int constants selects by value, so case
        // order does not affect which case runs.
        case  LAYOUT_ACTIVITYMINEHOUSEBING: {
          if ("layout/activity_mine_house_bing_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ActivityMineHouseBingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_house_bing is invalid. Received: " + tag);
        }
        // Key 102: main_home_binding_city_switch_activity yields
        // MainHomeBindingCitySwitchActivityBindingImpl.
        case  LAYOUT_MAINHOMEBINDINGCITYSWITCHACTIVITY: {
          if ("layout/main_home_binding_city_switch_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeBindingCitySwitchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_binding_city_switch_activity is invalid. Received: " + tag);
        }
        // Key 240: main_home_binding_estate_select_activity yields
        // MainHomeBindingEstateSelectActivityBindingImpl.
        case  LAYOUT_MAINHOMEBINDINGESTATESELECTACTIVITY: {
          if ("layout/main_home_binding_estate_select_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeBindingEstateSelectActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_binding_estate_select_activity is invalid. Received: " + tag);
        }
        // Key 241: main_maintain_activity yields MainMaintainActivityBindingImpl.
        case  LAYOUT_MAINMAINTAINACTIVITY: {
          if ("layout/main_maintain_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainMaintainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_maintain_activity is invalid. Received: " + tag);
        }
        // Key 242: the property select layout yields
        // MainHomeBindingPropertySelectActivityBindingImpl.
        case  LAYOUT_MAINHOMEBINDINGPROPERTYSELECTACTIVITY: {
          if ("layout/main_home_binding_property_select_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeBindingPropertySelectActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_binding_property_select_activity is invalid. Received: " + tag);
        }
        // Key 243: the property verification layout yields
        // MainHomeBindingPropertyVerificationActivityBindingImpl.
        case  LAYOUT_MAINHOMEBINDINGPROPERTYVERIFICATIONACTIVITY: {
          if ("layout/main_home_binding_property_verification_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeBindingPropertyVerificationActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_binding_property_verification_activity is invalid. Received: " + tag);
        }
        // Key 244: mine_house_activity yields MineHouseActivityBindingImpl.
        case  LAYOUT_MINEHOUSEACTIVITY: {
          if ("layout/mine_house_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineHouseActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_house_activity is invalid. Received: " + tag);
        }
        // Key 245: main_home_house_change_tips_activity yields
        // MainHomeHouseChangeTipsActivityBindingImpl.
        case  LAYOUT_MAINHOMEHOUSECHANGETIPSACTIVITY: {
          if ("layout/main_home_house_change_tips_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeHouseChangeTipsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_house_change_tips_activity is invalid. Received: " + tag);
        }
        // Key 53: the visitor edit layout yields the imported
        // MainCategoryVisitorEditActivityBindingImpl.
        case  LAYOUT_MAINCATEGORYVISITOREDITACTIVITY: {
          if ("layout/main_category_visitor_edit_activity_0".equals(tag)) {
            return new MainCategoryVisitorEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_category_visitor_edit_activity is invalid. Received: " + tag);
        }
        // Key 54: the visitor record fragment yields MainCategoryVisitorRecordFragmentBindingImpl.
        case  LAYOUT_MAINCATEGORYVISITORRECORDFRAGMENT: {
          if ("layout/main_category_visitor_record_fragment_0".equals(tag)) {
            return new MainCategoryVisitorRecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_category_visitor_record_fragment is invalid. Received: " + tag);
        }
        // Key 55: the access record fragment yields MainCategoryAccessRecordFragmentBindingImpl.
        case  LAYOUT_MAINCATEGORYACCESSRECORDFRAGMENT: {
          if ("layout/main_category_access_record_fragment_0".equals(tag)) {
            return new MainCategoryAccessRecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_category_access_record_fragment is invalid. Received: " + tag);
        }
        // Key 200: mine_account_start_activity yields the imported
        // MineAccountStartActivityBindingImpl.
        case  LAYOUT_MINEACCOUNTSTARTACTIVITY: {
          if ("layout/mine_account_start_activity_0".equals(tag)) {
            return new MineAccountStartActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_account_start_activity is invalid. Received: " + tag);
        }
        // Key 220: mine_main_personal_edit_activity yields
        // MineMainPersonalEditActivityBindingImpl.
        case  LAYOUT_MINEMAINPERSONALEDITACTIVITY: {
          if ("layout/mine_main_personal_edit_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineMainPersonalEditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_main_personal_edit_activity is invalid. Received: " + tag);
        }
        // Key 221: mine_main_personal_activity yields MineMainPersonalActivityBindingImpl.
        case  LAYOUT_MINEMAINPERSONALACTIVITY: {
          if ("layout/mine_main_personal_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineMainPersonalActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_main_personal_activity is invalid. Received: " + tag);
        }
        // Key 222: main_mine_fragment yields MainMineFragmentBindingImpl.
        case  LAYOUT_MAINMINEFRAGMENT: {
          if ("layout/main_mine_fragment_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_mine_fragment is invalid. Received: " + tag);
        }
        // Key 223: mine_housekeeper_activity yields MineHousekeeperActivityBindingImpl.
        case  LAYOUT_MINEHOUSEKEEPERACTIVITY: {
          if ("layout/mine_housekeeper_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MineHousekeeperActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_housekeeper_activity is invalid. Received: " + tag);
        }
        // Key 280: category_smart_door_in_call_activity yields the imported
        // CategorySmartDoorInCallActivityBindingImpl.
        case  LAYOUT_CATEGORYSMARTDOORINCALLACTIVITY: {
          if ("layout/category_smart_door_in_call_activity_0".equals(tag)) {
            return new CategorySmartDoorInCallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_smart_door_in_call_activity is invalid. Received: " + tag);
        }
        // Key 300: main_home_news_fragment yields MainHomeNewsFragmentBindingImpl.
        case  LAYOUT_MAINHOMENEWSFRAGMENT: {
          if ("layout/main_home_news_fragment_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeNewsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_news_fragment is invalid. Received: " + tag);
        }
        // Key 301: the community list layout yields MainHomeNewsCommunityListActivityBindingImpl.
        case  LAYOUT_MAINHOMENEWSCOMMUNITYLISTACTIVITY: {
          if ("layout/main_home_news_community_list_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeNewsCommunityListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_news_community_list_activity is invalid. Received: " + tag);
        }
        // Key 302: view_banner_item yields ViewBannerItemBindingImpl.
        case  LAYOUT_VIEWBANNERITEM: {
          if ("layout/view_banner_item_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ViewBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_banner_item is invalid. Received: " + tag);
        }
        // Key 303: main_home_fragment yields MainHomeFragmentBindingImpl.
        case  LAYOUT_MAINHOMEFRAGMENT: {
          if ("layout/main_home_fragment_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_fragment is invalid. Received: " + tag);
        }
        // Key 304: activity_main yields ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Key 260 opens the six-case block for the layouts listed under the house comment in the
        // static block.
        case  LAYOUT_RESIDENTMEMBERSACTIVITY: {
          if ("layout/resident_members_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ResidentMembersActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resident_members_activity is invalid. Received: " + tag);
        }
        // Key 261: resident_member_audit_list_activity yields
        // ResidentMemberAuditListActivityBindingImpl.
        case  LAYOUT_RESIDENTMEMBERAUDITLISTACTIVITY: {
          if ("layout/resident_member_audit_list_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ResidentMemberAuditListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resident_member_audit_list_activity is invalid. Received: " + tag);
        }
        // Key 262: resident_member_audit_activity yields ResidentMemberAuditActivityBindingImpl.
        case  LAYOUT_RESIDENTMEMBERAUDITACTIVITY: {
          if ("layout/resident_member_audit_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ResidentMemberAuditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resident_member_audit_activity is invalid. Received: " + tag);
        }
        // Key 263: resident_member_deal_activity yields ResidentMemberDealActivityBindingImpl.
        case  LAYOUT_RESIDENTMEMBERDEALACTIVITY: {
          if ("layout/resident_member_deal_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.ResidentMemberDealActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for resident_member_deal_activity is invalid. Received: " + tag);
        }
        // Key 264: the manual review layout yields MainHomeBindingManualReviewActivityBindingImpl.
        case  LAYOUT_MAINHOMEBINDINGMANUALREVIEWACTIVITY: {
          if ("layout/main_home_binding_manual_review_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeBindingManualReviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_binding_manual_review_activity is invalid. Received: " + tag);
        }
        // Key 265: the verification status layout yields
        // MainHomeBindingVerificationStatusActivityBindingImpl.
        case  LAYOUT_MAINHOMEBINDINGVERIFICATIONSTATUSACTIVITY: {
          if ("layout/main_home_binding_verification_status_activity_0".equals(tag)) {
            return new com.dorretor.xhj.databinding.MainHomeBindingVerificationStatusActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_binding_verification_status_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is unregistered, or when a registered key has no case, since the
    // switch has no default; every listed case either returns or throws.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. Null or empty arrays give null. For a
   * registered layout it still requires a tag on views[0], and because the switch below has no
   * cases, it then returns null for every layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below never indexes an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case listed, every registered layout passes straight to the return below; a layout
      // with several roots would bind here only through a case added to this switch.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: it turns a "layout/<name>_0" tag into its R.layout id, for example
   * "layout/ac_scan_0" into R.layout.ac_scan. Null and unknown tags both return 0, which is never
   * a valid resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup's map; the null check below avoids
    // unboxing a missing entry, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only BR id 0 is known, mapped to "_all"; any other id returns null, because SparseArray.get
   * yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one fresh instance of the library's base-adapters
   * mapper, so the layouts that mapper knows are resolved alongside this mapper's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose map is built on first use by convertBrIdToString, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-id map used by getLayoutId, built on first access. Its keys must equal
   * the tag strings the switch in getDataBinder expects, and its values must be ids present in
   * INTERNAL_LAYOUT_ID_LOOKUP; otherwise a tag resolved here later yields null or an
   * IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 32 is only the starting capacity; the HashMap resizes as the 80 puts pass its load
     * threshold.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Example pair: the tag "layout/ac_scan_0" maps to R.layout.ac_scan, which
      // INTERNAL_LAYOUT_ID_LOOKUP then maps to key 1.
      sKeys.put("layout/ac_scan_0", com.dorretor.xhj.R.layout.ac_scan);
      sKeys.put("layout/ac_web_app_0", com.dorretor.xhj.R.layout.ac_web_app);
      sKeys.put("layout/activity_door_open_record_0", com.dorretor.xhj.R.layout.activity_door_open_record);
      sKeys.put("layout/activity_mall_0", com.dorretor.xhj.R.layout.activity_mall);
      sKeys.put("layout/activity_smart_canteen_0", com.dorretor.xhj.R.layout.activity_smart_canteen);
      sKeys.put("layout/activity_web_agreement_0", com.dorretor.xhj.R.layout.activity_web_agreement);
      sKeys.put("layout/activity_youzan_0", com.dorretor.xhj.R.layout.activity_youzan);
      sKeys.put("layout/base_activity_0", com.dorretor.xhj.R.layout.base_activity);
      sKeys.put("layout/category_face_list_activity_0", com.dorretor.xhj.R.layout.category_face_list_activity);
      sKeys.put("layout/category_smart_face_detail_activity_0", com.dorretor.xhj.R.layout.category_smart_face_detail_activity);
      sKeys.put("layout/category_smart_face_setup_activity_0", com.dorretor.xhj.R.layout.category_smart_face_setup_activity);
      sKeys.put("layout/category_smart_face_setup_tips_activity_0", com.dorretor.xhj.R.layout.category_smart_face_setup_tips_activity);
      sKeys.put("layout/category_smart_traffic_activity_0", com.dorretor.xhj.R.layout.category_smart_traffic_activity);
      sKeys.put("layout/common_app_update_dialog_0", com.dorretor.xhj.R.layout.common_app_update_dialog);
      sKeys.put("layout/communal_webview_activity_0", com.dorretor.xhj.R.layout.communal_webview_activity);
      sKeys.put("layout/communal_webview_file_activity_0", com.dorretor.xhj.R.layout.communal_webview_file_activity);
      sKeys.put("layout/dialog_hint_layout_0", com.dorretor.xhj.R.layout.dialog_hint_layout);
      sKeys.put("layout/dialog_phone_0", com.dorretor.xhj.R.layout.dialog_phone);
      sKeys.put("layout/dialog_switch_door_0", com.dorretor.xhj.R.layout.dialog_switch_door);
      sKeys.put("layout/empty_new_layout_0", com.dorretor.xhj.R.layout.empty_new_layout);
      sKeys.put("layout/item_door_info_0", com.dorretor.xhj.R.layout.item_door_info);
      sKeys.put("layout/item_door_open_record_0", com.dorretor.xhj.R.layout.item_door_open_record);
      sKeys.put("layout/item_door_open_record_sub_0", com.dorretor.xhj.R.layout.item_door_open_record_sub);
      sKeys.put("layout/item_smart_canteen_0", com.dorretor.xhj.R.layout.item_smart_canteen);
      sKeys.put("layout/main_category_smart_face_list_item_0", com.dorretor.xhj.R.layout.main_category_smart_face_list_item);
      sKeys.put("layout/main_mall_address_item_0", com.dorretor.xhj.R.layout.main_mall_address_item);
      sKeys.put("layout/main_mall_fragment_0", com.dorretor.xhj.R.layout.main_mall_fragment);
      sKeys.put("layout/main_speak_fragment_dialog_0", com.dorretor.xhj.R.layout.main_speak_fragment_dialog);
      sKeys.put("layout/main_speak_key_item_0", com.dorretor.xhj.R.layout.main_speak_key_item);
      sKeys.put("layout/mine_account_wechat_bind_activity_0", com.dorretor.xhj.R.layout.mine_account_wechat_bind_activity);
      sKeys.put("layout/splash_new_activity_0", com.dorretor.xhj.R.layout.splash_new_activity);
      // These puts follow neither key order nor the static block's order; HashMap lookup does not
      // depend on insertion order.
      sKeys.put("layout/mine_account_verification_activity_0", com.dorretor.xhj.R.layout.mine_account_verification_activity);
      sKeys.put("layout/xhj_title_bar_layout_0", com.dorretor.xhj.R.layout.xhj_title_bar_layout);
      sKeys.put("layout/activity_telephone_0", com.dorretor.xhj.R.layout.activity_telephone);
      sKeys.put("layout/main_search_activity_0", com.dorretor.xhj.R.layout.main_search_activity);
      sKeys.put("layout/main_home_news_news_list_activity_0", com.dorretor.xhj.R.layout.main_home_news_news_list_activity);
      sKeys.put("layout/main_home_news_notice_list_activity_0", com.dorretor.xhj.R.layout.main_home_news_notice_list_activity);
      sKeys.put("layout/main_home_news_news_detail_activity_0", com.dorretor.xhj.R.layout.main_home_news_news_detail_activity);
      sKeys.put("layout/main_category_fragment_0", com.dorretor.xhj.R.layout.main_category_fragment);
      sKeys.put("layout/mine_setting_delete_account_activity_0", com.dorretor.xhj.R.layout.mine_setting_delete_account_activity);
      sKeys.put("layout/mine_account_set_password_activity_0", com.dorretor.xhj.R.layout.mine_account_set_password_activity);
      sKeys.put("layout/mine_setting_about_activity_0", com.dorretor.xhj.R.layout.mine_setting_about_activity);
      sKeys.put("layout/mine_main_setting_activity_0", com.dorretor.xhj.R.layout.mine_main_setting_activity);
      sKeys.put("layout/mine_setting_problem_activity_0", com.dorretor.xhj.R.layout.mine_setting_problem_activity);
      sKeys.put("layout/mine_setting_msg_activity_0", com.dorretor.xhj.R.layout.mine_setting_msg_activity);
      sKeys.put("layout/main_category_visitor_edit_activity_0", com.dorretor.xhj.R.layout.main_category_visitor_edit_activity);
      sKeys.put("layout/main_category_visitor_record_fragment_0", com.dorretor.xhj.R.layout.main_category_visitor_record_fragment);
      sKeys.put("layout/main_category_access_record_fragment_0", com.dorretor.xhj.R.layout.main_category_access_record_fragment);
      sKeys.put("layout/category_smart_door_in_call_activity_0", com.dorretor.xhj.R.layout.category_smart_door_in_call_activity);
      sKeys.put("layout/activity_mine_house_bing_0", com.dorretor.xhj.R.layout.activity_mine_house_bing);
      sKeys.put("layout/main_home_binding_city_switch_activity_0", com.dorretor.xhj.R.layout.main_home_binding_city_switch_activity);
      sKeys.put("layout/main_home_binding_estate_select_activity_0", com.dorretor.xhj.R.layout.main_home_binding_estate_select_activity);
      sKeys.put("layout/main_maintain_activity_0", com.dorretor.xhj.R.layout.main_maintain_activity);
      sKeys.put("layout/main_home_binding_property_select_activity_0", com.dorretor.xhj.R.layout.main_home_binding_property_select_activity);
      sKeys.put("layout/main_home_binding_property_verification_activity_0", com.dorretor.xhj.R.layout.main_home_binding_property_verification_activity);
      sKeys.put("layout/mine_house_activity_0", com.dorretor.xhj.R.layout.mine_house_activity);
      sKeys.put("layout/main_home_house_change_tips_activity_0", com.dorretor.xhj.R.layout.main_home_house_change_tips_activity);
      sKeys.put("layout/mine_car_activity_0", com.dorretor.xhj.R.layout.mine_car_activity);
      sKeys.put("layout/mine_car_edit_activity_0", com.dorretor.xhj.R.layout.mine_car_edit_activity);
      sKeys.put("layout/main_home_message_list_activity_0", com.dorretor.xhj.R.layout.main_home_message_list_activity);
      sKeys.put("layout/mine_record_server_record_activity_0", com.dorretor.xhj.R.layout.mine_record_server_record_activity);
      sKeys.put("layout/mine_record_server_record_fragment_0", com.dorretor.xhj.R.layout.mine_record_server_record_fragment);
      sKeys.put("layout/activity_mine_intergral_0", com.dorretor.xhj.R.layout.activity_mine_intergral);
      sKeys.put("layout/mine_feedback_activity_0", com.dorretor.xhj.R.layout.mine_feedback_activity);
      sKeys.put("layout/mine_account_start_activity_0", com.dorretor.xhj.R.layout.mine_account_start_activity);
      sKeys.put("layout/mine_main_personal_edit_activity_0", com.dorretor.xhj.R.layout.mine_main_personal_edit_activity);
      sKeys.put("layout/mine_main_personal_activity_0", com.dorretor.xhj.R.layout.mine_main_personal_activity);
      sKeys.put("layout/main_mine_fragment_0", com.dorretor.xhj.R.layout.main_mine_fragment);
      sKeys.put("layout/mine_housekeeper_activity_0", com.dorretor.xhj.R.layout.mine_housekeeper_activity);
      sKeys.put("layout/main_home_news_fragment_0", com.dorretor.xhj.R.layout.main_home_news_fragment);
      sKeys.put("layout/main_home_news_community_list_activity_0", com.dorretor.xhj.R.layout.main_home_news_community_list_activity);
      sKeys.put("layout/view_banner_item_0", com.dorretor.xhj.R.layout.view_banner_item);
      sKeys.put("layout/main_home_fragment_0", com.dorretor.xhj.R.layout.main_home_fragment);
      sKeys.put("layout/activity_main_0", com.dorretor.xhj.R.layout.activity_main);
      sKeys.put("layout/resident_members_activity_0", com.dorretor.xhj.R.layout.resident_members_activity);
      sKeys.put("layout/resident_member_audit_list_activity_0", com.dorretor.xhj.R.layout.resident_member_audit_list_activity);
      sKeys.put("layout/resident_member_audit_activity_0", com.dorretor.xhj.R.layout.resident_member_audit_activity);
      sKeys.put("layout/resident_member_deal_activity_0", com.dorretor.xhj.R.layout.resident_member_deal_activity);
      sKeys.put("layout/main_home_binding_manual_review_activity_0", com.dorretor.xhj.R.layout.main_home_binding_manual_review_activity);
      // A repeated tag string among these puts would overwrite the earlier id without any error.
      sKeys.put("layout/main_home_binding_verification_status_activity_0", com.dorretor.xhj.R.layout.main_home_binding_verification_status_activity);
    }
  }
}
