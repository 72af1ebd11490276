/*
 * Event object a ViewModel posts to its page, carrying an optional code and data and a success
 * flag that starts true. All factories end in create(code, data), and the other names only forward
 * to it.
 */
package app.frame.viewmodel.event;

/**
 * ViewModel 发给页面的事件：事件码、数据、成功与否
 */
public class EventFactory {
    public String code;
    public Object data;
    /**
     * No factory here sets it to false, so an error event needs the field set by the caller.
     */
    public boolean success = true;

    public static EventFactory create() {
        return new EventFactory();
    }

    public static EventFactory create(String code) {
        return create(code, null);
    }

    /**
     * A String argument, or a literal null, resolves to create(String) and becomes the code. To
     * send text as data, use create(null, text).
     */
    public static EventFactory create(Object data) {
        return create(null, data);
    }

    public static EventFactory create(String code, Object data) {
        EventFactory event = new EventFactory();
        event.code = code;
        event.data = data;
        return event;
    }

    /** The factories under the other names the view models call. */
    public static EventFactory createEmpty() {
        return create();
    }

    public static EventFactory of(String code) {
        return create(code);
    }

    public static EventFactory of(Object data) {
        return create(data);
    }

    public static EventFactory of(String code, Object data) {
        return create(code, data);
    }

    public static EventFactory ofCode(String code) {
        return create(code);
    }

    public static EventFactory ofData(Object data) {
        return create(data);
    }

    public static EventFactory createWithCode(String code, Object data) {
        return create(code, data);
    }

    public static EventFactory createWithData(Object data) {
        return create(data);
    }

    /**
     * Same as create(): success is already true, and code and data are null.
     */
    public static EventFactory success() {
        return create();
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
