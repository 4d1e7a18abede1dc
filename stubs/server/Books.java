// Stand-in book server: the methods for finding books (search, lists, detail, comments, holdings, collections).
package server;

class Books {

    static void register(BookServer s) {
    }
}
