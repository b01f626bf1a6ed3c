/*
 * Keeps the house from the most recent verification in a separate MMKV store. It uses the same key
 * names as the current-house store but its own store ID. saveHouseVerification copies the bean's
 * fields into the store, getHouseVerification builds a new bean from them, and clean wipes it.
 * Only part of the bean is kept: id, village, area and province are neither saved nor restored.
 */
package com.dorretor.xhj.module.home.binding.utils;

import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.tencent.mmkv.MMKV;

/**
 * describe: 最后一次认证的房间缓存
 */
public class HouseVerificationMMKV {

    /**
     * The separate store ID keeps these entries apart from the current-house entries, even though
     * the key strings match.
     */
    public static final String MMKV_PREFERENCES = "mmkv_house_verification";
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


    /**
     * A null bean is ignored, so the previously verified house stays in place. Call clean() to
     * remove it.
     */
    public static void saveHouseVerification(HouseBean houseBean) {
        if(houseBean==null){
            return;
        }

        // Each listed key is overwritten with the new bean's value, one field at a time.
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);

        kv.encode(PHONE,houseBean.getPhone());
        kv.encode(CUST_ID,houseBean.getCustId());
        kv.encode(CUSTNAME,houseBean.getCustName());
        kv.encode(PAPERCODE,houseBean.getPaperCode());
        kv.encode(LIVETYPE,houseBean.getLiveType());
        kv.encode(BINDTIME,houseBean.getBindTime());
        kv.encode(ROOM_ID,houseBean.getRoomId());
        kv.encode(ROOMSIGN,houseBean.getRoomSign());
        kv.encode(ROOMNAME,houseBean.getRoomName());
        kv.encode(BUILD_ID,houseBean.getBuildId());
        kv.encode(BUILDNAME,houseBean.getBuildName());
        kv.encode(BUILDSNUM,houseBean.getBuildSNum());
        kv.encode(REGION_ID,houseBean.getRegionId());
        kv.encode(REGIONNUM,houseBean.getRegionNum());
        kv.encode(REGIONNAME,houseBean.getRegionName());
        kv.encode(COMM_ID,houseBean.getCommId());
        kv.encode(COMMNAME,houseBean.getCommName());
        kv.encode(CORP_ID,houseBean.getCorpId());
        kv.encode(CITY,houseBean.getCity());
    }

    /**
     * Never returns null, because a new bean is built on each call. Keys that were never saved
     * read back as null under MMKV's defaults, so callers must check fields rather than the bean.
     */
    public static HouseBean getHouseVerification() {
        MMKV kv = MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);

        // Fields that have no key here, such as id and province, keep whatever value the HouseBean
        // constructor gives them.
        HouseBean houseBean= new HouseBean();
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
        houseBean.setBuildSNum(kv.decodeString(BUILDSNUM));
        houseBean.setBuildSNum(kv.decodeString(BUILDSNUM));
        houseBean.setBuildName(kv.decodeString(BUILDNAME));
        houseBean.setRegionId(kv.decodeString(REGION_ID));
        houseBean.setRegionNum(kv.decodeString(REGIONNUM));
        houseBean.setRegionName(kv.decodeString(REGIONNAME));
        houseBean.setCommId(kv.decodeString(COMM_ID));
        houseBean.setCommName(kv.decodeString(COMMNAME));
        houseBean.setCorpId(kv.decodeString(CORP_ID));
        houseBean.setCity(kv.decodeString(CITY));
        return houseBean;
    }


    /**
     * Empties only this store and leaves the current-house store untouched.
     */
    public static void clean() {
        MMKV.mmkvWithID(MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE).clear();
    }
}
