// Stand-in for the OMA web server's part: it hands each posted form to the plug-in
// and answers with the page that the plug-in returns.
package com.selnenia.oma.webplugins;

import com.selnenia.sm.webplugins.LaunchCreateVDWizardSubmitWebPlugin;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class OMAWebServer extends HttpServlet {

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
        resp.getWriter( ).println( new LaunchCreateVDWizardSubmitWebPlugin( ).setDataFromForm( req ) );
    }

    public static void main(final String[] args) throws Exception {
        final Server server = new Server( Integer.getInteger( "oma.port", 8080 ) );
        final ServletContextHandler context = new ServletContextHandler( );
        context.addServlet( OMAWebServer.class, "/*" );
        server.setHandler( context );
        server.start( );
        server.join( );
    }
}
