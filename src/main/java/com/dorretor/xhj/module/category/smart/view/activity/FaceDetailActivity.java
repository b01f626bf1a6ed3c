/*
 * Shows one face-access member: the member passed in the launching intent fills the name,
 * record-time and next-setup-time labels and decides whether the setup button is enabled, while a
 * member-info request goes out through FaceModel tagged with TAG. The reply arrives later on the
 * main thread as a GetMemberInfoEvent, and its data supplies the face image, which Glide crops
 * into a circle; a default icon is used when there is no URL. onCreate and onNewIntent both read
 * the intent extras and then call setData, so a reused instance redraws for the new member.
 */
package com.dorretor.xhj.module.category.smart.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorretor.framework.commonutils.TimeUtils;
import com.dorretor.framework.commonutils.ToastUtils;
import com.dorretor.framework.glide.transform.GlideCircleTransform;
import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.CategorySmartFaceDetailActivityBinding;
import com.dorretor.xhj.module.category.smart.bean.FaceMemberBean;
import com.dorretor.xhj.module.category.smart.event.GetMemberInfoEvent;
import com.dorretor.xhj.module.category.smart.model.FaceModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaceDetailActivity extends BaseActivity {
    /**
     * Sent with each FaceModel request and compared in the event handler, so replies to requests
     * made by other screens on the shared event bus are skipped.
     */
    protected static final String TAG = FaceDetailActivity.class.getSimpleName();
    public static final String FACE_MEMBER = "FACE_MEMBER";
    public static final String ROOM_ID = "ROOM_ID";
    CategorySmartFaceDetailActivityBinding mBind;
    FaceModel faceModel;
    FaceMemberBean faceMemberBean;
    String roomId;

    /**
     * The bean goes in as a Serializable extra, matching getSerializableExtra on the reading side;
     * a null roomId simply comes back as null from getStringExtra.
     */
    public static Intent makeRouterBuilder(FaceMemberBean faceMemberBean, String roomId) {
        Intent intent = getIntent(FaceDetailActivity.class);
        intent.putExtra(FACE_MEMBER, faceMemberBean);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        // Inflated without a parent and handed to setCenterView with the title; setData writes
        // into this binding, so it must exist before initUIData runs.
        mBind = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.category_smart_face_detail_activity, null, false);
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
        roomId = intent.getStringExtra(ROOM_ID);
        faceMemberBean = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        setData();
    }

    /**
     * Creates the FaceModel once per instance so calls from onNewIntent reuse it, and leaves every
     * view untouched when no member was passed.
     */
    private void setData() {
        if (faceModel == null) {
            faceModel = new FaceModel(mContext.getApplicationContext());
        }
        if (faceMemberBean != null) {
            faceModel.getMemberInfo(roomId, faceMemberBean.getMobilePhone(), TAG);
            mBind.tvFaceName.setText(faceMemberBean.getName());
            mBind.tvFaceTime.setText(String.format(getString(R.string.category_smart_face_detail_time_text),
                    faceMemberBean.getName(), TimeUtils.StringHour2String(faceMemberBean.getCreateTime(), TimeUtils.getDefaultFormatNoTime())));
            mBind.tvSetupTime.setText(String.format(getString(R.string.category_smart_face_detail_setup_time_text),
                    TimeUtils.StringDay2String(faceMemberBean.getCanResetDay(), TimeUtils.getDefaultFormatNoTime())));
            // Only a member with face set up and canReset true gets an enabled button, whose click
            // opens FaceSetupTipsActivity for the fields current at click time, with the
            // next-setup-time line hidden; both other cases disable the button, use the light
            // background and show that line.
            if (faceMemberBean.isSetFaceOpen()) {
                if (faceMemberBean.isCanReset()) {
                    // 可重置人脸
                    mBind.tvSetup.setEnabled(true);
                    mBind.tvSetup.setBackgroundResource(R.drawable.common_btn_blue_selector);
                    mBind.tvSetup.setOnClickListener(v -> {
                        jumpActivity(FaceSetupTipsActivity.makeRouterBuilder(faceMemberBean, roomId));
                    });
                    mBind.tvSetupTime.setVisibility(View.GONE);
                } else {
                    // 不可重置人脸
                    mBind.tvSetup.setEnabled(false);
                    mBind.tvSetup.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                    mBind.tvSetupTime.setVisibility(View.VISIBLE);
                }
            } else {
                //未设置人脸的添加下次可设置时间
                mBind.tvSetup.setEnabled(false);
                mBind.tvSetup.setBackgroundResource(R.drawable.common_btn_blue_light_shape);
                mBind.tvSetupTime.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMemberInfoEvent(GetMemberInfoEvent event) {
        // Within this screen, what 2 carries a FaceMemberBean and what 3 carries a message shown
        // as a long toast; other values are ignored.
        if (event.getRequestTag().equals(TAG)) {
            switch (event.getWhat()) {
                case 2:
                    hideLoading();
                    FaceMemberBean faceMemberBean = event.getData();
                    if (!TextUtils.isEmpty(faceMemberBean.getFaceUrl())) {
                        RequestOptions headerOptions = new RequestOptions()
                                .centerCrop()
                                .circleCrop()
                                .placeholder(R.color.white)
                                .error(R.color.white)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(new GlideCircleTransform());
                        // The bitmap is requested at a target size of 720 by 1080 and passes
                        // through the circle transforms in headerOptions, with white shown while
                        // loading and on error.
                        Glide.with(mContext)
                                .asBitmap()
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .load(faceMemberBean.getFaceUrl())
                                .apply(headerOptions)
                                .into(new SimpleTarget<Bitmap>(720, 1080) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        int bitmapWidth = resource.getWidth();
                                        int bitmapHeight = resource.getHeight();
                                        if (bitmapWidth > 4096 || bitmapHeight > 4096) {
                                            mBind.ivFaceHeader.setImageBitmap(resource);
                                        } else {
                                            mBind.ivFaceHeader.setImageBitmap(resource);
                                        }
                                    }
                                });
                    } else {
                        // An empty or null face URL falls back to the bundled user icon instead of
                        // starting a load.
                        mBind.ivFaceHeader.setImageResource(R.mipmap.mine_ic_user);
                    }
                    break;
                case 3:
                    hideLoading();
                    ToastUtils.showLong(mContext, event.getMessage());
                    break;
            }
        }
    }
}
