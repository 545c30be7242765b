/*
 * Pairs an object of any type T with a sortLetters string. isSpec is a public field with no
 * accessor and defaults to false.
 */
package com.zenvarix.habit.common.entity;

public class SortModel<T> {

    private String sortLetters;  //显示数据拼音的首字母
    private T obj;
    public boolean isSpec;//测试是否是特殊的关注好友，例如查询不到手机号的

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }


    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    } 
}
