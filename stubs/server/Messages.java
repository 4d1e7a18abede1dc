// Stand-in book server: message sessions and messages.
package server;

class Messages {

    static void register(BookServer s) {
    }
}
