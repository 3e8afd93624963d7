// Stand-in for Firebase Authentication (not served here): the result of a sign-in or a registration.
package com.google.firebase.auth;

public interface AuthResult {
}
