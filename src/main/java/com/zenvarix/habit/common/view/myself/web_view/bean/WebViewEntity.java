/*
 * Serializable settings for WebViewAct: the title text, its color and background resources, the
 * URL, and whether the title bar is shown at all. It is filled either by the full constructor or
 * by the empty constructor plus setters.
 */
package com.zenvarix.habit.common.view.myself.web_view.bean;

import com.zenvarix.habit.common.base.BaseEntity;

public class WebViewEntity extends BaseEntity {

    /**
     * Boxed, so it stays null unless set; WebViewAct unboxes it, so a null value fails there.
     */
    private Boolean  isDisplayHead;
    private String  name;

    /**
     * Color resource id, resolved through getResources by WebViewAct.
     */
    private Integer textColor;
    /**
     * Resource id passed to the title bar's setBackgroundResource.
     */
    private Integer backgroundResource;
    private String url;

    public WebViewEntity(){}

    /**
     * The display-head flag comes last, after the URL.
     */
    public WebViewEntity(String name, Integer textColor, Integer backgroundResource, String url,Boolean isDisplayHead) {
        this.name = name;
        this.textColor = textColor;
        this.backgroundResource = backgroundResource;
        this.url = url;
        this.isDisplayHead=isDisplayHead;
    }

    public Boolean getDisplayHead() {
        return isDisplayHead;
    }

    public void setDisplayHead(Boolean displayHead) {
        isDisplayHead = displayHead;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public Integer getBackgroundResource() {
        return backgroundResource;
    }

    public void setBackgroundResource(Integer backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
