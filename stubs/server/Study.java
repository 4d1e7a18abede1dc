// Stand-in book server: studies (personal shelves) and following.
package server;

class Study {

    static void register(BookServer s) {
    }
}
