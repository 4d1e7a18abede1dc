// Stand-in book server: donated books.
package server;

class Donate {

    static void register(BookServer s) {
    }
}
