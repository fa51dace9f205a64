/*
 * Turns the --input argument text into a File without checking that it exists.
 */
package org.Zalvarex;

import com.beust.jcommander.IStringConverter;

import java.io.File;

public class FileConverter implements IStringConverter<File> {
    @Override
    public File convert(String s)  {
        return new File(s);
    }
}
