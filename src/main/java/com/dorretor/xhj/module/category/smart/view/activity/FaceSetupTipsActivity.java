/*
 * Shows the instructions before face capture and forwards the member and room id it was launched
 * with to FaceSetupActivity. The extras are read in onCreate and again in onNewIntent, and setData
 * rebinds the button each time, so a tap uses the current member field. Without a member the
 * button's listener is cleared and a tap does nothing.
 */
package com.dorretor.xhj.module.category.smart.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.CategorySmartFaceSetupTipsActivityBinding;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;

/**
 * @Description : 人脸识别 添加人脸之前说明页
 * 传入家庭成员和房间Id，点击后跳转FaceSetupActivity
 */

public class FaceSetupTipsActivity extends BaseActivity {

    protected static final String TAG = "FaceSetupTipsActivity";

    FaceMemberBean faceMemberBean;
    String roomId;
    public static final String FACE_MEMBER = "FACE_MEMBER";
    public static final String ROOM_ID = "ROOM_ID";

    /**
     * Uses the same extra keys as FaceSetupActivity, so both screens read the member and room
     * alike.
     */
    public static Intent makeRouterBuilder(FaceMemberBean member, String roomId) {
        Intent intent = getIntent(FaceSetupTipsActivity.class);
        intent.putExtra(FACE_MEMBER, member);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    CategorySmartFaceSetupTipsActivityBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_face_setup_tips_activity, null, false);
        setCenterView(mBind.getRoot(), getString(R.string.category_smart_face_list_title_text));

        initUIData();
    }

    private void initUIData() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra(ROOM_ID);
        faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        setData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A launch that reaches this existing instance replaces the member and room from the new
        // intent before rebinding the button.
        roomId = intent.getStringExtra(ROOM_ID);
        faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        setData();
    }

    private void setData() {

        if (faceMemberBean != null) {
            mBind.tvGoToSetup.setOnClickListener(v -> {
                jumpActivity(FaceSetupActivity.makeRouterBuilder(faceMemberBean, roomId));
            });
        } else {
            mBind.tvGoToSetup.setOnClickListener(null);
        }
    }

}
