// Stand-in for the OMA host's base class of submit plug-ins; its sendCmdToDA stands in for
// the storage Data Agent, which is not rebuilt: every command gets the reply file's text.
package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMALogging;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

public abstract class OMASubmitWebPlugin {

    protected static final OMALogging _logger = OMALogging.getInstance( );

    public abstract int getRequiredUserRights();

    public abstract String setDataFromForm(HttpServletRequest request);

    public abstract String getXMLStringFromWebPlugin(HttpServletRequest req);

    protected String sendCmdToDA(final String cmd, final String[] argv) {
        _logger.write( 9, "DA command " + cmd + " " + Arrays.toString( argv ) );
        try {
            return new String( Files.readAllBytes( Paths.get( System.getProperty( "da.reply", "stubs/da-reply.txt" ) ) ), StandardCharsets.UTF_8 );
        } catch ( final IOException e ) {
            throw new UncheckedIOException( e );
        }
    }
}
