package event;

import com.dorretor.xhj.module.communal.bean.VersionBean;

/**
 * 最新版本
 */
public class LatestVersionEvent extends ModelEvent<VersionBean> {
}
