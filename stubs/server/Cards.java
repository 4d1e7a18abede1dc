// Stand-in book server: library cards.
package server;

class Cards {

    static void register(BookServer s) {
    }
}
