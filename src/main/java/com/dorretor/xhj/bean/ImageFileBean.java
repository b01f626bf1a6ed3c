/*
 * Holds one uploaded or saved image file's name, saved name and URL, with plain accessors and a
 * readable toString.
 */
package com.dorretor.xhj.bean;

import java.io.Serializable;

public class ImageFileBean implements Serializable {
    String fileName;
    String saveFileName;
    String fileUrl;

    public ImageFileBean() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    @Override
    public String toString() {
        // Quotes each string field, so a null shows as 'null'.
        return "ImageFileBean{" +
                "fileName='" + fileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                '}';
    }
}
