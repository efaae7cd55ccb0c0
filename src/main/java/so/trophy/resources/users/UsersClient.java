/*
 * Holds the shared ClientOptions for user calls; it sends no requests itself.
 */
package so.trophy.resources.users;

import so.trophy.core.ClientOptions;

public class UsersClient {
    protected final ClientOptions clientOptions;

    public UsersClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }
}
