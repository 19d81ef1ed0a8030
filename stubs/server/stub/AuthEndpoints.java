/* Stand-in backend: the user service's endpoints (token, password expiry, block status, ...). */
package stub;

class AuthEndpoints {
    static void register(StubServer s) {
    }
}
