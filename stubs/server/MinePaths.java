/*
 * Part of the app server replacement (see AppServer): my data, tasks, rankings, blessings and flowers.
 */
package server;

class MinePaths {
    static void register(final AppServer server) {
    }
}
