/*
 * Shows a fixed list of shops in a vertical RecyclerView. The shop data is a JSON array built into
 * the class, which Gson turns into ShopBean objects and hands to a ShopAdapter. createView
 * inflates the shared recycler layout and stores its binding, and loadShops later reads that
 * binding to show the scroll view and attach the list. So createView must run before loadShops, or
 * binding is still null.
 */
package com.dorretor.xhj.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.BaseRecyclerLayoutBinding;

import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.ShopBean;
import com.dorretor.xhj.common.base.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.DensityUtil;
import util.StatusBarUtil;

import log.Logger;

import java.util.List;

import adapter.ShopAdapter;

public class MallFragment extends BaseFragment {

    /**
     * Assigned in createView and read by loadShops and loadUI, so it holds the views of the
     * current layout only.
     */
    BaseRecyclerLayoutBinding binding;
    ShopAdapter shopAdapter;

    /**
     * Returns a JSON array of nine objects. Each object has the keys shopName, address,
     * description, discount and phone, which map onto ShopBean by name. Several entries leave
     * discount empty, so any shop view that displays it must handle blank text.
     */
    public static String getShopsJson() {
        return "[{\n" +
                "    \"shopName\": \"示例商店1\",\n" +
                "    \"address\": \"示例地址1\",\n" +
                "    \"description\": \"本店经营食品、烟酒、水果、冷饮等\",\n" +
                "    \"discount\": \"\",\n" +
                "    \"phone\": \"0000-0000001\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店2\",\n" +
                "    \"address\": \"示例地址2\",\n" +
                "    \"description\": \"本店经营食品、烟酒、水果、冷饮、经营：米面粮油，蔬菜水果，日用百货，五金家电，肉禽蛋及奶制品等。\",\n" +
                "    \"discount\": \"示例品牌专享9折优惠！\",\n" +
                "    \"phone\": \"10000000002\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店3\",\n" +
                "    \"address\": \"示例地址3\",\n" +
                "    \"description\": \"本店经营预包装食品、散装食品、乳制品（不含婴幼儿配方乳粉）、农副产品、保健食品、日用品、办公文体用品、劳保用品、五金家电的销售；烟草制品的零售；摊位租赁。\",\n" +
                "    \"discount\": \"\",\n" +
                "    \"phone\": \"10000000003\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店4\",\n" +
                "    \"address\": \"示例地址4\",\n" +
                "    \"description\": \"本店经营生活日用品、家电、服装百货等\",\n" +
                "    \"discount\": \"示例品牌缴费业主买指定商品享受独享低价\",\n" +
                "    \"phone\": \"0000-0000004\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店5\",\n" +
                "    \"address\": \"示例地址5\",\n" +
                "    \"description\": \"本店经营食品、烟酒、水果、冷饮等\",\n" +
                "    \"discount\": \"示例品牌预订专享9.5折优惠\",\n" +
                "    \"phone\": \"0000-0000005\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店6\",\n" +
                "    \"address\": \"示例地址6\",\n" +
                "    \"description\": \"本店经营食品、烟酒、水果、冷饮等\",\n" +
                "    \"discount\": \"示例品牌预订专享9折优惠\",\n" +
                "    \"phone\": \"0000-0000005\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店7\",\n" +
                "    \"address\": \"示例地址7\",\n" +
                "    \"description\": \"本店经营日用百货综合零售(含劳保用品) ,批发及零售食品及其他食品、烟(仅限零售)\",\n" +
                "    \"discount\": \"\",\n" +
                "    \"phone\": \"0000-0000006\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店8\",\n" +
                "    \"address\": \"示例地址8\",\n" +
                "    \"description\": \"本店经营日用百货综合零售(含劳保用品) ,批发及零售食品及其他食品、烟(仅限零售)\",\n" +
                "    \"discount\": \"\",\n" +
                "    \"phone\": \"0000-0000006\"\n" +
                "}, {\n" +
                "    \"shopName\": \"示例商店9\",\n" +
                "    \"address\": \"示例地址9\",\n" +
                "    \"description\": \"本店经营日用百货综合零售(含劳保用品) ,批发及零售食品及其他食品、烟(仅限零售)\",\n" +
                "    \"discount\": \"\",\n" +
                "    \"phone\": \"0000-0000006\"\n" +
                "}]";
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with attachToRoot false because the fragment framework attaches the returned
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.base_recycler_layout, container, false);
        // Pushes the header below the status bar. The top margin is the status bar height plus 2dp
        // converted to pixels; for example, with a 24px bar and 2dp giving 6px, the margin becomes
        // 30px.
        int statusBarH = StatusBarUtil.getStatusBarHeight(mActivity);
        ((ViewGroup.MarginLayoutParams) binding.headerLayout.getLayoutParams()).topMargin = statusBarH + DensityUtil.dpToPx(mActivity, 2.0F);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Makes the scroll view visible before filling it, then parses the built-in JSON and passes
     * the result to loadUI.
     */
    @Override
    protected void loadShops() {
        binding.scrollView.setVisibility(View.VISIBLE);

        String jsonStr = getShopsJson();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose. Without it, Gson could not build ShopBean objects.
        List<ShopBean> list = gson.fromJson(jsonStr, new TypeToken<List<ShopBean>>() {
        }.getType());
        // Logs the whole parsed list, which relies on ShopBean's toString for readable output.
        Logger.tag("MallFragment").info("loadUI: " + list.toString());
        loadUI(list);
    }

    /**
     * Each call builds a new vertical layout manager and a new adapter, so calling it again
     * replaces the list rather than appending to it.
     */
    private void loadUI(List<ShopBean> shops) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        shopAdapter = new ShopAdapter(mActivity, shops);
        binding.recyclerView.setAdapter(shopAdapter);
    }

}
