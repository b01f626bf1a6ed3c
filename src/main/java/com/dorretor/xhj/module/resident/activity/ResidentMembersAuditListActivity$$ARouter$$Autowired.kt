/*
 * Reads the string extra "key_room_id_resident_member_deal" into
 * ResidentMembersAuditListActivity.roomId during ARouter injection, keeping the existing value
 * (null by default) when the extra is absent.
 */
package com.dorretor.xhj.module.resident.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ResidentMembersAuditListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ResidentMembersAuditListActivity
        val extras = substitute.intent.extras
        // The null check is needed because Intent.extras is null when the intent carries no extras
        // at all.
        substitute.roomId =
            if (extras == null) substitute.roomId else extras.getString("key_room_id_resident_member_deal", substitute.roomId)
    }
}
