/*
 * Lists the account's houses and switches the one in use. onCreate builds the list and asks
 * BindingModel for the houses, and a tap asks it to change house. Both answers arrive as events
 * tagged with TAG. Each handler skips other screens' events and the "sent" state, then hides the
 * loading view. It then fills the list or passes the new house on and closes, and shows the
 * failure message otherwise.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorretor.xhj.R;
import com.dorretor.xhj.adapter.SwitchHouseAdapter;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.event.EventSwitchHouse;
import com.dorretor.xhj.http.modle.BindingModel;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.event.ChangeHouseEvent;
import com.dorretor.xhj.module.home.binding.event.GetHouseListEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The house switcher the convenience numbers open, given the house in use: it lists the account's
 * houses (SwitchHouseAdapter marks the given one), makes the picked one the house in use and hands
 * it back as EventSwitchHouse. Only what its callers use is here.
 */
public class SwitchHouseActivity extends BaseActivity {
    /**
     * Sent as the request tag, so this screen reacts only to replies to its own requests.
     */
    public static final String TAG = SwitchHouseActivity.class.getSimpleName();

    private SwitchHouseAdapter adapter;
    private BindingModel bindingModel;

    public static Intent makeRouterBuilder(HouseBean house) {
        Intent intent = createIntent(SwitchHouseActivity.class);
        // Read back in onCreate with getSerializableExtra under the same "house" key.
        intent.putExtra("house", house);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = (RecyclerView) getLayoutInflater().inflate(R.layout.activity_switch_house, null, false);
        setCenterView(list, getString(R.string.switch_house_title_text));
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SwitchHouseAdapter(new ArrayList<>());
        adapter.setHouseBean((HouseBean) getIntent().getSerializableExtra("house"));
        adapter.bindToRecyclerView(list);
        // The listener reads bindingModel only when a row is tapped, which is after it is assigned
        // below. The house id is sent as a string.
        adapter.setSwitchInterface((view, position) -> {
            showLoading();
            bindingModel.changeHouse(adapter.getItem(position).getId() + "", TAG);
        });
        bindingModel = new BindingModel(getApplicationContext());
        showLoading();
        bindingModel.getHouseList(TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseListEvent(GetHouseListEvent event) {
        // what 1 means the request has only been sent, so the loading view stays until success (2)
        // or failure (3).
        if (!TAG.equals(event.getRequestTag()) || event.getWhat() == 1) {
            return;
        }
        hideLoading();
        if (event.getWhat() == 2) {
            // setNewData replaces the whole list with the rooms in the reply.
            adapter.setNewData(event.getData().getRoomList());
        } else {
            showToastyFail(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeHouseEvent(ChangeHouseEvent event) {
        if (!TAG.equals(event.getRequestTag()) || event.getWhat() == 1) {
            return;
        }
        hideLoading();
        if (event.getWhat() == 2) {
            // The new house goes out in arg3 of EventSwitchHouse to any subscriber, and then this
            // screen closes.
            EventSwitchHouse switched = new EventSwitchHouse();
            switched.setArg3(event.getData());
            EventBus.getDefault().post(switched);
            finish();
        } else {
            showToastyFail(event.getMessage());
        }
    }
}
