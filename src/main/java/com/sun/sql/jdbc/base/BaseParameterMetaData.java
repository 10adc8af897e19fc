package com.sun.sql.jdbc.base;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Exposes ParameterMetaData over a BaseParameters. JDBC indexes start at 1, so each getter
 * subtracts 1 before calling getParameterInfo.
 */
public class BaseParameterMetaData implements ParameterMetaData
{
    private static String footprint =
        "$Revision:   3.1.1.0  $";

    BaseParameters parameters;

    public BaseParameterMetaData(BaseParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * With no parameters set, every getter throws NullPointerException.
     */
    public BaseParameterMetaData() {}

    //----------------------------------------------------------------------
    // First, a variety of minor information about the parameters

    /**
     * How many parameters?
     * @return the number of parameters
     * @exception SQLException
     */
    public int getParameterCount() throws SQLException {
        // This is the number of parameter slots, which counts every slot whether or not it is
        // bound.
        return parameters.count();
    }

    /**
     * Is a parameter nullable?
     *
     * @param parameterIndex the first parameter is 1, the second is 2,
     * ...
     * @return the nullability status of the given parameter; one of
     * ParameterMetaData.parameterNoNulls,
     * ParameterMetaData.parameterNullable or
     * ParameterMetaData.parameterNullableUnknown
     * @exception SQLException if a database-access error occurs
     */
    public int isNullable(int parameterIndex) throws SQLException {
        // Index 0 or one past the last slot becomes out of range after the -1 and is rejected by
        // getParameterInfo. A slot with no info gives error 6088.
        return parameters.getParameterInfo(parameterIndex-1).nullable;
    }

    /**
     * Is a parameter a signed number?
     *
     * @param parameterIndex the first parameter is 1, the second is 2,
     * ...
     * @return true if signed
     * @exception SQLException if a database-access error occurs
     */
    public boolean isSigned(int parameterIndex) throws SQLException {
        return parameters.getParameterInfo(parameterIndex-1).signed;
    }

    /**
     * What is the precision of a parameter?
     *
     * @param parameterIndex the first parameter is 1, the second is 2,
     * ...
     * @return the precision
     * @exception SQLException if a database-access error occurs
     */
    public int getPrecision(int parameterIndex) throws SQLException {
        return parameters.getParameterInfo(parameterIndex-1).precision;
    }

    /**
     * What is the scale of a parameter?
     *
     * @param parameterIndex the first parameter is 1, the second is 2,
     * ...
     * @return the scale
     * @exception SQLException if a database-access error occurs
     */
    public int getScale(int parameterIndex) throws SQLException {
        return parameters.getParameterInfo(parameterIndex-1).scale;
    }

    /**
     * What is the SQL type of a parameter?
     *
     * @param parameterIndex the first parameter is 1, the second is 2,
     * ...
     * @return the SQL type code
     * @exception SQLException if a database-access error occurs
     * @see java.sql.Types
     */
    public int getParameterType(int parameterIndex) throws SQLException {
        return parameters.getParameterInfo(parameterIndex-1).sqlType;
    }
    
    /**
     * Retrieves the designated parameter's database-specific type name.
     *
     * @param parameterIndex the first parameter is 1, the second is 2,
     * ...
     * @return type the name used by the database. If the parameter
     * type is a user-defined type, then a fully-qualified type name is
     * returned
     * @exception SQLException if a database-access error occurs
     */
    public String
    getParameterTypeName(int parameterIndex) throws SQLException {
        return parameters.getParameterInfo(parameterIndex-1).nativeTypeName;
    }
    
    /**
     * Retrieves the fully-qualified name of the Java class whose instances
     * should be passed to the method <code>PreparedStatement.setObject</code>.
     *
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @return the fully-qualified name of the class in the Java programming
     *         language that would be used by the method
     * 		   <code>PreparedStatement.setObject</code> to set the value
     * 		   in the specified parameter. This is the class name used
     * 		   for custom mapping.
     * @exception SQLException if a database access error occurs
     */
    public String getParameterClassName(int parameterIndex) throws SQLException {
        return parameters.getParameterInfo(parameterIndex-1).typeClassName;
    }

    /**
     * Retrieves the designated parameter's mode.
     *
     * @param parameterIndex the first parameter is 1, the second is 2,
     * ...
     * @return mode of the parameter; one of
     * ParameterMetaData.parameterModeIn,
     * ParameterMetaData.parameterModeOut, ParameterMetaData.
     * parameterModeInOut, or ParameterMetaData.parameterModeUnknown.
     * @exception SQLException if a database-access error occurs
     */
    public int getParameterMode(int parameterIndex) throws SQLException {
        // Returns the stored mode field as it is. No mapping to the ParameterMetaData constants is
        // done here.
        return parameters.getParameterInfo(parameterIndex-1).mode;
    }

    /**
     * Returns this object as the given interface.
     *
     * @exception SQLException if this object does not implement it
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (!iface.isInstance(this)) {
            throw new SQLException("Not a wrapper for " + iface.getName());
        }
        return iface.cast(this);
    }

    /**
     * Does this object implement the given interface?
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}
