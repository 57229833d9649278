/*
 * Creates the StoreClient lazily: the client stays null until ensureConfigured is first called,
 * and later calls keep the same instance.
 */
package clients;

import core.StoreClient;

public final class ClientProvider {
    public StoreClient client;

    public void ensureConfigured() {
        if (this.client == null) {
            this.client = new StoreClient();
        }
    }
}
