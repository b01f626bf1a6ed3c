/*
 * Marker class with no fields and no parent besides Object; only its type conveys anything.
 */
package com.dorretor.xhj.module.category.smart.event;

public class FefreshFaceMemberEvent {
    /**
     * 刷新人脸列表
     */
}
