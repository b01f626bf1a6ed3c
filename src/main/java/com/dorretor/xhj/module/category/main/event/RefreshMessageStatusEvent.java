/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.dorretor.xhj.module.category.main.event;

public class RefreshMessageStatusEvent {
}
