package binding;

import com.dorretor.xhj.module.home.binding.bean.HouseBean;
import com.dorretor.xhj.module.home.binding.utils.HouseUsingMMKV;

/**
 * The house the user is using: the bound-house state behind the menu, bridge and binding
 * callers, kept in the "mmkv_house_using" store of HouseUsingMMKV.
 */
public class BindingUtil {

    public static boolean isBound() {
        return HouseUsingMMKV.isBindHouse();
    }

    public static boolean isBound(HouseBean house) {
        return HouseUsingMMKV.isBindHouse(house);
    }

    public static boolean hasBoundHouse() {
        return isBound();
    }

    public static HouseBean getCurrentUser() {
        return HouseUsingMMKV.getHouse();
    }

    public static HouseBean getCurrentHouse() {
        return HouseUsingMMKV.getHouse();
    }

    public static void saveRoom(HouseBean house) {
        HouseUsingMMKV.saveHouse(house);
    }

    public static void saveCurrentHouse(HouseBean house) {
        HouseUsingMMKV.saveHouse(house);
    }

    public static void clearRoom() {
        HouseUsingMMKV.clean();
    }

    public static void clearCurrentHouse() {
        HouseUsingMMKV.clean();
    }

    public static void clear() {
        HouseUsingMMKV.clean();
    }
}
