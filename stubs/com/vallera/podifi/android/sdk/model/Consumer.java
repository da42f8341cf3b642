// Stand-in for the Podifi SDK (not available here): a consumer account.
package com.vallera.podifi.android.sdk.model;

import java.io.Serializable;

public class Consumer implements Serializable {
    public String userName;
    public String email;
    public String password;
    public String phone;
    public String name;
    public String siteKey;
    public String country;
    public String membershipNumber;
    public String deviceId;

    public static class Builder {
        private final Consumer consumer = new Consumer();

        public Builder setUserName(String userName) {
            consumer.userName = userName;
            return this;
        }

        public Builder setEmail(String email) {
            consumer.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            consumer.password = password;
            return this;
        }

        public Consumer build() {
            return consumer;
        }
    }
}
