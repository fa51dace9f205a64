/*
 * Rejects any --inputtype value other than string, int or double, ignoring letter case, so "INT"
 * passes.
 */
package org.Zalvarex;

import com.beust.jcommander.IParameterValidator;
import com.beust.jcommander.ParameterException;

public class InputTypeValidator implements IParameterValidator {

    @Override
    public void validate(String name, String value) throws ParameterException {

        if (!(value.equalsIgnoreCase("string") || value.equalsIgnoreCase("int") || value.equalsIgnoreCase("double"))) {
            // Throwing ParameterException makes JCommander abort parsing with this message.
            throw new ParameterException(name + " Should be int, string or double but instead found " + value );
        } else {
            return;
        }
    }
}
