/*
 * A single process-wide holder whose public uid and sid fields any code may read or overwrite
 * directly.
 */
package com.ecjia.hamster.model;

/**
 * The signed-in session held in memory.
 */
public class SessionStore {
    private static final SessionStore instance = new SessionStore();

    public String uid;
    public String sid;

    public static SessionStore getInstance() {
        return instance;
    }
}
