/*
 * Runs Main end to end in a child JVM against a Python RCON stub, with a temporary home directory
 * holding rcon.properties, and checks its combined output.
 */
package ru.garnorio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class MainTest {

    private static String run(String password, String input) throws Exception {
        final Process server = new ProcessBuilder("python3", "stubs/rcon_server.py", "secret", "0").start();
        try {
            final Path home = Files.createTempDirectory("home");
            // The stub's first line of output is taken as the port.
            Files.writeString(home.resolve("rcon.properties"), "host=localhost\nport=" + server.inputReader().readLine() + "\npassword=" + password);
            final Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
                    "-cp", System.getProperty("java.class.path"), "ru.garnorio.Main").redirectErrorStream(true).start();
            // All input is written and stdin is closed before reading, so Main gets end of input
            // after the last line.
            main.getOutputStream().write(input.getBytes());
            main.getOutputStream().close();
            return new String(main.getInputStream().readAllBytes());
        } finally {
            server.destroy();
        }
    }

    @Test
    public void sessionRunsCommandsReconnectsAndExits() throws Exception {
        // The output must show these steps in order, and the command after exit must never appear.
        final String output = run("secret", "list\n\nreconnect\nsay hi\nexit\nsay late\n");
        assertTrue(output.matches("(?s).*Ran list.*Reload complete!.*Ran say hi.*Good Luck!.*"));
        assertFalse(output.contains("late"));
    }

    @Test
    public void wrongPasswordEndsTheProgram() throws Exception {
        assertTrue(run("wrong", "").contains("AuthenticationException"));
    }
}
