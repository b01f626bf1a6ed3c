/*
 * Shows one face-recognition member passed in the launching intent: name, creation time and next
 * reset day go into the bound labels, and the reset button is enabled only when the member's face
 * feature is open and resettable. refreshView also requests the member by phone through FaceModel.
 * The reply comes back as a FaceMemberEvent tagged TAG, and its face URL is loaded with Glide into
 * iconImage. A new intent replaces roomId and member and runs refreshView again.
 */
package com.dorretor.xhj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorretor.xhj.R;
import com.dorretor.xhj.bean.FaceMemberBean;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.http.modle.FaceModel;

import util.DateUtil;
import util.ToastUtil;

import transform.ImageTransformation;

import org.greenrobot.eventbus.ThreadMode;

import app.binding.ImageTextListBaseBinding;

import events.FaceMemberEvent;

import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class FaceDetailActivity extends BaseActivity {
    protected final static String TAG = FaceDetailActivity.class.getSimpleName();
    public final static String ROOM_ID = "ROOM_ID";
    public final static String FACE_MEMBER = "FACE_MEMBER";
    FaceMemberBean member;
    String roomId;
    ImageTextListBaseBinding binding;
    FaceModel faceModel;

    /**
     * Must run after binding is inflated, because refreshView writes to its labels.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra(ROOM_ID);
        member = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        refreshView();
    }

    private void openSetupTips(View view) {
        jumpActivity(FaceSetupTipsActivity.makeRouterBuilder(member, roomId));
    }

    /**
     * When member is null this only creates faceModel: no request is made, and the labels keep
     * their layout text.
     */
    private void refreshView() {
        if (faceModel == null) {
            faceModel = new FaceModel(mContext.getApplicationContext());
        }
        if (member != null) {
            // The face image arrives as a FaceMemberEvent tagged with TAG.
            faceModel.getFaceMemberByPhone(roomId, member.getMobilePhone(), TAG);
            binding.labelOne.setText(member.getName());
            binding.labelTwo.setText(String.format(getString(R.string.label_facedetail_two), member.getName(), DateUtil.formatTime(member.getCreateTime(), DateUtil.getDateFormat())));
            binding.labelFour.setText(String.format(getString(R.string.label_facedetail_four), DateUtil.formatDay(member.getCanResetDay(), DateUtil.getDateFormat())));
            // There are three cases. Open and resettable enables labelThree, routes its clicks to
            // the setup tips screen and hides labelFour. Open but not resettable, or not open,
            // greys labelThree out and shows the reset-day text in labelFour.
            if (member.isSetFaceOpen())
                if (member.isCanReset()) {
                    binding.labelThree.setEnabled(true);
                    binding.labelThree.setBackgroundResource(R.drawable.button_corner_grada_shape);
                    binding.labelThree.setOnClickListener(view -> openSetupTips(view));
                    binding.labelFour.setVisibility(View.GONE);
                } else {
                    binding.labelThree.setEnabled(false);
                    binding.labelThree.setBackgroundResource(R.drawable.button_corner_lightgrey_shape);
                    binding.labelFour.setVisibility(View.VISIBLE);
                }
            else {
                binding.labelThree.setEnabled(false);
                binding.labelThree.setBackgroundResource(R.drawable.button_corner_lightgrey_shape);
                binding.labelFour.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * member travels as a Serializable extra and is cast back in readIntentExtras and onNewIntent.
     */
    public static Intent makeRouterBuilder(FaceMemberBean member, String roomId) {
        Intent intent = createIntent(FaceDetailActivity.class);
        intent.putExtra(FACE_MEMBER, member);
        intent.putExtra(ROOM_ID, roomId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用DataBinding加载视图
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.category_smart_face_detail_activity, null, false);
        setCenterView(binding.getRoot(), getString(R.string.label_face_story));

        readIntentExtras();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMemberInfoEvent(FaceMemberEvent event) {
        // Only replies tagged with this class's simple name are handled.
        if (event.getTag().equals(TAG)) {
            switch (event.getReturnFlag()) {
                case 2:
                    hideLoading();
                    // This local shadows the member field and only its face URL is used, so the
                    // labels still show the intent's member.
                    FaceMemberBean member = event.getObject();
                    if (!TextUtils.isEmpty(member.getFaceUrl())) {
                        RequestOptions dontMyOptions = new RequestOptions().centerCrop().circleCrop().placeholder(R.color.ic_default_icon)
                                .error(R.color.ic_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new ImageTransformation());
                        Glide.with(mContext).asBitmap()
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .load(member.getFaceUrl())
                                .apply(dontMyOptions)
                                .into(new SimpleTarget<Bitmap>(720, 1080) {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition animation) {
                                        final ImageView imageView = binding.iconImage;
                                        int currentWidth = bitmap.getWidth();
                                        int currentHeight = bitmap.getHeight();
                                        if (currentWidth > 4096 || currentHeight > 4096) {
                                            imageView.setImageBitmap(bitmap);
                                        } else {
                                            imageView.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                    } else {
                        // An empty or null face URL shows the default blue face icon.
                        binding.iconImage.setImageResource(R.mipmap.ic_face_blue_big);
                    }
                    break;
                case 3:
                    hideLoading();
                    // On failure the event's info text is shown as a toast, and iconImage is left
                    // as it was.
                    ToastUtil.showToast(mContext, event.getInfo());
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        roomId = intent.getStringExtra(ROOM_ID);
        member = (FaceMemberBean) intent.getSerializableExtra(FACE_MEMBER);
        refreshView();
    }
}
