/*
 * Forwards to AnalyticsReporter.sendStats and adds no checks or logic of its own.
 */
package com.sydarex.bombercat;

/**
 * The other name of AnalyticsReporter's upload: sendPlayerStats is its sendStats.
 */
class InternetChores {

    static void sendPlayerStats() {
        AnalyticsReporter.sendStats();
    }
}
