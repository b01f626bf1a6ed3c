/*
 * Lifecycle event for the ERP server check, carrying an ErpStatusBean result and a string error.
 */
package com.dorretor.xhj.module.communal.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.communal.bean.ErpStatusBean;

public class CheckErpServerEvent extends BaseEvent<ErpStatusBean, String> {
}
