/*
 * Types BaseEvent with a String list and String, matching uploadPhoto's response data.
 */
package com.dorretor.xhj.module.home.binding.event;

import com.dorretor.framework.event.BaseEvent;

import java.util.List;

public class UploadPhotoEvent extends BaseEvent<List<String>, String> {
}
