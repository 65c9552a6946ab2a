package com.ecjia.flutter.host;

/**
 * The host of the home ad pop-up.
 */
public class ECJiaHomeAdActivity extends MainActivity {
}
