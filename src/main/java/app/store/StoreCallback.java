package app.store;

import events.Buffer;
import events.Event;

/**
 * Callback for recording events.
 * 
 */
public interface StoreCallback {

    /**
     * Records an event.
     */
    public void record(long timestamp, Event.Kind kind, String message);

    /**
     * Flushes all buffered messages.
     */
    public void flush();
    
    /**
     * This returns the buffer that backs this callback.
     */
    public Buffer getBuffer();
    
}
