/*
 * Groups plain string constants: two client-type values, and, nested in Resident, four keys whose
 * values are their own names in lower case.
 */
package com.dorretor.router;

public class RouterConstants {

    public static final String CLIENT_TYPE_NATIVE = "native";
    public static final String CLIENT_TYPE_H5 = "h5";
    /**
     * Resident is an inner class without static, but its fields are compile-time constants, so
     * they can be read as RouterConstants.Resident.NAME without any instance.
     */
    public class Resident{
        public static final String KEY_ID_RESIDENT_MEMBER_AUDIT = "key_id_resident_member_audit";
        public static final String KEY_ROOM_ID_RESIDENT_MEMBER_DEAL = "key_room_id_resident_member_deal";
        public static final String OBJECT_HOUSE_RESIDENT_MEMBER_DEAL = "object_house_resident_member_deal";
        public static final String OBJECT_MEMBER_RESIDENT_MEMBER_DEAL = "object_member_resident_member_deal";
    }

}
