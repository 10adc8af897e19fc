package com.sun.sql.util;

import java.nio.charset.Charset;

/**
 * The transliterator for one character set.
 */
public class UtilTransliterator
{
    private final Charset charset;

    /**
     * Private, so every instance comes from GetNewTransliterator, and each call builds a new one.
     */
    private UtilTransliterator(Charset charset)
    {
        this.charset = charset;
    }

    /**
     * Builds a new transliterator for a Java character set name. An unknown, illegal or null
     * name gives UtilException.
     */
    public static UtilTransliterator GetNewTransliterator(String charSetName)
        throws UtilException
    {
        try {
            // A null name throws IllegalArgumentException. A bad or unknown name throws a subclass
            // of it, so one catch covers all three.
            return new UtilTransliterator(Charset.forName(charSetName));
        } catch (IllegalArgumentException e) {
            throw new UtilException("Unsupported character set: " + charSetName);
        }
    }
}
