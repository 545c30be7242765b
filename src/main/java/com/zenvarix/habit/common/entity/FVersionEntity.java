package com.zenvarix.habit.common.entity;

/**
 * 版本信息, as the server's version check sends it.
 */
public class FVersionEntity {
    public boolean versionControl;
    public String versionCode;
    public String versionName;
    public String changeLog;
    public String size;
    public boolean constraint;
    public String downloadLink;
}
