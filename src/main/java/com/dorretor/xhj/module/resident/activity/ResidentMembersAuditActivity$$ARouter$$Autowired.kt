/*
 * Copies the integer extra "key_id_resident_member_audit" from the launching intent into
 * ResidentMembersAuditActivity.id during ARouter injection.
 */
package com.dorretor.xhj.module.resident.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ResidentMembersAuditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ResidentMembersAuditActivity
        // getIntExtra falls back to the current id, so a missing extra leaves the default -1 in
        // place.
        substitute.id = substitute.intent.getIntExtra("key_id_resident_member_audit", substitute.id)
    }
}
