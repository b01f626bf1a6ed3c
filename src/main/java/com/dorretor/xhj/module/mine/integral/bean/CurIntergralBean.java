package com.dorretor.xhj.module.mine.integral.bean;

import java.io.Serializable;

/**
 * The user's current points (IntegralModel.InitCurIntegral, InitCurIntegralEvent's arg3). No caller
 * reads its fields.
 */
public class CurIntergralBean implements Serializable {
}
