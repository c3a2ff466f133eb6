// Stand-in for the OMA host's logger: it prints each message on standard error.
package com.selnenia.oma.common;

public class OMALogging {

    private static final OMALogging _instance = new OMALogging( );

    public static OMALogging getInstance( ) {
        return _instance;
    }

    public void write(final int level, final String message) {
        System.err.println( level + " " + message );
    }
}
