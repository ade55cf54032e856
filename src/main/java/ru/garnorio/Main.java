/*
 * Runs an interactive console that reads commands from standard input and passes each one to a
 * Connect object, after constructing Color and calling setConnect. Lines are read until "exit" or
 * end of input. "reconnect" calls reload instead of sending anything, and blank lines only print
 * an empty line. An IOException or AuthenticationException from setup or the loop ends the program
 * with the error printed to standard error.
 */
package ru.garnorio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Scanner;

import ru.garnorio.color.Color;
import ru.garnorio.connect.ex.AuthenticationException;
import ru.garnorio.rcon.Connect;

public class Main {
    public static void main(String[] args) {
        new Color();

        System.out.println(Charset.defaultCharset());

        // Try-with-resources closes the reader, and with it System.in, when the loop breaks or an
        // exception escapes.
        try (final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, Charset.defaultCharset()))) {
            final Connect connect = new Connect();
            connect.setConnect();

            final Scanner scanner = new Scanner(reader);
            System.out.println("\u001b[0;32m" + "Config is here: " + System.getProperty("user.home") + " !" + "\u001b[0m" + "\n") ;
            System.out.println("\u001b[0;36m" + "------------------------------------------------------------------------");
            while (true) {
                System.out.println("\u001b[0;34m" + "Input Command: ");
                // End of input is treated as "exit", so piped input stops the loop instead of
                // making nextLine throw.
                String command = scanner.hasNextLine() ? scanner.nextLine() : "exit";
                // Only an empty line or a single space is skipped; other whitespace, such as two
                // spaces, reaches sendCommand.
                if (command.isEmpty() || command.equalsIgnoreCase(" ") || command.equalsIgnoreCase("")){
                    System.out.println("");
                } else {
                    System.out.println("\u001b[0;36m" + "------------------------------------------------------------------------\n");
                    System.out.println("\u001b[0m" + "Command: " + command + "\n");

                    System.out.println("\u001b[0;36m" + "------------------------------------------------------------------------");
                    // Matching ignores case, so "EXIT" or "Reconnect" are handled locally and
                    // never sent.
                    if (command.equalsIgnoreCase("exit")){
                        System.out.println("Good Luck!");
                        break;
                    }
                    if (command.equalsIgnoreCase("reconnect")){
                        connect.reload();
                        System.out.println("\u001b[1;33m" + "Reload complete!");
                        continue;
                    }

                    connect.sendCommand(command);
                }
            }
        } catch (IOException | AuthenticationException e) {
            System.err.println(e);
        }
    }
}
