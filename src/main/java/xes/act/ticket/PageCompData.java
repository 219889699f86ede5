package xes.act.ticket;

import java.util.Objects;

import xes.javalib.error.AppException;

/**
 * The page composition of a document, held as one composition string, which is what two of them
 * are compared by.
 */
public class PageCompData implements Cloneable {
    private String composition;

    public PageCompData(String composition) {
        this.composition = composition;
    }

    /**
     * Two page compositions are equal when their composition strings are.
     */
    public boolean equals(Object o) {
        return o instanceof PageCompData
            && Objects.equals(composition, ((PageCompData) o).composition);
    }

    public int hashCode() {
        return Objects.hashCode(composition);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(AppException.FATALERRMSG);  // cannot happen: this is Cloneable
        }
    }
}
