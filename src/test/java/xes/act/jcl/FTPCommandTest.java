/*
 * CWDCommand and DELECommand each give their text form and a number from toInt, accept a 250 reply
 * and throw FTPException on a 550 or 450 reply.
 */
package xes.act.jcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FTPCommandTest {

    @Test
    public void testCwd() throws Exception {
        CWDCommand cwd = new CWDCommand("/scans");
        assertEquals("cwd /scans", cwd.toString());
        assertEquals(3, cwd.toInt());
        cwd.recvResponse("250 Folder changed");
        try {
            cwd.recvResponse("550 No such folder");
            fail("no FTPException");
        } catch (FTPException e) {
            // The exception carries 2 for CWD and 3 for DELE, the first two digits of the reply,
            // and the argument only for CWD, all joined into its message.
            assertEquals(2, e.getCode());
            assertEquals("55", e.getReply());
            assertEquals("/scans", e.getParameter());
            assertEquals("FTP command 2 failed with reply code 55: /scans", e.getMessage());
        }
    }

    @Test
    public void testDele() throws Exception {
        DELECommand dele = new DELECommand("a.tif");
        assertEquals("dele a.tif", dele.toString());
        assertEquals(4, dele.toInt());
        dele.recvResponse("250 Deleted");
        try {
            dele.recvResponse("450 File busy");
            fail("no FTPException");
        } catch (FTPException e) {
            assertEquals(3, e.getCode());
            assertEquals("45", e.getReply());
            assertNull(e.getParameter());
            assertEquals("FTP command 3 failed with reply code 45: ", e.getMessage());
        }
    }
}
