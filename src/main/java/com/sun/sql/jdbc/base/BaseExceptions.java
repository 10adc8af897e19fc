package com.sun.sql.jdbc.base;

import java.sql.SQLException;

/**
 * Builds the SQLExceptions of the driver. The error number is the vendor code, and the message
 * is kept here for each number in use.
 */
public class BaseExceptions
{
    public SQLException getException(int errorNumber)
    {
        // HY000 is the general-error SQLState, used when the caller gives none.
        return getException(errorNumber, "HY000");
    }

    public SQLException getException(int errorNumber, String sqlState)
    {
        String message;
        switch (errorNumber) {
        case 6010:
            message = "Parameter index out of range.";
            break;
        case 6022:
            message = "Unsupported data conversion.";
            break;
        case 6088:
            message = "No description has been set for the parameter.";
            break;
        default:
            // Unknown numbers still build an exception, with the number in the message.
            message = "Error " + errorNumber + ".";
        }
        // getErrorCode returns errorNumber.
        return new SQLException(message, sqlState, errorNumber);
    }
}
