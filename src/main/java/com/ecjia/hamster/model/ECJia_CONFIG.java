/*
 * An immutable settings holder. ECJiaApplication fills in the customer-service link from a string
 * resource once, on first use.
 */
package com.ecjia.hamster.model;

/**
 * The app's configuration.
 */
public class ECJia_CONFIG {
    private final String customerServiceUrl;

    public ECJia_CONFIG(String customerServiceUrl) {
        this.customerServiceUrl = customerServiceUrl;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }
}
