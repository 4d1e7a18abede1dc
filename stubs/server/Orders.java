// Stand-in book server: borrow orders, logistics, my borrowing and courier returns.
package server;

class Orders {

    static void register(BookServer s) {
    }
}
