package xes.act.jcl;

/**
 * CWDCommand represents the cwd FTP command.
 *
 * CWD is used to establish a working directory
 * on a remote server.
 * The parameter of this command is an existing directory.
 *
 *
 * @version $Revision: 1.2 $
 */
public class
    CWDCommand implements FTPCommand
{

        /**
         * Current version of source code as maintained by the version control
         * system.
         */
    private final static String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

    /**
     * the cwd remote directory path
     */
    private String parameter;

    /**
     * CWDCommand Constructor.
     * @param arg	the parameter to the command
     */
    public CWDCommand( String arg )
    {
        parameter = arg;
    }

    // --------------------------------------------------------------------------
    // FTPCommand implementation.
    // --------------------------------------------------------------------------

    /**
     * toString is called to get the string to be sent to the server
     * for the cwd FTP command.
     * @return    the cwd FTP command as a string
     */
    @Override
    public String toString()
    {
        // The command is sent as lowercase "cwd", one space, and the path exactly as given. A null
        // arg is sent as "cwd null".
        return "cwd " + parameter;
    }

    /**
     * toInt returns the token of the cwd FTP command.
     * @return    the value of the cwd FTP command (3)
     */
    @Override
    public int
        toInt()
    {
        // This is the token for CWD. DELE returns 4.
        return 3;
    }

    /**
     * recvResponse is called to process a possible response to
     * the cwd FTP command.
     * @param msg    the raw response from the server
     * @exception FTPException if process cwd command failed
     */
    @Override
    public void
        recvResponse( String msg ) throws FTPException
     {
        // FTP reply codes starting with 2 mean success. Any other first digit fails here. An empty
        // reply makes charAt throw StringIndexOutOfBoundsException instead of FTPException.
        if( msg.charAt( 0 ) != '2' )
            {
               // Only the first two characters of the reply code are passed on, along with the
               // directory. For example, "550 No such directory" gives "55".
               throw new FTPException( 2, msg.substring( 0, 2 ), parameter );
            }
     }
}
