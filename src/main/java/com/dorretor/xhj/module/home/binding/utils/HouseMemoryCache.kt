/*
 * Holds a process-wide in-memory cache, kept in a companion object, of the current user's houses,
 * owner relationship entries and current housekeeper. Callers replace each list wholesale through
 * its setter and read it back. They can also look up a relationship entry by id or by role name.
 * clean empties both lists and drops the housekeeper.
 */
package com.dorretor.xhj.module.home.binding.utils

import android.text.TextUtils
import com.dorretor.xhj.module.home.binding.bean.HouseBean
import com.dorretor.xhj.module.home.binding.bean.LinkOwnerBean
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean

class HouseMemoryCache {
    companion object{

        /**
         * 当前用户下的房屋信息
         * */
        private var ownerHouseList: List<HouseBean>? = ArrayList<HouseBean>()

        @JvmStatic
        fun clean() {
            // Clearing in place rather than reassigning means any caller still holding the list
            // also sees it emptied.
            ownerHouseList?.let {
                if (it is MutableList){
                    it.clear()
                }
            }
            ownerRelationship?.let {
                if (it is MutableList){
                    it.clear()
                }
            }
            houseKeeperBean = null
        }

        /**
         * 获取当前用户下的房屋信息
         * **/
        @JvmStatic
        fun getOwnerHouseList(): List<HouseBean> {
            // Falls back to a new empty list, so callers never receive null.
            if (ownerHouseList == null) {
                ownerHouseList = ArrayList<HouseBean>()
            }
            return ownerHouseList!!
        }

        /**
         * 设置当前用户下的房屋信息
         * **/
        @JvmStatic
        fun setOwnerHouseList(list: List<HouseBean>) {
            // Keeps the caller's own list object, so a later clean may empty that same list.
            ownerHouseList = list
        }


        // 业主身份信息
        private var ownerRelationship: List<LinkOwnerBean>? = ArrayList<LinkOwnerBean>()

        /**
         * 获取业主身份信息
         * **/
        @JvmStatic
        fun getOwnerRelationship(): List<LinkOwnerBean> {
            // Has no null fallback here. The field starts as an empty list, and the setter accepts
            // only non-null lists.
            return ownerRelationship!!
        }

        /**
         * 设置业主身份信息
         * **/
        @JvmStatic
        fun setOwnerRelationship(list: List<LinkOwnerBean>) {
            if (ownerRelationship == null) {
                ownerRelationship = ArrayList()
            }
            ownerRelationship = list
        }

        /**
         * 根据id获取业主身份实体
         * */
        @JvmStatic
        fun getOwnerRelationshipById(id: Int): LinkOwnerBean? {
            // Linear scan that returns the first entry whose id matches, or null when none does or
            // the list is empty.
            ownerRelationship?.forEach {
                if (it.id == id) {
                    return it
                }
            }
            return null
        }

        /**
         *  根据名称获取业主身份实体
         * */
        @JvmStatic
        fun getOwnerRelationshipByName(name: String): LinkOwnerBean? {
            ownerRelationship?.forEach {
                // Matching is exact text comparison on applyRole, and two null strings count as
                // equal.
                if (TextUtils.equals(it.applyRole, name)) {
                    return it
                }
            }
            return null
        }

        /**
         * 当前管家数据
         * **/
        var houseKeeperBean: HouseKeeperBean? = null

    }



}
