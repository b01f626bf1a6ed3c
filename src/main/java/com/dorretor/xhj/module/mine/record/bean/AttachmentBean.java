/*
 * Serializable holder for one attachment's file URL, kept as a package-private field.
 */
package com.dorretor.xhj.module.mine.record.bean;

import java.io.Serializable;

public class AttachmentBean implements Serializable {
    String fileUrl;
}
