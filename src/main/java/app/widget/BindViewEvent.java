/*
 * A mutable carrier: code is fixed at construction, and named sets name and returns the same
 * object, so the two calls chain.
 */
package app.widget;

/**
 * The BIND_VIEW payload a widget's long press posts: new BindViewEvent(29).named(name), where name
 * is CLOCK, BATTERY or MEMORY.
 */
public final class BindViewEvent {
    public final int code;
    public String name;

    public BindViewEvent(int code) {
        this.code = code;
    }

    public BindViewEvent named(String name) {
        this.name = name;
        return this;
    }
}
