/*
 * An IOException subtype, so Main's IOException handler also catches and prints it.
 */
package ru.garnorio.connect.ex;

import java.io.IOException;

public class MalformedPacketException extends IOException {

    public MalformedPacketException(String message)
    {
        super(message);
    }
}
