package ru.garnorio.color;

import org.fusesource.jansi.AnsiConsole;

/**
 * Lets the console show Main's ANSI colours, and strips them when the output is not a terminal.
 */
public class Color {

    public Color()
    {
        AnsiConsole.systemInstall();
    }
}
