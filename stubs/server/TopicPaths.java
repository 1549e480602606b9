/*
 * Part of the app server replacement (see AppServer): topics, circles, the love wall and comments.
 */
package server;

class TopicPaths {
    static void register(final AppServer server) {
    }
}
