package xes.act.jcl;

/**
 * DELECommand represents the dele FTP command.
 *
 * DELE is used to delete files for remote servers.
 * The parameter of this command is the filename to
 * be deleted.
 *
 *
 * @version $Revision: 1.2 $
 */
public class
    DELECommand implements FTPCommand
{

        /**
         * Current version of source code as maintained by the version control
         * system.
         */
    private final static String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

    /**
     * the filename to be deleted
     */
    private String parameter;

    /**
     * DELECommand Constructor.
     * @param arg	the parameter to the command
     */
    public DELECommand( String arg )
    {
        parameter = arg;
    }

    // --------------------------------------------------------------------------
    // FTPCommand implementation.
    // --------------------------------------------------------------------------

    /**
     * toString is called to get the string to be sent to the server
     * for the dele FTP command.
     *
     * @return    the dele FTP command as a string
     */
    @Override
    public String toString()
    {
        // The command is sent as lowercase "dele", one space, and the filename as given. A null
        // arg is sent as "dele null".
        return "dele " + parameter ;
    }

    /**
     * toInt returns the token of the dele FTP command.
     * @return    the value of the dele FTP command (4)
     */
    @Override
    public int
        toInt()
    {
        // This is the token for DELE. CWD returns 3.
        return 4;
    }

    /**
     * recvResponse is called to process a possible response to
     * the dele FTP command.
     *
     * @param msg    the raw response from the server
     * @exception FTPException if delete file on remote server failed
     */
    @Override
    public void
        recvResponse( String msg ) throws FTPException
    {
        // Any reply whose first digit is not 2 fails. Unlike CWD, the exception carries no
        // filename, only code 3 and the first two reply characters. For example, "550 Not found"
        // gives "55".
        if (msg.charAt(0) != '2')
            throw new FTPException( 3, msg.substring( 0, 2 ) );
    }
}
