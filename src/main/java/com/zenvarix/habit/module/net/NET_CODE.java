/*
 * Holds named integer code constants as public static fields, with no behaviour.
 */
package com.zenvarix.habit.module.net;

public class NET_CODE
{
    public static final int C_M1 = -1;
    public static final int C_200 = 200;
    public static final int C_401 = 40001;
    public static final int C_403 = 40003;
}
