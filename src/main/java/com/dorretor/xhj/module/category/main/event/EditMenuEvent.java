/*
 * A BaseEvent subtype typed with Nullable and String; declares no members.
 */
package com.dorretor.xhj.module.category.main.event;

import androidx.annotation.Nullable;

import com.dorretor.framework.event.BaseEvent;

public class EditMenuEvent extends BaseEvent<Nullable,String>{
}
