/*
 * Fills the two public fields of ResidentMembersDealActivity from its launching intent when
 * ARouter injects the activity. These are the member being edited and the house, each read as a
 * serializable extra under its own key. A field stays null when its extra is absent.
 */
package com.dorretor.xhj.module.resident.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.resident.bean.ResidentMemberBean;

public class ResidentMembersDealActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResidentMembersDealActivity substitute = (ResidentMembersDealActivity)target;
    // ARouter routes the activity's inject(this) call here, before onCreate reads memberBean.
    substitute.memberBean = (ResidentMemberBean)(substitute.getIntent().getSerializableExtra("object_member_resident_member_deal"));
    substitute.currentHouseBean = (HouseBean)(substitute.getIntent().getSerializableExtra("object_house_resident_member_deal"));
  }
}
