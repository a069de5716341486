package com.valvalin.kapic.event;

/** Posted on the default EventBus when a template list item is picked: its value and position. */
public class EventBusType {
    private final String value;
    private final int position;

    public EventBusType(String value) {
        this(value, -1);
    }

    public EventBusType(String value, int position) {
        this.value = value;
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }
}
