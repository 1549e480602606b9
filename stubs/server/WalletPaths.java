/*
 * Part of the app server replacement (see AppServer): the wallet, payment, honey and red bags.
 */
package server;

class WalletPaths {
    static void register(final AppServer server) {
    }
}
