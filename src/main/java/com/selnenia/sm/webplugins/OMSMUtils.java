package com.selnenia.sm.webplugins;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

public class OMSMUtils {

    // tell the DA who sends the command
    public String[] AddInfoToargv(final HttpServletRequest request, final String[] argv) {
        // Copies argv and adds two trailing slots for the caller.
        final String[] newArgv = Arrays.copyOf( argv, argv.length + 2 );
        // With no authenticated user this reads "UserName=null".
        newArgv[argv.length] = "UserName=" + request.getRemoteUser( );
        newArgv[argv.length + 1] = "UserIP=" + request.getRemoteAddr( );
        return newArgv;
    }

    // the text of the index-th <nodeName> of the DA's reply, null when there is none
    public String queryNodeNameValue(final String xml, final String nodeName, final int index) {
        final String open = "<" + nodeName + ">";
        final String close = "</" + nodeName + ">";
        int start = -1;
        // Each pass resumes after the last match; index 0 is the first tag.
        for ( int i = 0; i <= index; i++ ) {
            start = xml.indexOf( open, start + 1 );
            if ( start < 0 ) {
                return null;
            }
        }
        // Without a later closing tag, substring throws.
        return xml.substring( start + open.length( ), xml.indexOf( close, start + open.length( ) ) );
    }
}
