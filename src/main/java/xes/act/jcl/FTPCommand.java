package xes.act.jcl;

/**
 * FTPCommand defines an interface that allows methods
 * to be used to send an FTP command.
 * The interface defines class behavior to create the ASCII
 * string to be sent to the server.
 */
public interface
    FTPCommand
{

    /**
     * toString is called to retrieve the ASCII string to be sent to the server
     * to execute the FTP command represented by the ftp String token.
     * @return the string associated with this object's ftp command token
     */
    @Override
    public String toString();

    /**
     * toInt is called to retrieve the token for this FTP command.
     * @return     the command token represented by this object's class
     */
    public int
        toInt();

    /**
     * recvReponse is called to process the response for the command
     * represented by this class.
     * @param msg	the raw result from the server
     * @exception FTPException if result code is not valid
     */
    public void
        recvResponse( String msg ) throws FTPException;
}
