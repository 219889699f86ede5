package xes.act.jcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PJLParserTest {

    @Test
    public void testParse() {
        PJLParser parser = new PJLParser();
        // The leading space is kept: the interactor's error strings begin with one.
        assertEquals(" invalid Password", parser.parse("STATUS= invalid Password", "STATUS"));
        assertEquals("FT", parser.parse("@PJL INFO XESACCOUNTING UNITS=FT", "UNITS"));
        assertNull(parser.parse("ACCTNUM=12\tSUBACCTNUM=0", "STATUS"));
        assertNull(parser.parse(null, "STATUS"));
    }
}
