package xes.act.jcl;

import xes.javalib.error.AppException;
import xes.javalib.i18n.UtilI18N;

/**
 * An FTP command that the server answered with a failing reply. It keeps the command's code,
 * the reply code it got and the command's parameter, if any.
 */
public class FTPException extends AppException {

    private final int code;
    private final String reply;
    private final String parameter;

    /** A failure of a command that has no parameter to report. */
    public FTPException(int code, String reply) {
        this(code, reply, null);
    }

    /** A failure of a command on the given parameter (a folder or file name). */
    public FTPException(int code, String reply, String parameter) {
        super(UtilI18N.getText("Msg.FTPCommandFailed", new Object[] {
                String.valueOf(code), reply, parameter == null ? "" : parameter }));
        this.code = code;
        this.reply = reply;
        this.parameter = parameter;
    }

    public int getCode() {
        return code;
    }

    /** The start of the server's reply code. */
    public String getReply() {
        return reply;
    }

    /** The command's parameter, or null when none was given. */
    public String getParameter() {
        return parameter;
    }
}
