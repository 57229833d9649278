/*
 * Names a socket with a numeric id. toString renders the pair as name<id>, for example conn<7>.
 */
package rpc;

public final class SocketEntry {
    public final long id;
    public final String name;

    public SocketEntry(final String name, final long id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String toString() {
        return this.name + "<" + this.id + ">";
    }
}
