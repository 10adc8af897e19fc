/*
 * Holds one parameter's metadata as public fields, read back by BaseParameterMetaData; setType
 * fills precision, scale and Java class name from BaseData's defaults for the SQL type.
 */
package com.sun.sql.jdbc.base;

public class BaseParameterInfo
{
    private static String footprint =
        "$Revision:   3.1.4.0  $";

    public int sqlType;
    
    public int mode;
    
    public int nullable;
    
    public boolean signed;
    
    public int precision;

    public int scale;

    public String nativeTypeName;
    
    public String typeClassName;

    public void setType(int sqlType) {
        this.sqlType = sqlType;

        int[] info = BaseData.getInfoForSQLType(sqlType);

        // A -1 entry means no default for this type, so any precision or scale set earlier is
        // kept.
        if (info[1] != -1) {
            precision = info[1];
        }

        if (info[2] != -1) {
            scale = info[2];
        }
        
        typeClassName = BaseData.mapJDBCTypeToJavaObjectTypeName(sqlType);
    }
}
