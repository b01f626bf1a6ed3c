/*
 * Event type that PersonalModel.setPaperCode posts, typed over AccountBean and String.
 */
package com.dorretor.xhj.module.mine.personal.event;

import com.dorretor.framework.event.BaseEvent;
import com.dorretor.xhj.bean.AccountBean;

public class SetPaperCodeEvent extends BaseEvent<AccountBean, String> {
}
