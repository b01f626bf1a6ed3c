/*
 * Shared string keys for passing data between screens, plus a mutable sIsShowH5 flag and the
 * native and h5 client type names.
 */
package com.dorretor.framework.router;

public class RouterConstants {
    /**
     * 当前使用客户端
     */
    public static boolean sIsShowH5 = true;

    /**
     * native 客户端类型
     */
    public static final String CLIENT_TYPE_NATIVE = "native";
    /**
     * H5 客户端类型
     */
    public static final String CLIENT_TYPE_H5 = "h5";

    /**
     * Resident is a non-static inner class, but its constant keys are still read as
     * RouterConstants.Resident.NAME without any instance.
     */
    public class Resident {
        /**
         * 传递给居民审核页面的住户成员对象
         */
        public static final String OBJECT_MEMBER_RESIDENT_MEMBER_DEAL = "object_member_resident_member_deal";
        /**
         * 传递给居民审核页面的住户成员工单所属住户对象
         */
        public static final String OBJECT_HOUSE_RESIDENT_MEMBER_DEAL = "object_house_resident_member_deal";
        /**
         * 传递给居民审核页面的住户成员工单房间ID
         */
        public static final String KEY_ROOM_ID_RESIDENT_MEMBER_DEAL = "key_room_id_resident_member_deal";
        /**
         * 传递给居民审核页面的住户成员工单ID
         */
        public static final String KEY_ID_RESIDENT_MEMBER_AUDIT = "key_id_resident_member_audit";
    }
}
