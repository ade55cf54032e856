/*
 * Speaks RCON to the server named in rcon.properties in the user's home. setConnect opens the
 * socket and authenticates, sendCommand runs a command and prints the reply text, and reload
 * reconnects. All traffic goes through send, which writes one request and reads one reply on the
 * shared socket, so setConnect must run first.
 */
package ru.garnorio.rcon;

import java.io.DataInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import ru.garnorio.connect.ex.AuthenticationException;
import ru.garnorio.connect.ex.MalformedPacketException;

/**
 * RCON client for the server in rcon.properties in the user's home.
 */
public class Connect {
    private Socket socket;

    public void setConnect() throws IOException, AuthenticationException {
        final Properties config = new Properties();
        try (final FileReader reader = new FileReader(System.getProperty("user.home") + "/rcon.properties")) {
            config.load(reader);
        }
        socket = new Socket(config.getProperty("host"), Integer.parseInt(config.getProperty("port")));
        // The reply's first int is its request id, and the server puts -1 there when it rejects
        // the password.
        if (send(3, config.getProperty("password")).getInt() == -1) {
            throw new AuthenticationException("Wrong RCON password");
        }
    }

    public void sendCommand(String command) throws IOException {
        final ByteBuffer answer = send(2, command);
        // The reply holds id and type (8 bytes), then the text, then two zero bytes, so the text
        // is capacity minus 10 bytes from offset 8.
        System.out.println(new String(answer.array(), 8, answer.capacity() - 10, StandardCharsets.UTF_8));
    }

    public void reload() throws IOException, AuthenticationException {
        socket.close();
        setConnect();
    }

    // Packet: length of the rest, request id, type, payload, two zero bytes; ints little-endian.
    private ByteBuffer send(int type, String payload) throws IOException {
        final byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
        socket.getOutputStream().write(ByteBuffer.allocate(14 + bytes.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(10 + bytes.length).putInt(1).putInt(type).put(bytes).putShort((short) 0).array());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        // readInt reads big-endian, so the bytes are reversed to get the little-endian length.
        final int length = Integer.reverseBytes(in.readInt());
        // A shorter reply can't hold id, type and terminator, and the text length in sendCommand
        // would go negative.
        if (length < 10) {
            throw new MalformedPacketException("Packet length " + length);
        }
        final byte[] answer = new byte[length];
        in.readFully(answer);
        return ByteBuffer.wrap(answer).order(ByteOrder.LITTLE_ENDIAN);
    }
}
