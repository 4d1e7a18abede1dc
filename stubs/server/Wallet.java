// Stand-in book server: wallet, points and membership.
package server;

class Wallet {

    static void register(BookServer s) {
    }
}
