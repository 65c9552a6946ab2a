package com.ecjia.hamster.model;

import java.io.Serializable;

/**
 * The search filter handed to the search screen.
 */
public class ECJia_FILTER implements Serializable {
}
