/*
 * Holds a global mutable switch that is read when customer service opens.
 */
package com.ecjia.consts;

public class AppConfig {
    /** True opens customer service as a web page, false as the native consult screen. */
    public static boolean useWebCustomerService = false;
}
