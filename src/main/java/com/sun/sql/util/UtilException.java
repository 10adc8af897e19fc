package com.sun.sql.util;

/**
 * A checked exception of the utility classes.
 */
public class UtilException extends Exception
{
    public UtilException(String message)
    {
        // Only the message is kept; no cause is attached.
        super(message);
    }
}
