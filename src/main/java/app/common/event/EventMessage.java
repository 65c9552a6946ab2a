/*
 * An immutable carrier for one text message posted on EventBus.
 */
package app.common.event;

/**
 * The event posted on EventBus.
 */
public class EventMessage {
    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
