/*
 * Part of the app server replacement (see AppServer): finding people and friends.
 */
package server;

class FriendPaths {
    static void register(final AppServer server) {
    }
}
