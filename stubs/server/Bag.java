// Stand-in book server: the book bag, order confirmation, delivery, addresses, contacts and pick-up points.
package server;

class Bag {

    static void register(BookServer s) {
    }
}
