/*
 * Keeps the house the user is currently using in its own MMKV store, one key per field of a
 * HouseBean. saveHouse writes every field under the constants below, or wipes the store when
 * handed null. getHouse rebuilds a new bean from those keys, isBindHouse counts a house as bound
 * only when its room name is non-empty, and clean empties the store. All methods open the same
 * single-process store by ID and share state only through it.
 */
package com.dorretor.xhj.module.home.binding.utils;

import android.text.TextUtils;

import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.tencent.mmkv.MMKV;

/**
 * describe: 当前使用的房间缓存
 */
public class HouseUsingMMKV {

    /**
     * Store ID, separate from the verification store, so the key strings both classes share do not
     * collide.
     */
    public static final String MMKV_PREFERENCES = "mmkv_house_using";
    /**
     * Keys for the bean fields. saveHouse and getHouse must use the same constant for a field, or
     * a saved value will not be read back.
     */
    public static final String ID = "id";
    public static final String PHONE = "phone";// 手机号码
    public static final String CUST_ID = "custId";// 人员ID
    public static final String CUSTNAME = "custName";// 业主姓名
    public static final String PAPERCODE = "paperCode";// 证件号码
    public static final String LIVETYPE = "liveType";// 房屋类型
    public static final String BINDTIME = "bindTime";// 绑定时间
    public static final String ROOM_ID = "roomId";// 房屋ID
    public static final String ROOMSIGN = "roomSign";// 房屋编号
    public static final String ROOMNAME = "roomName";// 房屋名称
    public static final String BUILD_ID = "buildId";// 楼栋ID
    public static final String BUILDNAME = "buildName";// 楼栋名称
    public static final String BUILDSNUM = "buildSNum";// 楼栋编号
    public static final String REGION_ID = "regionId";// 单元ID
    public static final String REGIONNUM = "regionNum";// 单元编号
    public static final String REGIONNAME = "regionName";// 单元名称
    public static final String COMM_ID = "commId";// 小区id
    public static final String COMMNAME = "commName";// 小区名称
    public static final String CORP_ID = "corpId";// 企业id
    public static final String CITY = "city";// 城市名称
    public static final String VILLAGE = "village";// 区县
    public static final String AREA = "area";// 街道
    public static final String PROVINCE = "province";// 省份


    /**
     * Null means there is no current house, so the whole store is cleared rather than left holding
     * the previous house.
     */
    public static void saveHouse(HouseBean houseBean) {
        if(houseBean==null){
            clean();
        }else {
            // Each field is written on its own and overwrites any value from an earlier save under
            // the same key.
            MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);

            kv.encode( ID, houseBean.getId());
            kv.encode( PHONE, houseBean.getPhone());
            kv.encode( CUST_ID, houseBean.getCustId());
            kv.encode( CUSTNAME, houseBean.getCustName());
            kv.encode( PAPERCODE, houseBean.getPaperCode());
            kv.encode( LIVETYPE, houseBean.getLiveType());
            kv.encode( BINDTIME, houseBean.getBindTime());
            kv.encode( ROOM_ID, houseBean.getRoomId());
            kv.encode( ROOMSIGN, houseBean.getRoomSign());
            kv.encode( ROOMNAME, houseBean.getRoomName());
            kv.encode( BUILD_ID, houseBean.getBuildId());
            kv.encode( BUILDNAME, houseBean.getBuildName());
            kv.encode( BUILDSNUM, houseBean.getBuildSNum());
            kv.encode( REGION_ID, houseBean.getRegionId());
            kv.encode( REGIONNUM, houseBean.getRegionNum());
            kv.encode( REGIONNAME, houseBean.getRegionName());
            kv.encode( COMM_ID, houseBean.getCommId());
            kv.encode( COMMNAME, houseBean.getCommName());
            kv.encode( CORP_ID, houseBean.getCorpId());
            kv.encode( CITY, houseBean.getCity());
            kv.encode( VILLAGE, houseBean.getVillage());
            kv.encode( AREA, houseBean.getArea());
            kv.encode( PROVINCE, houseBean.getProvince());
        }
    }

    /**
     * Always returns a new bean, never null, even when nothing was saved. With MMKV's defaults, id
     * then reads as 0 and every string field as null.
     */
    public static HouseBean getHouse() {
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);

        HouseBean houseBean = new HouseBean();
        // Id is the only field read back as an int, so it must stay in step with how saveHouse
        // encodes it.
        houseBean.setId(kv.decodeInt(ID));
        houseBean.setPhone(kv.decodeString(PHONE));
        houseBean.setCustId(kv.decodeString(CUST_ID));
        houseBean.setCustName(kv.decodeString(CUSTNAME));
        houseBean.setPaperCode(kv.decodeString(PAPERCODE));
        houseBean.setLiveType(kv.decodeString(LIVETYPE));
        houseBean.setBindTime(kv.decodeString(BINDTIME));
        houseBean.setRoomId(kv.decodeString(ROOM_ID));
        houseBean.setRoomSign(kv.decodeString(ROOMSIGN));
        houseBean.setRoomName(kv.decodeString(ROOMNAME));
        houseBean.setBuildId(kv.decodeString(BUILD_ID));
        houseBean.setBuildName(kv.decodeString(BUILDNAME));
        houseBean.setBuildSNum(kv.decodeString(BUILDSNUM));
        houseBean.setRegionId(kv.decodeString(REGION_ID));
        houseBean.setRegionNum(kv.decodeString(REGIONNUM));
        houseBean.setRegionName(kv.decodeString(REGIONNAME));
        houseBean.setCommId(kv.decodeString(COMM_ID));
        houseBean.setCommName(kv.decodeString(COMMNAME));
        houseBean.setCorpId(kv.decodeString(CORP_ID));
        houseBean.setCity(kv.decodeString(CITY));
        houseBean.setVillage(kv.decodeString(VILLAGE));
        houseBean.setArea(kv.decodeString(AREA));
        houseBean.setProvince(kv.decodeString(PROVINCE));
        return houseBean;
    }

    /**
     * getHouse never returns null, so the result here depends only on the stored room name. After
     * clean() it is false.
     */
    public static boolean isBindHouse(){
        return isBindHouse(getHouse());
    }

    public static boolean isBindHouse(HouseBean houseBean){
        // Binding is judged by room name alone. A bean with every other field set but an empty or
        // null room name counts as unbound.
        return houseBean!=null && !TextUtils.isEmpty(houseBean.getRoomName());
    }

    /**
     * Removes every key in this store and leaves the verification store untouched.
     */
    public static void clean() {
        MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE).clear();
    }
}
