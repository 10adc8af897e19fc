/*
 * Stores a statement's bound parameters in two parallel arrays, one for inputs and one for
 * outputs, both sized once at construction and addressed by 1-based ordinal at index ordinal - 1.
 * The set methods fill slots, the get methods read them, and the clear methods wipe data and type
 * while leaving the objects in place, which is what haveMinimalBindings later inspects. A separate
 * 0-based array of BaseParameterInfo holds per-parameter metadata, filled by setParameterInfo and
 * read by getParameterInfo. The checked methods turn an out-of-range index into exception 6010
 * with SQLState 07009.
 */
package com.sun.sql.jdbc.base;

import java.sql.SQLException;

public class BaseParameters
{
    private static String footprint =
        "$Revision:   3.8.1.1  $";

    private BaseExceptions exceptions;

    // input parameters, indexed by ordinal - 1
    private BaseParameter parametersIn[];

    // output parameters, indexed by ordinal - 1
    private BaseParameter parametersOut[];

    BaseParameterInfo[] parameterMetaData;
    
    /**
     * Becomes true on any output set and is never reset here, not even by clearOutput.
     */
    boolean outputParamRegistered=false;
    
    public BaseParameters(int size, BaseExceptions be)
    {
        parametersIn = new BaseParameter[size];
        parametersOut = new BaseParameter[size];
        exceptions = be;
    }

    public BaseParameters (BaseParameters parameters, BaseExceptions be)
    {
        parametersIn = new BaseParameter[parameters.parametersIn.length];
        parametersOut = new BaseParameter[parameters.parametersOut.length];
        exceptions = be;
        
        // The metadata array is shared with the source, not copied.
        parameterMetaData = parameters.parameterMetaData;
       
        // Each non-null slot gets its own BaseParameter, so later in-place updates through set on
        // this copy leave the source's objects untouched.
        for (int i = 0; i < parametersIn.length; i++) {
            if (parameters.parametersIn[i] != null)
                parametersIn[i] = new BaseParameter(
                        parameters.parametersIn[i]);
            if (parameters.parametersOut[i] != null)
                parametersOut[i] = new BaseParameter(
                        parameters.parametersOut[i]);
        }
        
    }
    
    public void set(int ordinal, int paramDirection, int sqlType, int type,
                    Object data, int scale)
    throws SQLException
    {
        try {
            BaseParameter parameter = null;
            // Only input slots are reused in place, which keeps fields such as cal set earlier; an
            // output always gets a new object, and a direction other than DIR_IN or DIR_OUT builds
            // one that is stored nowhere.
            if (paramDirection == BaseParameter.DIR_IN) {
                parameter = parametersIn[ordinal - 1];
                if (parameter != null) {
                  // If already exists, update fields.
                  parameter.sqlType = sqlType;
                  parameter.type = type;
                  parameter.data = data;
                  parameter.scale = scale;
                } 
            }
            if (parameter == null) {
                // If new param, instantiate.
                parameter = new BaseParameter(sqlType, type, data, scale);
            }
            if (paramDirection == BaseParameter.DIR_IN) {
                parametersIn[ordinal - 1] = parameter;
            }
            else if (paramDirection == BaseParameter.DIR_OUT) {
                parametersOut[ordinal - 1] = parameter;
                outputParamRegistered = true;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reached for ordinal 0, a negative ordinal, or one above the size given at
            // construction.
            throw exceptions.getException(6010,
                                          "07009");
        }
    }

    /** Set up parameter and supplied values */
    public void set(int ordinal, int paramDirection, BaseParameter parameter)
    throws SQLException
    {
        try {
            // The caller's object is stored as is; passing null empties the slot.
            if (paramDirection == BaseParameter.DIR_IN) {
                parametersIn[ordinal - 1] = parameter;
            }
            else if (paramDirection == BaseParameter.DIR_OUT) {
                parametersOut[ordinal - 1] = parameter;
                outputParamRegistered = true;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw exceptions.getException(6010,
                                          "07009");
        }
    }

    /** Runs through parameters, and clears out data/type info */
    public void clearInput()
    {
        int     nparams;
        nparams = count();
        for (int ii = 0; ii < nparams; ii++) {
            if (parametersIn[ii] != null) {
                // The object stays in its slot with sqlType and scale intact, but type 0 makes
                // haveMinimalBindings treat it as unbound.
                parametersIn[ii].data = null;
                parametersIn[ii].type = 0;
            }
        }
    }

    /** Runs through parameters, and clears out data/type info */
    public void clearOutput()
    {
        int     nparams;
        nparams = count();
        for (int ii = 0; ii < nparams; ii++) {
            // The slot stays non-null, so haveMinimalBindings still counts it as a registered
            // output.
            if (parametersOut[ii] != null) {
                parametersOut[ii].data = null;
                parametersOut[ii].type = 0;
            }
        }
    }
    
    
    /**
     * Return number of parameters.
     */
    public int count()
    {
        // Both arrays are always created with the same length, so the input array's length is the
        // parameter count.
        return parametersIn.length;
    }

    /** get a given parameter */
    public BaseParameter get(int ordinal, int paramDirection)
	 throws SQLException
    {
        try {
            BaseParameter   param = null;
            
            // A direction other than DIR_IN or DIR_OUT, or an empty slot, yields null.
            if (paramDirection == BaseParameter.DIR_IN) {
                param = parametersIn[ordinal - 1];
            }
            else if (paramDirection == BaseParameter.DIR_OUT) {
                param = parametersOut[ordinal - 1];
            }
            
            return param;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw exceptions.getException(6010,
                                          "07009");
        }
    }

    /**
     * Return a given parameter with an ordinal value greater than zero
     */
    public BaseParameter getInput(int ordinal)
    {
        // No range check here, so a bad ordinal surfaces as ArrayIndexOutOfBoundsException.
        return parametersIn[ordinal-1];
    }

    /**
     * Return a given parameter with an ordinal value greater than zero
     */
    public BaseParameter getOutput(int ordinal)
    {
        return parametersOut[ordinal-1];
    }
    
    /**
     * Validate an ordinal value
     */
    boolean isValidOrdinal(int ordinal) {
        if (ordinal <= 0 || ordinal > count()) {
            return false;
        }
        return true;
    }

    /**
     * This method checks if the parameter objects have minimal bindings to
     * allow a query to execute. It returns true if every parameter has either
     * a typed input value or a registered output.
     * 
     * @return true if all parameters have minimal bindings
     */
    protected boolean haveMinimalBindings() {

        boolean result = true;    
        int count = count();
        int inCount = 0;
        int outCount = 0;

        // Count all parameters with evidence of life.
        for (int ii = 0; ii < count; ii++) {

            // Each index counts at most once, and an input counts only with a non-zero type. With
            // three parameters, inputs 1 and 2 typed and output 3 registered, 2 + 1 = 3 and the
            // result is true; clearing input 2 with no output there gives 1 + 1 < 3 and false.
            if (parametersIn[ii] != null && (parametersIn[ii].type != 0)) {
                inCount++;
            } else if (parametersOut[ii] != null) { 
                outCount++;
            }
        }

        // Verify parameter count.
        if ((inCount + outCount) < count) {
            result = false;
        }

        return result;
    }
    
    
    /**
     * Returns if any output parameters registered
     * 
     */
    protected boolean anyOutputParamsRegistered() {
        return outputParamRegistered;
    }
    
    public void setParameterInfo(int index, BaseParameterInfo pmd)
    {
        if (parameterMetaData == null) {
            // The array is created lazily on the first call, sized to the parameter count.
            parameterMetaData = new BaseParameterInfo[count()];
        }
        // The index here is 0-based, unlike the ordinals used by set and get.
        parameterMetaData[index] = pmd;
    }
    
    
    public BaseParameterInfo getParameterInfo(int ordinal) throws SQLException
    {
        try {
            // The argument is a 0-based index; BaseParameterMetaData passes its ordinal minus 1.
            // No array, an index past the end, or an empty entry all raise 6088, while a negative
            // index fails on the array access and is reported as 6010 below.
            if (parameterMetaData != null
                    && ordinal <= parameterMetaData.length - 1
                    && parameterMetaData[ordinal] != null) {
                return parameterMetaData[ordinal];
            }
            throw exceptions.getException(6088);
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw exceptions.getException(6010,
                                          "07009");
        }

    }
}
