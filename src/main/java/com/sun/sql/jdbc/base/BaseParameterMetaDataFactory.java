/*
 * Builds the ParameterMetaData view over a parameter set; each call returns a new
 * BaseParameterMetaData.
 */
package com.sun.sql.jdbc.base;

import java.sql.ParameterMetaData;

public final class BaseParameterMetaDataFactory
{
    private static String footprint =
        "$Revision:   3.0.4.0  $";

    static ParameterMetaData getMetaData(BaseParameters parameters) {
        return new BaseParameterMetaData(parameters);
    }
}
