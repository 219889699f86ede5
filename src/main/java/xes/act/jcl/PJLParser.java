package xes.act.jcl;

/**
 * Reads values out of the printer's PJL reply lines.
 */
public class PJLParser {

    /**
     * Returns the text after "key=" up to the end of the line, spaces included, or null when the
     * line is null or does not hold "key=". For example, the key "STATUS" in the line
     * "STATUS= invalid Password" gives " invalid Password".
     */
    public String parse(String line, String key) {
        if (line == null) {
            return null;
        }
        String tag = key + "=";
        int start = line.indexOf(tag);
        if (start < 0) {
            return null;
        }
        return line.substring(start + tag.length());
    }
}
