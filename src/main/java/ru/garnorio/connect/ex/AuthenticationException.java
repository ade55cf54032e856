/*
 * Checked exception holding only a message; Main catches it to end the session.
 */
package ru.garnorio.connect.ex;

public class AuthenticationException extends Exception {

    public AuthenticationException(String message)
    {
        super(message);
    }
}
