/*
 * Static pass-throughs to WalletPaths in the same package, giving tests outside it a way to read a
 * user's balance and to mark an order paid on the server.
 */
package server;

/**
 * The tests' access to the wallet of the app server replacement: a user's balance, and the billing side's
 * "paid" for an order paid from outside (Alipay, WeChat), which nothing the app reaches can give.
 */
public final class WalletAccess {
    private WalletAccess() {
    }

    public static double balance(AppServer server, long uid) {
        return WalletPaths.balance(server, uid);
    }

    public static void setPaid(AppServer server, String orderId) {
        WalletPaths.setPaid(server, orderId);
    }
}
