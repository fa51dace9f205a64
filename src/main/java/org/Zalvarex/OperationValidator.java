/*
 * Checks each --operations value by splitting it on commas and accepting only reverse, capitalize
 * or neg, compared trimmed and ignoring case.
 */
package org.Zalvarex;

import com.beust.jcommander.IParameterValidator;
import com.beust.jcommander.ParameterException;

public class OperationValidator implements IParameterValidator {

    @Override
    public void validate(String name, String value) throws ParameterException {
        for ( String operation : value.split(",") ) {
            if ( operation.trim().equalsIgnoreCase("capitalize") ||  operation.trim().equalsIgnoreCase("neg") || operation.trim().equalsIgnoreCase("reverse")) {
                continue;
            } else {
                // An empty value splits into one empty piece and lands here; the message shows the
                // piece untrimmed.
                throw new ParameterException(String.format("Invalid operation '%s'. Allowed: reverse, capitalize, neg", operation));
            }
        }
    }

}
