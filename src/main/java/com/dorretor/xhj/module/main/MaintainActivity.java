/*
 * Shows a maintenance notice. makeRouterBuilder packs an ErpStatusBean under ERP_STATUS, and
 * onCreate reads it back to fill in the title and content text. The back button finishes with
 * RESULT_OK, so a caller that started it for a result can react.
 */
package com.dorretor.xhj.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.dorretor.xhj.R;
import com.dorretor.xhj.common.base.BaseActivity;
import com.dorretor.xhj.databinding.MainMaintainActivityBinding;
import com.dorretor.xhj.module.communal.bean.ErpStatusBean;

/*
 * 维护Activity
 * */
public class MaintainActivity extends BaseActivity {
    public static final String ERP_STATUS = "ERP_STATUS";
    MainMaintainActivityBinding mBind;
    ErpStatusBean erpStatusBean;

    /**
     * The bean is read back in onCreate with getSerializableExtra under the same key, so it
     * travels through the intent as a Serializable.
     */
    public static Intent makeRouterBuilder(ErpStatusBean erpStatusBean) {
        Intent intent = createIntent(MaintainActivity.class);
        intent.putExtra(ERP_STATUS, erpStatusBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and handed to setCenterView, so the base activity decides where
        // the content sits instead of setContentView.
        mBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.main_maintain_activity, null, false);

        setCenterView(mBind.getRoot());

        erpStatusBean = (ErpStatusBean) getIntent().getSerializableExtra(ERP_STATUS);
        // When the extra is missing, the title and content keep whatever text the layout defines.
        if (erpStatusBean != null) {
            mBind.tvTitle.setText(erpStatusBean.getTitle());
            mBind.tvContent.setText(erpStatusBean.getContent());
        }

        mBind.tvToBack.setOnClickListener(view -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
