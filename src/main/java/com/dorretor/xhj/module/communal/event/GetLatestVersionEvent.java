/*
 * Lifecycle event for the latest-version lookup, carrying a VersionBean result and a string error.
 */
package com.dorretor.xhj.module.communal.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.communal.bean.VersionBean;

public class GetLatestVersionEvent extends BaseEvent<VersionBean, String> {

}
