/*
 * Part of the app server replacement (see AppServer): orders and delivery addresses.
 */
package server;

class OrderPaths {
    static void register(final AppServer server) {
    }
}
