package xes.act.system;

/**
 * The action commands of the system menu bar that this library fires. The rest of the menu bar
 * lives in the program that uses this library.
 */
public class SystemMenuBar {
    /** The action command of a document edit, fired on a double click in the document list. */
    public static final String DO_DOC_EDIT = "DoDocEdit";
}
