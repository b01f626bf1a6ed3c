/*
 * Intro screen shown before face capture. It reads the room id and member from the launch intent
 * in onCreate or onNewIntent, and links a tap on the row title to FaceSetupActivity only when a
 * member was passed.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding.TextRowBaseBinding;

import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.FaceMemberBean;
import com.dorretor.xhj.common.base.BaseActivity;

/**
 * Intro screen. Tapping the row title opens FaceSetupActivity with the same room and member.
 */
public class FaceSetupTipsActivity extends BaseActivity {
    /**
     * Same key values as FaceSetupActivity's, and makeRouterBuilder below uses them too.
     */
    public static final String ROOM_ID = "ROOM_ID";
    public static final String FACE_MEMBER = "FACE_MEMBER";

    String roomId;
    FaceMemberBean faceMember;

    TextRowBaseBinding binding;

    /**
     * Must run after binding is inflated, since bindNextButton sets a listener on it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra(ROOM_ID);
        faceMember = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);

        bindNextButton();
    }

    private void onNextClicked(View view) {
        jumpActivity(FaceSetupActivity.makeRouterBuilder(faceMember, roomId));
    }

    private void bindNextButton() {
        // A null member clears the listener, so tapping the title does nothing.
        if (faceMember != null) {
            binding.rowTitle.setOnClickListener((v) -> {
                onNextClicked(v);
            });
        } else {
            binding.rowTitle.setOnClickListener(null);
        }
    }

    public static Intent makeRouterBuilder(FaceMemberBean faceMemberBean, String roomId) {
        Intent activityIntent = createIntent(FaceSetupTipsActivity.class);
        activityIntent.putExtra(FACE_MEMBER, faceMemberBean);
        activityIntent.putExtra(ROOM_ID, roomId);
        return activityIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_face_setup_tips_activity, null, false);
        setCenterView(binding.getRoot(), getString(R.string.text_face_setup));

        readIntentExtras();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces both fields from the new intent and rebinds, so the next tap uses the newest
        // member and room.
        super.onNewIntent(intent);
        roomId = intent.getStringExtra(ROOM_ID);
        faceMember = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);

        bindNextButton();
    }
}
