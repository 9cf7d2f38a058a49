// Stand-in for Firebase instance id (plain stand-in: no Firebase service is reached): an id and its token.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
