package xes.act.docset;

/**
 * Marker for the classes of the document set; it declares no members.
 */
public interface DocSetDefs {
}
