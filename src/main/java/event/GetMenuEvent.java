package event;

import com.dorretor.xhj.bean.MenuBean;

/**
 * 菜单详情
 */
public class GetMenuEvent extends ModelEvent<MenuBean> {
}
