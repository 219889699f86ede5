package xes.act.jcl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import xes.act.acct.AcctException;
import xes.javalib.connection.Connection;
import xes.javalib.error.AppException;
import xes.javalib.error.UtilLog;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.event.CancelEvent;

/**
 * Interaction with the Finess account manager for Job Control Language (JCL).
 * JCL communication commands are sent and received via the given
 * connection.
 *
 * @version $Revision: 1.3 $
 */
public class
FinessAccountingInteractor extends FinessCmdInteractor
	implements CancellableInteractor
{

    /**
     * Current version of source code as maintained by the version control
     * system.
     */
    private final static String SOURCE_CODE_VERSION = "$Revision: 1.3 $";

    /** Value of the app.spew system property. */
    private String spew = System.getProperty( "app.spew" );

    /**
     * A second response line must be longer than this many characters before it is read as an
     * ACCTNUM line or as the printer type. Shorter lines leave the type "unknown".
     */
    private static final int PRINTER_NAME_LEN = 4;


    /**
     * Sends account manager JCL to the printer and gets response using
     * the specified connection.
     * Returned account entries are added to accountEntries.
     * An AppException is thrown if there is a problem.
     * @param connection	the connection to send the printer commands to
     * @param accountEntries the list the received account entries are added to
     * @param accountInfo the account information to be queried.
     * @exception AppException if there is a communication problem.
     * @exception AcctException if there is a printer error.
     */
    public void
    updateQueue( Connection connection, Vector accountEntries, AccountQueue accountInfo )
	    throws AppException, AcctException
    {
	// Cancellation is checked after each step. A cancel between send and receive skips reading the
	// reply and leaves accountEntries untouched.
	sendAccountQueryCmd( connection, accountInfo );
	if ( isCancelled() )
	{
	    return ;
	}

	getAccountQueryResponse( connection, accountEntries );
	if ( isCancelled() )
	{
	    return ;
	}
    }

    /**
     * Checks to see if accounting is enabled. 
     * @param connection	the connection to send the printer commands to
     * @return true if accounting is enabled, false if it is disabled.
     * @exception AppException if there is a communication problem.
     */
    
    public boolean
    isAccountingEnabled( Connection connection) throws AppException, AcctException
    {
        boolean accountEnable = false;
        
    	sendAccountingEnableCmd( connection );
    	if ( isCancelled() )
    	{
    	    return accountEnable;
    	}

    	// A cancel at either step returns false, the same value as disabled accounting.
    	accountEnable = getAccountEnableResponse( connection );
    	if ( isCancelled() )
    	{
    	    return accountEnable;
    	}
    	
    	return accountEnable;
    }

    /**
     * Sends JCL commands to the specified connection to query the
     * accounts.
     * @param connection	the connection to send the printer commands to
     * @param accountInfo the account information to be queried.
     * @exception AppException if there is a communication problem.
     */
    private void
    sendAccountQueryCmd( Connection connection, AccountQueue accountInfo )
	throws AppException
    {
	// The receive methods set the buffer to null in their finally blocks, so every send must start
	// with resetJobCtrlBuffer before appending.
	resetJobCtrlBuffer();

	// The password length picks the command form. An empty array sends one INFO line; any other
	// length wraps the query in a password job.
	char[] password = accountInfo.getPassword();

	// Get the context info from the AccountQueue class
	String accountNum = accountInfo.getAccountNum();
	String subAcctNum = accountInfo.getSubaccountNum();
	String units = accountInfo.getUnits();

	// If the Subaccount field is blank, set it to a "0".
	if ( subAcctNum.equals("") )
	{
	    // A blank subaccount is sent as "0" on both forms. The account number goes out as given.
	    subAcctNum = "0";
	}

	if ( password.length == 0 )	// User has not entered a password
	{
	    // Example with no password, account "12", subaccount "0" and units "FT": "@PJL INFO
	    // XESACCOUNTING ACCTNUM=12 SUBACCTNUM=0 UNITS=FT" followed by a newline.
	    jobCtrlBuffer.append( "@PJL" ).append( " " )
		    .append( "INFO XESACCOUNTING" ).append( " " )
		    .append( "ACCTNUM" ).append( "=" ).append( accountNum )
		    .append(" ").append("SUBACCTNUM")
		    .append( "=").append( subAcctNum ).append( " " ).
		    append( "UNITS" ).append( "=" ).append( units ).append( "\n" );
	}
	else
	{
	    createQueryWithPwdCmd( password, accountNum, subAcctNum, units);
	}


	// Send the JCL command.
	try
	{
	    sendJobCtrlCmds( connection);
	}
	catch( AppException ae )
	{
	    // The same exception object is rethrown after appendMsg, so the caller gets the first
	    // failure with this context added.
	    ae.appendMsg( UtilI18N.getText( "Msg.AccountQuerySendFailure" ) );
	    throw ae;
	}
    }


    /**
     * Receives the response from the printer for an account query and examines
     * it for errors.  Accounting error exceptions are thrown for printer errors.
     * An AppException is thrown if there is a communication problem.
     * @param connection	the connection to receive the response from
     * @param list  the list of account queue entries that will be returned
     * to the main program.
     * @exception AppException if there is a communication problem.
     * @exception AcctException if there is a printer error.
     */
    private void
    getAccountQueryResponse( Connection connection, Vector list )
	    throws AppException, AcctException
    {
	int nResponses = 1;
	StringBuffer stringBuffer = new StringBuffer( 500 );
	boolean singleAcctQuery = false;

	// Get response
	try
	{
	    recvJobCtrlResponse( connection, nResponses, stringBuffer );
	}
	catch( AppException ae )
	{
	    ae.appendMsg( UtilI18N.getText( "Msg.AccountsReceiveFailure" ) );
	    throw ae;
	}
	if ( isCancelled() )
	{
	    return ;
	}

	BufferedReader reader = new BufferedReader(
                                    new StringReader( stringBuffer.toString() ) );

	try
	{
	    AccountQueue listEntry = null;
	    String val;
	    String printerType = "unknown";
            String units;

	    // The first response line is read and discarded. The second line decides between a single
	    // account answer and a full report; a reply with no second line reads as an empty report.
	    val = reader.readLine();
	    // Get the printer type from the second line.  If the line
	    // starts with an accounting keyword, then this is a single
	    // account query.
	    try {
                errorStringCheck(val = reader.readLine() );
                if (val != null && val.length() > PRINTER_NAME_LEN) {
                    // Math.min keeps substring in range for lines of 5 or 6 characters. Those can
                    // never equal "ACCTNUM" and are taken as the printer type.
                    String tmpstr = val.substring(0, Math.min(7, val.length()));
                    if ( tmpstr.equals("ACCTNUM") ) {	// Single account query
			singleAcctQuery = true;
                	}
                    else {
                        printerType = val;
                    }
                }
	    }
	    // Check the error string for errors.
	    catch  (AcctException act1 )  {
              UtilLog.log("Accountin Interactor: accounting execption");
              UtilLog.log("Invalid Printer response, _FILE_  _LINE_");
              act1.logStackTrace( SOURCE_CODE_VERSION );
              throw act1;
            }


	    // Accounting Report has been requested. Process extra input.
	    if ( !singleAcctQuery )
	    {
            // Get the type of units from the printer
            try {
                // In report mode the third line is the units name, and it is copied into every
                // entry of the report.
                errorStringCheck(units = reader.readLine() );
	    	}
	    // Check the error string for errors.
	    	catch  (AcctException act1 )  {
                    UtilLog.log("Accountin Interactor: accounting execption");
                    UtilLog.log("Invalid Printer response, _FILE_  _LINE_");
                    act1.logStackTrace( SOURCE_CODE_VERSION );
                    throw act1;
            	}

		// The report ends at a line holding only a form feed, or at the end of the text if none
		// arrives. Every line is checked for a STATUS error before it is parsed.
		while (( val = reader.readLine()) != null )
		{
		    // Check for the end of the report, marked by a form feed.
            	    if ( val.equals("\f")) {
			break;
                    }
                    // Check the error string for errors.
            try {
                errorStringCheck(val);
                }
            // Check the error string for errors.
            catch  (AcctException act1 )  {
                    UtilLog.log("Accountin Interactor: accounting execption");
                    UtilLog.log("Invalid Printer response, _FILE_  _LINE_");
                    act1.logStackTrace( SOURCE_CODE_VERSION );
                    throw act1;
                }
		    listEntry = new AccountQueue();

		    // Save the printer information to the new entry
		    listEntry.setPrinterType( printerType );
		    listEntry.setReportUnits( units );

		    // Account Number and Sub-account Numbers can be tab separated
		    //	fields or blank fields. Find the first token
		    int subStringEnd = val.indexOf( 0x9 );

		    // Report lines hold six tab-separated fields: account, subaccount, bond, vellum, film
		    // and scan, with scan taking the rest of the line. For example, "12\t0\t3.5\t0\t1\t7"
		    // gives account "12", subaccount "0", bond "3.5", vellum "0", film "1" and scan "7".
		    // Adjacent tabs give empty strings. A line with fewer than five tabs makes indexOf
		    // return -1, and substring then throws StringIndexOutOfBoundsException.
		    listEntry.setAccountNumber( val.substring( 0, subStringEnd ) );
		    int subStringBegin =  subStringEnd + 1 ;
		    // Find the second token. (Subaccount Number)
		    subStringEnd = val.indexOf( 0x9, subStringBegin );
		    listEntry.setSubaccountNumber( val.substring( subStringBegin,
			    subStringEnd ) );
		    // Find the third token.
		    subStringBegin = subStringEnd + 1;
		    subStringEnd = val.indexOf( 0x9, subStringBegin );
		    listEntry.setBond (val.substring( subStringBegin, subStringEnd ) );

		    // Find the forth token.
		    subStringBegin = subStringEnd + 1;
		    subStringEnd = val.indexOf( 0x9, subStringBegin );
		    listEntry.setVellum( val.substring( subStringBegin, subStringEnd ) );

		    // Find the fifth token.
		    subStringBegin = subStringEnd + 1;
		    subStringEnd = val.indexOf( 0x9, subStringBegin );
		    listEntry.setFilm( val.substring( subStringBegin, subStringEnd ) );

		    subStringBegin = subStringEnd + 1;
		    // Now grab the remainder of the string.
		    listEntry.setScan (val.substring( subStringBegin ) );

		    if ( listEntry != null )
		    {
			// Add the account queue entry to the list
			list.addElement( listEntry );
			listEntry = null;
		    }
		}
	    }  // Done with "Get the report" processing
	    // Go to single account processing unless already at the end
	    else    {
		// val is the second response line, which errorStringCheck has already checked.
		getSingleAccountQueryResponse( list, val );
	    }
	}
	catch( IOException e )
	{
	    UtilLog.log("Accountin Interactor: accounting execption");
	    UtilLog.log("Message parsing failed, _FILE_  _LINE_");
	    AppException ae = new AppException
		( UtilI18N.getText( "Msg.QueueParseFailure" ) );
	    ae.logStackTrace( SOURCE_CODE_VERSION );
	    throw ae;
	}
	finally
	{
	    // The buffer is cleared here on success, on cancellation and on every exception.
	    jobCtrlBuffer = null;
	}
    }

    /**
     * Parses the printer response line of a single account query and
     * examines it for errors.  Accounting error exceptions are thrown for
     * printer errors.  The parsed account entry is added to the list.
     * @param list  the list of account queue entries that will be returned
     * to the main program.
     * @param val   the response line of the single account query
     * @exception AcctException if there is a printer error.
     */
    private void
	getSingleAccountQueryResponse( Vector list, String val )
	throws AcctException
    {
	if ( isCancelled() )
	{
	    return ;
	}

	AccountQueue listEntry = null;
	int subStringBegin;
	int subStringEnd;
	String tempStr;

	// A null line means the response had only one line, and nothing is added. A line holding only
	// a form feed is skipped the same way.
	if (val != null)
	{
	    if ( !val.equals("\f") )  {
		// Check the error string for errors.
		try {
	    	    errorStringCheck(val);
		    }
		// Check the error string for errors.
            	catch  (AcctException act1 )  {
              	  UtilLog.log("Accountin Interactor: accounting execption");
              	  UtilLog.log("Invalid Printer response, _FILE_  _LINE_");
              	  act1.logStackTrace( SOURCE_CODE_VERSION );
              	  throw act1;
            	}
            

		// Single answers carry no printer type, so "unknown" matches the report default. The empty
		// units are overwritten by the parsed UNITS value.
		listEntry = new AccountQueue();
		// Save the printer information to the new entry
		listEntry.setPrinterType( "unknown" );
		listEntry.setReportUnits( "" );

		// Parse the string to locate the required tokens.
		// (Assume that they are not blank, and that they have an
		// "=" separator.)

		// The first token is the account number.
		subStringBegin =  val.indexOf( "=" ) + 1 ;
		// The first three fields are name=value pairs, each ending at the next tab; the last four
		// are bare values. For example, "ACCTNUM=12\tSUBACCTNUM=0\tUNITS=FT\t3.5\t0\t1\t7" gives
		// account "12", subaccount "0", units "FT", bond "3.5", vellum "0", film "1" and scan "7".
		// tempStr is cut after each tab so that indexOf("=") finds the next pair.
		subStringEnd = val.indexOf( 0x9, subStringBegin );
		listEntry.setAccountNumber( val.substring( subStringBegin,
		    subStringEnd ) );
		// Save this in a temp string for re-parsing.
		tempStr = val.substring( subStringEnd + 1 );

		// The second token is the subaccount number.
		subStringBegin =  tempStr.indexOf( "=" ) + 1 ;
		subStringEnd = tempStr.indexOf( 0x9, subStringBegin );
		listEntry.setSubaccountNumber( tempStr.substring( subStringBegin,
		    subStringEnd ) );

		// Save this in a temp string for re-parsing.
		tempStr = tempStr.substring( subStringEnd + 1);

		// The third token is the reporting units.
		subStringBegin =  tempStr.indexOf( "=" ) + 1 ;
		subStringEnd = tempStr.indexOf( 0x9, subStringBegin );
		listEntry.setReportUnits( tempStr.substring( subStringBegin,
		subStringEnd) );
		// Save this in a temp string for re-parsing.
		tempStr = tempStr.substring( subStringEnd + 1);

		// The fourth token is the bond paper usage.
		subStringEnd = tempStr.indexOf( 0x9, 0 );
		listEntry.setBond( tempStr.substring( 0, subStringEnd ) );
		tempStr = tempStr.substring( subStringEnd + 1);

		// The fifth token is the vellum paper usage.
		subStringEnd = tempStr.indexOf( 0x9, 0 );
		listEntry.setVellum( tempStr.substring( 0, subStringEnd ) );
		tempStr = tempStr.substring( subStringEnd + 1);

		// The sixth token is the film paper usage.
		subStringEnd = tempStr.indexOf( 0x9, 0 );
		listEntry.setFilm( tempStr.substring( 0, subStringEnd ) );
		tempStr = tempStr.substring( subStringEnd + 1);

		// Now grab the remainder of the string.
		// This is the scan usage information
		listEntry.setScan( tempStr.substring( 0 ) );

		// Now write the entry to the list
		if ( listEntry != null )
		{
		    list.addElement( listEntry );
		    listEntry = null;
		}
	    }
	}
	else
	{
	    return ;
	}
    }

    /**
     * Scans the list of possible error strings to match the STATUS value
     * of the input to an error string.
     *
     * @param receivedString the string from the printer to be matched
     * against a list of error messages.  Error message Id's are thrown
     * if one of these is found.
     * @exception AcctException if there is a printer error.
     */
    private void errorStringCheck ( String receivedString )
	throws AcctException
    {
	int i = 0;  // The string array index

	// A two dimensional array of strings, where the first element is
	// a printer error message string, and the second element is
	// an error message Id that maps to the string in the message file.
	// This array is scanned, and if a printer message matches one
	// of the array elements, then the error message id is used
	// to generate an exception.
	final String [] [] accountingErrorStrings =
	{
	    {" No Hard Disk - Accounting Disabled",
		"Msg.AccountingDisabled" },
	    {" invalid Password", "Msg.InvalidPassword"},
	    {" invalid Action", "Msg.InvalidAction"},
	    {" invalid Account/SubAccount Num.", "Msg.InvalidAccount"},
	    {" invalid UNITS", "Msg.InvalidUnits"},
	    {" error parsing ACTION", "Msg.ParseErr"},
	    {" error parsing ACCTNUM", "Msg.ParseErr"},
	    {" error parsing SUBACCTNUM", "Msg.ParseErr"},
	    {" error parsing BOND", "Msg.ParseErr"},
	    {" error parsing VELLUM", "Msg.ParseErr"},
	    {" error parsing FILM", "Msg.ParseErr"},
	    {" error parsing SCAN", "Msg.ParseErr"},
	    {" UNITS error, Using default units, DM.", "Msg.DefaultUnits"},
	    {" error parsing UNITS", "Msg.ParseErr"},
	    {" pjlErr in procXesAccounting", "Msg.PJLAcctErr"},
	    {" INFO error", "Msg.GenAcctErr"},
	    {" INFO report error", "Msg.ReportErr"}
        };

	String errStr;
	// When parse finds no STATUS value, the line passes unchecked and is parsed as data.
	PJLParser pjlParser = new PJLParser();

	// Search the response string for the "STATUS" value
	if ( (errStr = pjlParser.parse( receivedString, "STATUS" )) != null  )
	{
	    boolean match = false;
	    // Scan the list for a string that matches the status. If none
	    // matches, a general error code is thrown.
            while ( i < accountingErrorStrings.length  && match == false  )
            {
		// Matching is exact, including each entry's leading space and case. Every STATUS value
		// throws: a listed one with its own key, including the default-units notice, and any other
		// with Msg.GenAcctErr.
		if ( errStr.equals( accountingErrorStrings[i][0] ) )
		{
		    match = true;
		    throw new AcctException
			(UtilI18N.getText( accountingErrorStrings[i][1] ));
		}
		    else {
			i= i + 1;  // Increment to the next element
		}
		// Must return exception if string not found
		if (i == accountingErrorStrings.length && (match == false) ) {
		    // This is reached when the index passes the last row without a match.
		    throw new AcctException( UtilI18N.getText(
			"Msg.GenAcctErr" ));
		}
	    }
	}
    }


    // --------------------------------------------------------------------------
    // CancellableInteractor implementation.
    // --------------------------------------------------------------------------

    /**
     * Interactors that implement Cancellable can be cancelled by
     * calling  cancel().
     * @param e the cancellable event
     */
    @Override
    public void
    cancel( CancelEvent e )
    {
	// This delegates to the inherited cancel(). The isCancelled checks between steps are what stop
	// the work.
	cancel();
    }

    /**
     * sendAccountingEnableCmd sends a JCL command to check if accounting
     * is enabled on the printer, using "FT" as the units.
     * @param connection    The connection to send the printer commands to.
     * @exception AppException if there is a communication problem.
     */
    
    private void
    sendAccountingEnableCmd(Connection connection) throws AppException
    {
    	resetJobCtrlBuffer();

    	// The units are fixed because only the first reply line is read, to decide the enabled
    	// state.
    	String units = "FT";

    	createAcctgEnabledCommand(units);

    	// Send the JCL command.
    	try
    	{
    	    sendJobCtrlCmds(connection);
    	}
    	catch( AppException ae )
    	{
    	    ae.appendMsg( UtilI18N.getText( "Msg.AccountQuerySendFailure" ) );
    	    throw ae;
    	}
    }
    
    /**
     * getAccountEnableResponse reads the first line of the response
     * to determine if accounting is enabled on the printer.
     * @param connection    The connection to receive the response from.
     * @return true if accounting is enabled, false if it is disabled.
     * @exception AppException if there is a communication problem.
     */
    
    private boolean
    getAccountEnableResponse(Connection connection) throws AppException
    {
	    int nResponses = 1;
	    StringBuffer stringBuffer = new StringBuffer( 500 );
	    boolean enabled = false; 

    	// Get response
    	try
    	{
    	    recvTimedJobCtrlResponse( connection, nResponses, stringBuffer );
    	}
    	catch( AppException ae )
    	{
    	    ae.appendMsg( UtilI18N.getText( "Msg.AccountActiveQueryFail" ) );
    	    throw ae;
    	}
    	if ( isCancelled() )
    	{
    	    return enabled;
    	}

    	BufferedReader reader = new BufferedReader(
                                        new StringReader( stringBuffer.toString() ) );

    	try
    	{
    	    String val;

            val = reader.readLine();
            // Only the exact line "Accounting is Disabled." means disabled. Any other first line,
            // including an error reply, or none at all, counts as enabled.
            if ("Accounting is Disabled.".equals(val)) {
                enabled = false;
            }
            else {
                enabled = true;
            }
    	}
    	catch( IOException e )
    	{
    	    AppException ae = new AppException
    		( UtilI18N.getText( "Msg.QueueParseFailure" ) );
    	    ae.logStackTrace( SOURCE_CODE_VERSION );
    	    throw ae;
    	}
    	finally
    	{
    	    jobCtrlBuffer = null;
    	}
    	return enabled;
    }

    
    /**
     * Builds the password protected account query as a PJL job.
     */
    private void 
    createQueryWithPwdCmd( char[] password, String accountNum, String subAcctNum, String units)
    {
	jobCtrlBuffer.append( "\u001b%-12345X" )
	    .append( "@PJL"	 ).append( "\n" )
	    .append( "@PJL"	 ).append( " " )
	    .append( "JOB"	 ).append( " " )
	    .append( "PASSWORD"  ).append( "=" ).append( password ).append( "\n" )
		.append( "@PJL"		 ).append( " " )
		.append( "INFO XESACCOUNTING" ).append( " " );
	// With an empty account number, both ACCTNUM and SUBACCTNUM are left out and only UNITS is
	// sent.
	if (!accountNum.equals(""))
		jobCtrlBuffer.append( "ACCTNUM" ).append( "=" ).append( accountNum )
		.append(" ").append("SUBACCTNUM")
	    .append( "=").append(subAcctNum).append(" ");
	jobCtrlBuffer.append( "UNITS").append( "=" ).append( units ).append( "\n" ) 
	.append( "@PJL"				 ).append( " " )
	.append( "EOJ"				 ).append( "\n" )
	.append( "\u001b%-12345X"	 ).append( "\n" );
    
    }
    

    /**
     * Builds the accounting query used to check whether accounting is enabled.
     */
    private void 	
	createAcctgEnabledCommand(String units)
	{
    // Example for units "FT": the exit sequence, a space, "@PJL INFO XESACCOUNTING UNITS=FT", then
    // a bare "@PJL" line and the closing sequence.
    jobCtrlBuffer.append( "\u001b%-12345X"		 ).append( " " )
			.append( "@PJL"		 ).append( " " )
			.append( "INFO XESACCOUNTING"	 ).append( " " )
			.append( "UNITS" ).append( "=" ).append( units ).append( "\n" ) 
			.append( "@PJL"		 ).append( "\n" )
			.append( "\u001b%-12345X"	 ).append( "\n" );
		
		
	}
}
