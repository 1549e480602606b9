/*
 * Part of the app server replacement (see AppServer): clubs.
 */
package server;

class ClubPaths {
    static void register(final AppServer server) {
    }
}
