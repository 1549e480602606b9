/*
 * Part of the app server replacement (see AppServer): messages (friend requests, topic notices, system messages).
 */
package server;

class MessagePaths {
    static void register(final AppServer server) {
    }
}
