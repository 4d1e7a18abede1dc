// Stand-in book server: shared book stacks and their orders.
package server;

class Stacks {

    static void register(BookServer s) {
    }
}
