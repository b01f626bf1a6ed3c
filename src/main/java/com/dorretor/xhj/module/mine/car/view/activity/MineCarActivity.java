/*
 * Shows the user's cars in a vertical list and lets them add or edit one. On start it shows a
 * loading dialog and asks PersonalModel for the car list, which arrives as a GetCarEvent on the
 * main thread and either fills the adapter or shows the empty view. Adding and editing both open
 * MineCarEditActivity with REQUEST_REFRESH, and a RESULT_OK return reloads the list. carBeanList
 * is shared by the adapter and the edit callback, so its order must match the rows on screen.
 */
package com.dorretor.xhj.module.mine.car.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MineCarActivityBinding;
import com.dorretor.xhj.module.mine.car.view.adapter.CarAdapter;
import com.dorretor.xhj.module.mine.personal.bean.CarBean;
import com.dorretor.xhj.module.mine.personal.event.GetCarEvent;
import com.dorretor.xhj.module.mine.personal.model.PersonalModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:车辆管理
 */
@Route(path = "/mine/car/MineCarActivity")
public class MineCarActivity extends BaseActivity {

    protected static final String TAG = "MineCarActivity";
    /**
     * Backing list for the rows. After a successful load it is replaced by the list from the event
     * and handed to the adapter, so edit clicks index the same list the adapter shows.
     */
    List<CarBean> carBeanList = new ArrayList<>();

    CarAdapter adapter;

    PersonalModel personalModel;

    public static Postcard makeRouterBuilder(){
        return ARouter.getInstance().build("/mine/car/MineCarActivity");
    }

    /**
     * Request code shared by the add and edit screens; only a RESULT_OK return with this code
     * triggers a reload.
     */
    public static final int REQUEST_REFRESH = 13827;
    MineCarActivityBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated without a parent because its root is handed to setCenterView
        // together with the title.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.mine_car_activity, null, false);
        setCenterView(mBind.getRoot(),getString(R.string.mine_car_title_text));

        // initUI must run first so that the adapter exists before initData's result event can
        // arrive.
        initUI();
        initData();
    }

    private void initUI() {
        setHeaderRightText(getString(R.string.mine_car_edit_add_title_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(MineCarEditActivity.makeRouterBuilder(),REQUEST_REFRESH);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBind.recyclerView.setLayoutManager(manager);
        adapter = new CarAdapter(mContext, carBeanList);
        mBind.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Object tag = view.getTag();
            if (tag != null && tag instanceof CarBean) {
                CarBean bean = (CarBean) tag;
            }
        });

        //編輯點
        adapter.setOnEditClick((view, position) -> {
            //点击事件处理
            CarBean bean = carBeanList.get(position);
            // Passes the car's id, plate, brand and model so the edit screen opens prefilled;
            // position is the row's layout position from the adapter.
            jumpActivity(MineCarEditActivity.makeRouterBuilder(bean.getId(),bean.getCarNumber(),bean.getCarBrand(),bean.getCarModel()),REQUEST_REFRESH);
        });
    }

    private void initData() {
        showLoading();
        // The model is built once with the application context and reused on later reloads.
        if (personalModel == null) {
            personalModel = new PersonalModel(mContext.getApplicationContext());
        }
        personalModel.getCarList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_REFRESH:
                    initData();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCarEvent(GetCarEvent event) {
        // Case 2 carries the car list in getData; an empty list hides the RecyclerView and shows
        // llDataEmpty without changing the adapter's rows. Case 3 only hides the loading dialog
        // and shows the empty view.
        switch (event.getWhat()) {
            case 2:
                //请求完成,隐藏loadingDialog
                hideLoading();
                carBeanList.clear();
                carBeanList = (List<CarBean>) event.getData();
                if (carBeanList.size() > 0) {
                    adapter.setNewData(carBeanList);
                    mBind.recyclerView.setVisibility(View.VISIBLE);
                    mBind.llDataEmpty.setVisibility(View.GONE);
                } else {
                    mBind.recyclerView.setVisibility(View.GONE);
                    mBind.llDataEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                //请求完成,隐藏loadingDialog
                hideLoading();
                mBind.recyclerView.setVisibility(View.GONE);
                mBind.llDataEmpty.setVisibility(View.VISIBLE);
                break;
        }
    }
}
