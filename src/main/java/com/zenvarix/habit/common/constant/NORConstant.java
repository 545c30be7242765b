/*
 * Holds one shared constant: the name of the UTF-8 charset.
 */
package com.zenvarix.habit.common.constant;

public class NORConstant {
    public static final String CHARSET = "UTF-8";
}
