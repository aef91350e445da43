package app.store;

import transport.EventPayload;
import transport.TransportContext;

import java.io.Closeable;

/**
 * The event storage.
 * 
 */
public interface EventStore extends Closeable {
    /**
     * Returns the next call time for a transport context.
     * 
     * @param transportContext the transport context to inspect.
     * @return the next call time for the transport context.
     */
    long getNextCallTime(TransportContext transportContext);

    /**
     * Marks the given events as sent.
     * 
     * @param events the events to mark as sent.
     */
    void markSent(Iterable<PersistedEvent> events);

    /**
     * Checks if any events are pending for the transport context.
     * 
     * @return <code>true</code> if there are pending events.
     */
    boolean hasPendingEvents(TransportContext transportContext);

    /**
     * Cleans up the stored events.
     */
    int cleanUp();

    /**
     * Deletes the given events.
     * 
     * @param events the events to delete.
     */
    void deleteEvents(Iterable<PersistedEvent> events);

    /**
     * Returns all active transport contexts.
     */
    Iterable<TransportContext> loadActiveContexts();

    /**
     * Returns a batch of events for a given transport context.
     */
    Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

    /**
     * Stores an event for the transport context.
     */
    PersistedEvent persist(TransportContext transportContext, EventPayload payload);

    /**
     * Sets the next call time for the transport context.
     */
    void setNextCallTime(TransportContext transportContext, long time);

}
