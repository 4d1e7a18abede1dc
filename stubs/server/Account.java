// Stand-in book server: the account methods (login, register, verification codes, passwords, phone, profile, feedback).
package server;

class Account {

    static void register(BookServer s) {
    }
}
