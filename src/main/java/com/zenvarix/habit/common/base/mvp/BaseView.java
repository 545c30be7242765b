/*
 * Lets presenters get a Context from any view that implements it.
 */
package com.zenvarix.habit.common.base.mvp;

import android.content.Context;

public interface BaseView {
    /***
     * view封装一个获取上下文的方法
     */
    public Context getMContext();

}
