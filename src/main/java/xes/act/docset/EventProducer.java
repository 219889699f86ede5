package xes.act.docset;

/**
 * Marker for the classes that fire document-set events to registered listeners.
 */
public interface EventProducer {
}
