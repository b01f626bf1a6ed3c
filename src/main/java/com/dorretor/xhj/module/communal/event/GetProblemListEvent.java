/*
 * Lifecycle event for the support problem list request, carrying a ProblemListBean result and a
 * string error.
 */
package com.dorretor.xhj.module.communal.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.module.communal.bean.ProblemListBean;

public class GetProblemListEvent extends BaseEvent<ProblemListBean, String> {
}
