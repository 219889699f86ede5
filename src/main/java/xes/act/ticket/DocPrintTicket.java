package xes.act.ticket;

import java.util.Objects;

import xes.javalib.error.AppException;

/**
 * A document print ticket, known here by its description, which is what two tickets are compared
 * by.
 */
public class DocPrintTicket implements Cloneable {
    private String description;

    public DocPrintTicket(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Two tickets are equal when their descriptions are.
     */
    public boolean equals(Object o) {
        return o instanceof DocPrintTicket
            && Objects.equals(description, ((DocPrintTicket) o).description);
    }

    public int hashCode() {
        return Objects.hashCode(description);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(AppException.FATALERRMSG);  // cannot happen: this is Cloneable
        }
    }
}
