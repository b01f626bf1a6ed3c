/*
 * Empty subclass of the JPush common service that keeps all of its inherited behaviour.
 */
package com.dorretor.xhj.common.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
