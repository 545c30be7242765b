/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk): the text of a Weibo share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
