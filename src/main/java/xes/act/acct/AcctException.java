package xes.act.acct;

import xes.javalib.error.AppException;

/**
 * An accounting error reported by the printer.
 */
public class AcctException extends AppException {

    public AcctException(String msg) {
        super(msg);
    }
}
