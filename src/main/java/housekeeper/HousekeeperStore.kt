package housekeeper

import com.dorretor.xhj.module.home.binding.utils.HouseMemoryCache
import com.dorretor.xhj.module.home.housekeeper.been.HouseKeeperBean

/**
 * The housekeeper of the house in use, kept in memory by HouseMemoryCache.
 */
object HousekeeperStore {

    fun getHouseKeeperBean(): HouseKeeperBean? = HouseMemoryCache.houseKeeperBean

    fun clearUserInfo(bean: HouseKeeperBean?) {
        HouseMemoryCache.houseKeeperBean = bean
    }

    fun clear() = HouseMemoryCache.clean()
}
