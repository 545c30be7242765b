/*
 * Describes one file part of a multipart upload: its form field name, the file, and the media type
 * text its body is built with.
 */
package com.zenvarix.habit.common.base.net;

import java.io.File;

/**
 * One file part of a multipart request.
 */
public class BaseMulitRequest {
    public String name;
    public File file;
    public String mediaType;

    public BaseMulitRequest(String name, File file, String mediaType) {
        this.name = name;
        this.file = file;
        this.mediaType = mediaType;
    }
}
