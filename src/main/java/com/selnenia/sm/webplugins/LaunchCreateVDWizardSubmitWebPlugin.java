/*
 * Handles the submit of a wizard step by reading form parameters, asking the back end about the
 * session lock and disk values, and choosing which of several concatenated result strings to
 * return. setDataFromForm sends up to three commands through sendCmdToDA, in a fixed order. The
 * first reply supplies the lock flag. The second reply is scanned to set capacOnThisSv,
 * errorStatus, needCheckTran and numOfJ. The third command runs only when errorStatus and
 * capacOnThisSv match the markers tested at 146. Every parameter name, marker and string piece
 * comes from OMSMNotification.A_B_C_D.
 */
package com.selnenia.sm.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;
import com.selnenia.sm.OMSMNotification;

import javax.servlet.http.HttpServletRequest;

public class LaunchCreateVDWizardSubmitWebPlugin extends OMASubmitWebPlugin {

    /**
     * Static logger obtained once from OMALogging.getInstance and shared by every instance of this
     * plugin.
     */
    private static final OMALogging _log = OMALogging.getInstance( );


    public LaunchCreateVDWizardSubmitWebPlugin() {

        // Writes a level-9 log entry each time the plugin is constructed.
        _log.write( 9, OMSMNotification.A_B_C_D("") );
    }

    @Override
    public int getRequiredUserRights() {
        // Reports 1 as the user-rights value this submit plugin requires.
        return 1;
    }

    // --------------------------------------------------------------------------
    @Override
    public String setDataFromForm(final HttpServletRequest request) {
        request.getSession( false );

        // Get parameters from request
        final String systemName = request.getParameter( OMSMNotification.A_B_C_D("") );
        final String systemSecurity = request.getParameter( OMSMNotification.A_B_C_D("") );
        // errorStatus, capacOnThisSv, needCheckTran and release_SessionLock start as marker
        // strings. They change only when a scan or the third command finds something, and the
        // later equals tests compare them against markers.
        String optString = OMSMNotification.A_B_C_D("");
        String fromNextWhichTab = request.getParameter(OMSMNotification.A_B_C_D(""));
        String selectedRAIDLevel = request.getParameter(OMSMNotification.A_B_C_D(""));
        final String capacityAllPDs = request.getParameter(OMSMNotification.A_B_C_D(""));
        final String capacUnit = request.getParameter(OMSMNotification.A_B_C_D(""));
        String selectedPDsForThisRaid = request.getParameter(OMSMNotification.A_B_C_D(""));
        String selectedPDsForSpanedRaid = request.getParameter(OMSMNotification.A_B_C_D(""));
        String release_SessionLock = OMSMNotification.A_B_C_D("");
        String capacOnThisSv = OMSMNotification.A_B_C_D("");
        String errorStatus = OMSMNotification.A_B_C_D("");
        final String sharedForPDs = request.getParameter(OMSMNotification.A_B_C_D(""));
        String creatingVD = request.getParameter(OMSMNotification.A_B_C_D(""));

        _logger.write(9, OMSMNotification.A_B_C_D("") + getClass().getName() + OMSMNotification.A_B_C_D("") + creatingVD);

        String needCheckTran = OMSMNotification.A_B_C_D("");

        // Null parameters are replaced with defaults so the equals calls below cannot throw a
        // NullPointerException on these strings.
        if ( selectedRAIDLevel == null ) {
            selectedRAIDLevel = OMSMNotification.A_B_C_D("");
        }

        if ( fromNextWhichTab == null ) {
            fromNextWhichTab = OMSMNotification.A_B_C_D("");
        }

        // if either PD selection is missing, reset both
        if ( selectedPDsForThisRaid == null || selectedPDsForSpanedRaid == null ) {
            selectedPDsForThisRaid = OMSMNotification.A_B_C_D("");
            selectedPDsForSpanedRaid = OMSMNotification.A_B_C_D("");
        }

        if ( creatingVD == null ) {
            creatingVD = OMSMNotification.A_B_C_D("");
        }

        _logger.write(9, OMSMNotification.A_B_C_D("") + getClass().getName() + OMSMNotification.A_B_C_D("") + creatingVD);
        _logger.write(9, OMSMNotification.A_B_C_D("") + getClass().getName() + OMSMNotification.A_B_C_D("") + selectedPDsForThisRaid);
        _logger.write(9, OMSMNotification.A_B_C_D("") + getClass().getName() + OMSMNotification.A_B_C_D("") + selectedPDsForSpanedRaid);

        String[] newArgv ;

        optString = OMSMNotification.A_B_C_D("");
        boolean sessionLock = false;

        // First command: the system name plus whatever AddInfoToargv adds from the request. The
        // reply is only used for the lock option at node index 0.
        newArgv = new String[] { OMSMNotification.A_B_C_D(""), OMSMNotification.A_B_C_D("") + systemName };
        newArgv = new OMSMUtils().AddInfoToargv(request, newArgv);
        final String retString = sendCmdToDA( OMSMNotification.A_B_C_D(""), newArgv );

        // query lock option
        final String lockOption = new OMSMUtils().queryNodeNameValue( retString, OMSMNotification.A_B_C_D(""), 0 ) ;

        _log.write( 9, OMSMNotification.A_B_C_D("") + lockOption );

        // if char 12 of the lock option is '1', the session is locked
        if( lockOption.charAt(12) == '1' ) {
            _log.write( 9, OMSMNotification.A_B_C_D("") );
            sessionLock = true;
        }

        newArgv = new String[] { OMSMNotification.A_B_C_D(""), OMSMNotification.A_B_C_D("") + systemName };
        newArgv = new OMSMUtils().AddInfoToargv(request, newArgv);
        // The reply to this second command, retString1, is scanned by up to three loops below.
        final String retString1 = sendCmdToDA( OMSMNotification.A_B_C_D(""), newArgv );
        optString = OMSMNotification.A_B_C_D("");

        String diskValue;

        // any non-positive value marks the capacity state
        for (int i = 0; (diskValue=new OMSMUtils().queryNodeNameValue(retString1,OMSMNotification.A_B_C_D(""),i)) != null; i++) {

            if (Double.parseDouble(diskValue) <= 0.0) {
                capacOnThisSv = OMSMNotification.A_B_C_D("");
                break;
            }
        }

        // This second scan runs only when capacOnThisSv still equals the marker tested here.
        if ( capacOnThisSv.equals(OMSMNotification.A_B_C_D("")) ) {
            _logger.write( 9, OMSMNotification.A_B_C_D("") );
            optString = OMSMNotification.A_B_C_D("");

            // Stops at the first value equal to either constant, so this loop sets at most one of
            // errorStatus and needCheckTran. For values 8388608 then 274877906944, only
            // needCheckTran is set.
            for (int i = 0; (diskValue=new OMSMUtils().queryNodeNameValue(retString1,OMSMNotification.A_B_C_D(""),i)) != null; i++) {
                if (Double.parseDouble(diskValue) == 274877906944.0) {
                    errorStatus = OMSMNotification.A_B_C_D("");
                    _logger.write(9,OMSMNotification.A_B_C_D("")+ getClass().getName() + OMSMNotification.A_B_C_D("") + errorStatus);
                    break;

                }
                if (Double.parseDouble(diskValue) == 8388608.0) {
                    needCheckTran = OMSMNotification.A_B_C_D("");
                    break;
                }
           }
        }

        // numOfJ stays 0 unless the block below runs, so the test at 164 can only pass after that
        // count.
        int numOfJ = 0;

        // The null check on sharedForPDs comes before its equals call, so a missing parameter
        // skips this block instead of throwing.
        if( fromNextWhichTab.equals(OMSMNotification.A_B_C_D("")) && sharedForPDs != null && capacOnThisSv.equals(OMSMNotification.A_B_C_D("")) && sharedForPDs.equals(OMSMNotification.A_B_C_D("")) ) {
            _logger.write( 9, OMSMNotification.A_B_C_D("") );

            numOfJ = 0;
            optString = OMSMNotification.A_B_C_D("");
            // Unlike the earlier scans this one has no break: it counts every value exactly equal
            // to 772.0.
            for (int i = 0; (diskValue=new OMSMUtils().queryNodeNameValue(retString1,OMSMNotification.A_B_C_D(""),i)) != null; i++) {
                if (Double.parseDouble(diskValue)==772.0) {
                    numOfJ++;
                }
            }

            // Three or more matches return early with a trailing 1, so the command at 149 is never
            // sent on this path.
            if ( numOfJ > 2 && errorStatus.equals( OMSMNotification.A_B_C_D( "" ) )) {
                return OMSMNotification.A_B_C_D("") + systemName + OMSMNotification.A_B_C_D("") + systemSecurity + OMSMNotification.A_B_C_D("") + fromNextWhichTab + OMSMNotification.A_B_C_D("") + selectedRAIDLevel + OMSMNotification.A_B_C_D("") + capacityAllPDs + OMSMNotification.A_B_C_D("") + capacUnit + OMSMNotification.A_B_C_D("") + selectedPDsForThisRaid + OMSMNotification.A_B_C_D("") + selectedPDsForSpanedRaid + OMSMNotification.A_B_C_D("") + 1;
            }
        }


        // start transaction
        if( errorStatus.equals(OMSMNotification.A_B_C_D("")) && capacOnThisSv.equals(OMSMNotification.A_B_C_D("")) ) {
              // Third command: it carries the tab and both PD selections as well as the system
              // name.
              newArgv = new String[] { OMSMNotification.A_B_C_D(""), OMSMNotification.A_B_C_D("") + systemName, OMSMNotification.A_B_C_D("") + fromNextWhichTab, OMSMNotification.A_B_C_D("") + selectedPDsForThisRaid, OMSMNotification.A_B_C_D("") + selectedPDsForSpanedRaid };
              newArgv = new OMSMUtils().AddInfoToargv(request, newArgv);
              final String retString2 = sendCmdToDA( OMSMNotification.A_B_C_D(""), newArgv );
              // A missing node leaves null, which is replaced so the equals test at 170 cannot
              // throw.
              release_SessionLock = new OMSMUtils().queryNodeNameValue( retString2, OMSMNotification.A_B_C_D(""), 0 );
              if( release_SessionLock == null ){
                  release_SessionLock = OMSMNotification.A_B_C_D("");
              }
          }


        // Once this branch is entered it always returns, through one of two strings that differ
        // only in the last field.
        if( errorStatus.equals(OMSMNotification.A_B_C_D("")) && fromNextWhichTab.equals(OMSMNotification.A_B_C_D("")) && capacOnThisSv.equals(OMSMNotification.A_B_C_D("")) ) {
            _logger.write( 9, OMSMNotification.A_B_C_D("") );

            if( sessionLock ){
                // A locked session overrides the creatingVD value taken from the request.
                creatingVD = OMSMNotification.A_B_C_D("");
            }

            if ( numOfJ > 2 && sharedForPDs.equals(OMSMNotification.A_B_C_D("")) ) {
                // Fields here come in the order unit, RAID level, capacity, which differs from the
                // returns at 140, 175 and 179.
                return OMSMNotification.A_B_C_D("") + systemName + OMSMNotification.A_B_C_D("") + systemSecurity + OMSMNotification.A_B_C_D("") + fromNextWhichTab + OMSMNotification.A_B_C_D("") + capacUnit + OMSMNotification.A_B_C_D("") + selectedRAIDLevel + OMSMNotification.A_B_C_D("") + capacityAllPDs + OMSMNotification.A_B_C_D("") + errorStatus + OMSMNotification.A_B_C_D("") + selectedPDsForThisRaid + OMSMNotification.A_B_C_D("") + selectedPDsForSpanedRaid + OMSMNotification.A_B_C_D("") + 1;
            }
            return OMSMNotification.A_B_C_D("") + systemName + OMSMNotification.A_B_C_D("") + systemSecurity + OMSMNotification.A_B_C_D("") + fromNextWhichTab + OMSMNotification.A_B_C_D("") + capacUnit + OMSMNotification.A_B_C_D("") + selectedRAIDLevel + OMSMNotification.A_B_C_D("") + capacityAllPDs + OMSMNotification.A_B_C_D("") + errorStatus + OMSMNotification.A_B_C_D("") + selectedPDsForThisRaid + OMSMNotification.A_B_C_D("") + selectedPDsForSpanedRaid + OMSMNotification.A_B_C_D("") + creatingVD;
        }

        // && binds tighter than ||, so this reads as (capacOnThisSv and fromNextWhichTab both
        // match) or release_SessionLock differs from its marker.
        if( capacOnThisSv.equals(OMSMNotification.A_B_C_D("")) && fromNextWhichTab.equals(OMSMNotification.A_B_C_D("")) || !release_SessionLock.equals(OMSMNotification.A_B_C_D("")) ) {
            return OMSMNotification.A_B_C_D("") + systemName + OMSMNotification.A_B_C_D("") + systemSecurity + OMSMNotification.A_B_C_D("") + fromNextWhichTab + OMSMNotification.A_B_C_D("") + capacUnit + OMSMNotification.A_B_C_D("") + capacOnThisSv + OMSMNotification.A_B_C_D("") + release_SessionLock;
        }

        // needCheckTran is returned only here, when creatingVD differs from the marker and the
        // session was not locked.
        if ( !creatingVD.equals( OMSMNotification.A_B_C_D( "" ) ) && !sessionLock ) {
            return OMSMNotification.A_B_C_D("") + systemName + OMSMNotification.A_B_C_D("") + systemSecurity + OMSMNotification.A_B_C_D("") + fromNextWhichTab + OMSMNotification.A_B_C_D("") + selectedRAIDLevel + OMSMNotification.A_B_C_D("") + capacityAllPDs + OMSMNotification.A_B_C_D("") + capacUnit + OMSMNotification.A_B_C_D("") + selectedPDsForThisRaid + OMSMNotification.A_B_C_D("") + selectedPDsForSpanedRaid + OMSMNotification.A_B_C_D("") + needCheckTran;
        }


        // Fallback when no earlier branch returned: the same fields as at 175, but ending with
        // errorStatus.
        return OMSMNotification.A_B_C_D("") + systemName + OMSMNotification.A_B_C_D("") + systemSecurity + OMSMNotification.A_B_C_D("") + fromNextWhichTab + OMSMNotification.A_B_C_D("") + selectedRAIDLevel + OMSMNotification.A_B_C_D("") + capacityAllPDs + OMSMNotification.A_B_C_D("") + capacUnit + OMSMNotification.A_B_C_D("") + selectedPDsForThisRaid + OMSMNotification.A_B_C_D("") + selectedPDsForSpanedRaid + OMSMNotification.A_B_C_D("") + errorStatus;
    }


    @Override
    public String getXMLStringFromWebPlugin(HttpServletRequest req) {
        // Always returns null, so this plugin supplies no XML.
        return null; // nothing to do...
    }
}
