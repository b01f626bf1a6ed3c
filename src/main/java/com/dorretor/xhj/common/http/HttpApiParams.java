/*
 * Holds the server API address and the H5 page addresses the app opens. The fields are public and
 * static, and apart from the last three constants they are not final. The derived addresses are
 * built once when the class initializes, so reassigning BASE_H5_URL or JIAZHENG_ADDR later leaves
 * them unchanged. The two methods at the end concatenate on each call instead.
 */
package com.dorretor.xhj.common.http;

/**
 * 请求 api 相关常量
 *
 */
public class HttpApiParams {

    public static String SERVER_ADDRESS = "https://api.service.example/rop/api/";

    public static String TEST_BASE_H5_HTTP = "http://h5-test.service.example";

    public static String RELEASE_BASE_H5_HTTP = "https://h5.service.example";

    public static String BASE_H5_URL = "https://h5.service.example";

    public static String SHOP_HOME_PREFIX = "https://shop";

    public static String JIAZHENG_ADDR = "https://housekeeping.service.example";

    public static String JIAZHENG_HOME = JIAZHENG_ADDR + "/bsh/c/#/pages/index/index";

    public static String JIAZHENG_ORDER = JIAZHENG_ADDR + "/bsh/c/#/pages/order/order";

    public static String JIAZHENG_AUTO_LOGIN = JIAZHENG_ADDR + "/bsh/c/#/pages/login/autoLogin";

    public static String XIEYI_RELEASE = BASE_H5_URL + "/agreement.html";

    public static String XIEYI_USER = BASE_H5_URL + "/serviceAgreement.html";

    public static String JIFEN_RULE = BASE_H5_URL + "/app.html#/integralRule";
    // 人脸信息处理规则
    public static String XIEYI_FACE = BASE_H5_URL + "/faceAgreement.html";

    // 授权管理
    public static String WEALTH_AUTH_LIST = BASE_H5_URL + "/app.html#/authList";

    // 权益（主页的第二个 tab）
    public static String WEALTH_HOME = BASE_H5_URL + "/app.html#/wealth";

    // 物业费（我的页面的隐藏页面）
    public static String WUYE_PAY = BASE_H5_URL + "/app.html#/wuyePay";

    // 物业缴费
    public static String WUYE_JIAOFEI = BASE_H5_URL + "/app.html#/wuyeJiaofei";

    public static final String ABOUT_BLANK = "about:blank";

    /**
     * These two hold only a path and fragment, with no host part.
     */
    public static final String MINA_PAGE = "/app.html#/appMain";

    public static final String LOGIN = "/app.html#/login";

    /** The H5 page that binds a house (read when asked, so it follows BASE_H5_URL). */
    public static String getBindHouseAddr() {
        return BASE_H5_URL + "/app.html#/bindHouse";
    }

    /** 暖气缴费 for the phone given (read when asked, so it follows BASE_H5_URL). */
    public static String getNuanQiPay(String phone) {
        // The phone is appended without URL encoding, and a null phone puts the text "null" in the
        // query.
        return BASE_H5_URL + "/app.html#/nuanqiPay?phone=" + phone;
    }

}
