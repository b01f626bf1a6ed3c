/*
 * Tests the home page's entry points, each against the server's seeded home data: menus, ads,
 * shops, news, phone numbers and banners. Each test reaches a screen in one of two ways: by
 * clicking an ad cached on the main web page, or by following a route from the launched main page.
 * It then builds the started activity from its intent and checks that intent's extras or what the
 * server recorded. The helpers started, layOut and clickAd are shared by all tests. forgetAd
 * undoes the route flag, the cached ad and the saved house after each test.
 */
package com.dorretor.xhj;

import static com.dorretor.xhj.BackendJobsTest.ad;
import static com.dorretor.xhj.BackendJobsTest.idle;
import static com.dorretor.xhj.BackendJobsTest.openMainPageWithCachedAd;
import static com.dorretor.xhj.BackendJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.menu.AccountCache;
import app.util.PreferenceHelper;

import com.dorretor.xhj.activity.FullScreenWebActivity;
import com.dorretor.xhj.activity.MallActivity;
import com.dorretor.xhj.bean.AccountBean;
import com.dorretor.xhj.activity.NewMainWebActivity;
import com.dorretor.xhj.activity.SmartCanteenActivity;
import com.dorretor.xhj.activity.TelephoneActivity;
import com.dorretor.xhj.activity.WebAppActivity;
import com.dorretor.xhj.activity.WebViewActivity;
import com.dorretor.xhj.activity.YouzanActivity;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.main.MainActivity;
import com.dorretor.xhj.module.main.SearchActivity;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;
import com.dorretor.xhj.module.home.news.view.activity.CommunityActivity;
import com.dorretor.xhj.module.home.news.view.activity.NewsActivity;
import com.dorretor.router.RouterMap;
import com.dorretor.xhj.server.BackendServer;
import com.dorretor.xhj.widget.BannerItemView;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The home page and the services it opens, from the app's start, against the stand-in server. */
public class HomeTest extends ModuleModelRun {

    /**
     * Runs after every test, so a flag, ad or house left by one test cannot change how the next
     * one starts.
     */
    @After
    public void forgetAd() {
        // nativeTabHostShowsTheHomePage turns this off to get the native tab host; it must be back
        // on for the other tests.
        RouterMap.sIsShowH5 = true;
        // Clears the ad saved for clickAd, so the next test's start caches no ad.
        PreferenceHelper.getDefault().putString("xhj_ad_bean_info", "");
        // Drops the house saved by the news and phone tests.
        HouseUsingMMKV.clean();
    }

    /** The ad of the housekeeping shop opens the community housekeeping page at the page it names. */
    @Test
    public void housekeeperShopOpensCommunityHousekeeping() {
        // The shop's path already has a query (?shop=8), so the expected url below appends jumpUrl
        // with "&". The ad's own page is passed through Uri.encode.
        server.home().housekeeperShops.put("0", "/housekeeping/bsh/c/#/pages/login/autoLogin?shop=8");
        BackendServer.Ad ad = ad(server, 11, 4, 1);
        ad.h5Url = server.h5Url() + "/housekeeping/bsh/c/#/pages/order/order";

        clickAd(ad);

        Intent web = started(WebAppActivity.class);
        assertEquals("社区家政", web.getStringExtra("title"));
        assertEquals(server.h5Url() + "/housekeeping/bsh/c/#/pages/login/autoLogin?shop=8&jumpUrl=" + Uri.encode(ad.h5Url),
                web.getStringExtra("url"));
    }

    /** The canteen menu lists its sub-menus; one opens its page with its parameters. */
    @Test
    public void smartCanteenListsSubMenusAndOpensOne() {
        Map<String, Object> breakfast = menu(31, "早餐");
        breakfast.put("h5Url", server.h5Url() + "/app.html#/canteen/breakfast");
        breakfast.put("extraParameter", "{\"canteenId\":5}");
        // The name comes from the app's string resource. Only the id 30 links this menu to the
        // ad's menuInfo below.
        Map<String, Object> canteen = menu(30, app.getString(R.string.text_smart_eatery));
        canteen.put("children", new ArrayList<>(List.of(breakfast, menu(32, "午餐"))));
        server.home().menus.add(canteen);
        BackendServer.Ad ad = ad(server, 12, 1, 1);
        // Only the id matches the seeded canteen menu; the name is left empty.
        ad.menuInfo = menu(30, "");
        ad.menuInfo.put("refreshH5Url", true);

        clickAd(ad);
        // Building from the started intent hands the screen the extras the ad click put in it.
        SmartCanteenActivity screen = Robolectric.buildActivity(SmartCanteenActivity.class, started(SmartCanteenActivity.class)).setup().get();
        RecyclerView list = screen.mBind.list;
        // Without a measure and layout pass the list has no child views, and getChildAt would
        // return null.
        layOut(list);
        // The two rows are the canteen's two children, breakfast then lunch, in the order they
        // were added.
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();

        Intent page = started(WebViewActivity.class);
        assertEquals(server.h5Url() + "/app.html#/canteen/breakfast", page.getStringExtra("url"));
        // The menu's extraParameter JSON reaches the page unchanged under "result_entity".
        assertEquals("{\"canteenId\":5}", page.getStringExtra("result_entity"));
    }

    /** The mall ad signs in to the shop, authorizes it once and opens the goods page; a closed shop opens the app's mall. */
    @Test
    public void youzanMallSignsInAuthorizesAndOpensThePage() {
        BackendServer.YouzanShop shop = new BackendServer.YouzanShop();
        shop.kdtId = "1001";
        shop.shopUrl = "/shop/home";
        server.home().youzan = shop;
        BackendServer.Ad ad = ad(server, 13, 3, 0);
        ad.h5Url = server.h5Url() + "/shop/goods/9";

        clickAd(ad);
        YouzanActivity mall = Robolectric.buildActivity(YouzanActivity.class, started(YouzanActivity.class)).setup().get();
        WebView page = mall.findViewById(R.id.youzanBrowser);

        // The mall page must end on the ad's goods url, after the sign-in and authorization
        // requests.
        assertTrue(waitFor(() -> ad.h5Url.equals(page.getUrl())));
        // The shop records one authorization for the whole flow.
        assertEquals(1, shop.authorized.size());

        // With jumpToShop at 0, opening the mall route again starts the app's own MallActivity
        // instead.
        shop.jumpToShop = 0;
        Robolectric.buildActivity(YouzanActivity.class, YouzanActivity.makeRouterBuilder("商城", 2, null)).setup();
        started(MallActivity.class);
    }

    /** A search lists the matching services under their class; a hit is recorded as recently used and opened. */
    @Test
    public void searchListsMatchingServicesAndOpensAHit() {
        Map<String, Object> pay = menu(41, "物业缴费");
        pay.put("clientType", "h5");
        pay.put("h5Url", server.h5Url() + "/app.html#/pay");
        Map<String, Object> life = menu(40, "生活服务");
        life.put("children", new ArrayList<>(List.of(pay, menu(42, "报修"))));
        server.home().menus.add(life);
        NewMainWebActivity main = BackendJobsTest.launch(app);

        SearchActivity.makeRouterBuilder().navigation(main);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
        EditText field = search.findViewById(R.id.etSearch);
        field.setText("缴费");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Two rows for the query 缴费: its class row plus the one matching service. 报修 does not
        // match, so the hit is row 1.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        layOut(list);
        list.getChildAt(1).performClick();

        assertEquals(server.h5Url() + "/app.html#/pay", started(WebViewActivity.class).getStringExtra("url"));
        // The server must record the hit as the only recent menu, id 41, under the key 1L.
        assertTrue(waitFor(() -> List.of(41L).equals(server.home().recentMenus.get(1L))));
    }

    /** The news list shows the kind's news of the house's community; an item opens its page. */
    @Test
    public void newsOfTheHouseCommunityOpenTheirPage() {
        HouseBean house = new HouseBean();
        house.commId = "c1";
        HouseUsingMMKV.saveHouse(house);
        // Kind 0 in c1: listed.
        server.home().news.add(news(1, 0, "c1", "停水通知"));
        // Another community: left out.
        server.home().news.add(news(2, 0, "c2", "停电通知"));
        // Kind 1: left out of a kind-0 list.
        server.home().news.add(news(3, 1, null, "党建活动"));
        // No community: listed. So the list holds news 1 and 4, and row 1 is news 4.
        server.home().news.add(news(4, 0, null, "全区新闻"));
        NewMainWebActivity main = BackendJobsTest.launch(app);

        NewsActivity.makeRouterBuilder(0, "社区新闻").navigation(main);
        NewsActivity screen = Robolectric.buildActivity(NewsActivity.class, started(NewsActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        layOut(list);
        // The row shows only the date part of publishTime "2024-05-01 08:30:00".
        assertEquals("2024-05-01", ((TextView) list.getChildAt(1).findViewById(R.id.tvNewsDate)).getText().toString());
        list.getChildAt(1).performClick();

        assertEquals(server.h5Url() + "/news/4.html", started(WebViewActivity.class).getStringExtra("url"));
    }

    /**
     * Builds a news item with a fixed publish time and a page url derived from its id, e.g. id 4
     * gives h5Url + "/news/4.html".
     */
    private BackendServer.News news(int id, int type, String commId, String title) {
        BackendServer.News news = new BackendServer.News();
        news.newsId = id;
        news.type = type;
        news.commId = commId;
        news.newsTitle = title;
        news.publishTime = "2024-05-01 08:30:00";
        news.h5Url = server.h5Url() + "/news/" + id + ".html";
        return news;
    }

    /** The numbers of the house's community by kind; a number is called from its dialog. */
    @Test
    public void convenienceNumbersByKindAndCallOne() {
        HouseBean house = new HouseBean();
        house.commId = "c1";
        house.regionName = "一区";
        HouseUsingMMKV.saveHouse(house);
        server.home().phoneTypes.add(phoneType(1, "物业"));
        server.home().phoneTypes.add(phoneType(2, "医院"));
        server.home().phones.add(phone("c1", 1, "物业服务中心", "010-1000"));
        server.home().phones.add(phone("c1", 1, "保安室", "010-1001"));
        server.home().phones.add(phone("c2", 2, "社区医院", "010-2000"));

        TelephoneActivity screen = Robolectric.buildActivity(TelephoneActivity.class).setup().get();
        RecyclerView types = screen.findViewById(R.id.telephoneType);
        RecyclerView numbers = screen.findViewById(R.id.telephoneList);
        // The number list fills from the server's reply; the type list then holds one type and the
        // title reads 物业电话.
        assertTrue(waitFor(() -> numbers.getAdapter().getItemCount() == 3));
        assertEquals(1, types.getAdapter().getItemCount());
        assertEquals("物业电话", ((TextView) screen.findViewById(R.id.telephoneTypeTv)).getText().toString());
        layOut(numbers);
        numbers.getChildAt(1).performClick();
        // Lets the dialog opened by the row click show before its call button is clicked.
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.callPhoneLayout).performClick();

        // ACTION_DIAL only fills in the dialer, so no call permission is involved. The number
        // asserted is 保安室's.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-1001", dial.getDataString());
    }

    /**
     * Builds a phone type whose picture path is derived from its id, e.g. id 2 gives
     * "/phone-type-2.png".
     */
    private static BackendServer.PhoneType phoneType(int id, String name) {
        BackendServer.PhoneType type = new BackendServer.PhoneType();
        type.id = id;
        type.name = name;
        type.picture = "/phone-type-" + id + ".png";
        return type;
    }

    private static BackendServer.Phone phone(String projectId, int classifyId, String name, String number) {
        BackendServer.Phone phone = new BackendServer.Phone();
        phone.projectId = projectId;
        phone.classifyId = classifyId;
        phone.organizationName = name;
        phone.organizationPhone = number;
        return phone;
    }

    /**
     * Opens the main web page with this ad cached, then clicks the ad image.
     */
    private void clickAd(BackendServer.Ad ad) {
        NewMainWebActivity page = openMainPageWithCachedAd(app, server, ad);
        page.findViewById(R.id.adIv).performClick();
    }

    /**
     * Returns the intent of the next started screen of this class. While waiting, it drops queued
     * intents of other classes, such as the main page's, so only the wanted one is left at the
     * head; it then pops and returns that one. Fails with the class name if none appears.
     */
    private Intent started(Class<?> screen) {
        assertTrue(screen.getSimpleName() + " not started", waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && !screen.getName().equals(next.getComponent().getClassName())) shadowOf(app).getNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        }));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A LinkedHashMap keeps the keys in order, and the map stays mutable so tests can add url,
     * children or flags.
     */
    private static Map<String, Object> menu(int id, String name) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("id", id);
        menu.put("name", name);
        return menu;
    }

    /**
     * Measures the view at exactly 1080 wide and at most 1920 high, then places it at the origin.
     * After this, its children exist and can be clicked.
     */
    private static void layOut(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    // ---- the native home page and the community activities ----

    /** The native tab host (nothing in the code turns sIsShowH5 off) shows the home page's menus, top banner, treasures and notices; a menu and a banner open their pages. */
    @Test
    public void nativeTabHostShowsTheHomePage() {
        Map<String, Object> pay = menu(41, "物业缴费");
        pay.put("clientType", "h5");
        pay.put("h5Url", server.h5Url() + "/app.html#/pay");
        Map<String, Object> homePage = menu(1, "首页");
        homePage.put("menuCode", "HOME_PAGE");
        Map<String, Object> phones = menu(42, "便民电话");
        // This row also declares androidActivity, yet a click on it starts FullScreenWebActivity
        // below.
        phones.put("androidActivity", "TelephoneActivity"); // no h5Url: the full-screen web page loads nothing
        homePage.put("children", new ArrayList<>(List.of(menu(40, "报修"), pay, phones)));
        server.home().menus.add(homePage);
        // Of the two banners only one ends up in the top pager. This one is h5 with a url, so the
        // click below opens the clinic page.
        Map<String, Object> banner = new LinkedHashMap<>(Map.of("type", 0, "menuName", "社区义诊", "clientType", "h5", "featureId", 50));
        banner.put("h5Url", server.h5Url() + "/app.html#/clinic");
        server.home().banners.add(banner);
        server.home().banners.add(new LinkedHashMap<>(Map.of("type", 1, "menuName", "其他")));
        // The single treasure fills the treasure pager with one page.
        server.home().treasures.add(new LinkedHashMap<>(Map.of("pushRemark", "精选好物", "linkUrl", "/shop/goods/1")));
        server.home().news.add(news(8, 0, null, "停水通知"));
        server.setLatestVersion("android", 1, "1.0.0", "", 0);
        BackendJobsTest.launch(app);
        // The account is read back after launch and saved with a phone number before the native
        // page is built.
        AccountBean account = AccountCache.loadAccount();
        account.setPhone("13800000000");
        AccountCache.saveAccount(account);
        // Must be set before MainActivity is built; forgetAd turns it back on.
        RouterMap.sIsShowH5 = false;

        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.makeRouterBuilder()).setup().get();
        ViewPager menus = main.findViewById(R.id.menuVp);
        // The three home menus fit in a single pager page.
        assertTrue(waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getCount() == 1));
        ViewPager top = main.findViewById(R.id.cvpBanner);
        assertTrue(waitFor(() -> top.getAdapter() != null && top.getAdapter().getCount() == 1));
        ViewPager treasures = main.findViewById(R.id.vpBanner);
        assertTrue(waitFor(() -> treasures.getAdapter() != null && treasures.getAdapter().getCount() == 1));
        ViewGroup notices = main.findViewById(R.id.rollView);
        // The roll view shows the one kind-0 news item as a single BannerItemView.
        assertTrue(waitFor(() -> notices.getChildCount() == 1 && "停水通知".equals(((BannerItemView) notices.getChildAt(0)).getTitle())));

        layOut(menus);
        // Each pager page is a GridView, laid out separately so its cells can be clicked.
        GridView grid = (GridView) menus.getChildAt(0);
        assertEquals(3, grid.getCount());
        layOut(grid);
        // Cell 1 is the h5 payment menu, opened in WebViewActivity with its url.
        grid.getChildAt(1).performClick();
        assertEquals(server.h5Url() + "/app.html#/pay", started(WebViewActivity.class).getStringExtra("url"));
        grid.getChildAt(2).performClick();
        Robolectric.buildActivity(FullScreenWebActivity.class, started(FullScreenWebActivity.class)).setup();

        layOut(top);
        top.getChildAt(0).performClick();
        assertEquals(server.h5Url() + "/app.html#/clinic", started(WebViewActivity.class).getStringExtra("url"));
    }

    /** The community activities of the city named; one opens its page. */
    @Test
    public void communityActivitiesOfTheCityOpenTheirPage() {
        // Only the 杭州 items, 5 and 7, are listed; row 1 is item 7.
        server.home().news.add(cityNews(5, "杭州"));
        server.home().news.add(cityNews(6, "上海"));
        server.home().news.add(cityNews(7, "杭州"));
        NewMainWebActivity main = BackendJobsTest.launch(app);

        CommunityActivity.makeRouterBuilder("杭州").navigation(main);
        CommunityActivity screen = Robolectric.buildActivity(CommunityActivity.class, started(CommunityActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        layOut(list);
        list.getChildAt(1).performClick();

        assertEquals(server.h5Url() + "/news/7.html", started(WebViewActivity.class).getStringExtra("url"));
    }

    /**
     * City news is kind 1 with no community and the title 社区活动 plus its id.
     */
    private BackendServer.News cityNews(int id, String city) {
        BackendServer.News news = news(id, 1, null, "社区活动" + id);
        news.city = city;
        return news;
    }
}
