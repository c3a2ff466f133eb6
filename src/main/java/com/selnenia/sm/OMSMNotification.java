package com.selnenia.sm;

public class OMSMNotification {

    // every literal of the plug-ins passes through here
    public static String A_B_C_D(final String text) {
        // Returns the text unchanged, so null stays null.
        return text;
    }
}
