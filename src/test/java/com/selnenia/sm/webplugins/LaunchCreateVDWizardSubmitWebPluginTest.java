/*
 * Drives setDataFromForm of LaunchCreateVDWizardSubmitWebPlugin with a mocked request and checks
 * the string it returns for three values of the parameter named by the empty string.
 */
package com.selnenia.sm.webplugins;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

// through the plug-in, with the stand-in DA's sample reply stubs/da-reply.txt
public class LaunchCreateVDWizardSubmitWebPluginTest {

    private static String submit(final String value) {
        final HttpServletRequest request = mock( HttpServletRequest.class );
        // Only this parameter name is stubbed, and Mockito answers null for every other
        // getParameter name.
        when( request.getParameter( "" ) ).thenReturn( value );
        return new LaunchCreateVDWizardSubmitWebPlugin( ).setDataFromForm( request );
    }

    @Test
    public void transactionReturnsTheReleasedLock() {
        assertEquals( "srv1srv1srv1srv10000000000001", submit( "srv1" ) );
    }

    @Test
    public void sharedDisksReturnOne() {
        assertEquals( "1", submit( "" ) );
    }

    @Test
    public void lockedSessionWithNoFieldsGoesToTheWizardTab() {
        assertEquals( "nullnullnullnull", submit( null ) );
    }
}
