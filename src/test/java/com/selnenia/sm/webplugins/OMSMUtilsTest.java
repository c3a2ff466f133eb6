/*
 * Checks both OMSMUtils helpers directly: the indexed tag lookup of queryNodeNameValue and the
 * caller details that AddInfoToargv appends to the argument array.
 */
package com.selnenia.sm.webplugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class OMSMUtilsTest {

    @Test
    public void queryNodeNameValueGivesTheIndexthNodeAndNullPastTheLast() {
        // The <b> node between the two <a> nodes is skipped, so indexes 0 and 1 give the first and
        // second <a>, and index 2 finds no third <a> and returns null.
        final String reply = "<a>1</a><b>2</b><a>3</a>";
        assertEquals( "1", new OMSMUtils( ).queryNodeNameValue( reply, "a", 0 ) );
        assertEquals( "3", new OMSMUtils( ).queryNodeNameValue( reply, "a", 1 ) );
        assertNull( new OMSMUtils( ).queryNodeNameValue( reply, "a", 2 ) );
    }

    @Test
    public void addInfoToargvAppendsTheCaller() {
        final HttpServletRequest request = mock( HttpServletRequest.class );
        when( request.getRemoteUser( ) ).thenReturn( "root" );
        when( request.getRemoteAddr( ) ).thenReturn( "127.0.0.1" );
        assertArrayEquals( new String[] { "cmd", "srv1", "UserName=root", "UserIP=127.0.0.1" },
                new OMSMUtils( ).AddInfoToargv( request, new String[] { "cmd", "srv1" } ) );
    }
}
