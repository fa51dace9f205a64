/*
 * Declares the command-line options that JCommander fills in before Main reads them through the
 * generated getters. Input path, input type and operations are required, so parsing fails when any
 * is missing; output path and thread count stay null when omitted.
 */
package org.Zalvarex;

import com.beust.jcommander.Parameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class Args
{

    @Parameter(
            names={"--input"},
            description="Input file path",
            converter = FileConverter.class,
            required=true
    )
    @Getter
    private File inputFile;

    /**
     * Main.getType maps "int" to Integer and "double" to Double in any letter case; every other
     * value is handled as text.
     */
    @Parameter(
            names = {"--inputtype"},
            description = "Inputs type",
            required = true,
            validateWith = InputTypeValidator.class
    )
    @Getter
    private String inputType;

    /**
     * Takes one or more values after the flag; each value passes through OperationValidator, and
     * Main later trims and lowercases every entry.
     */
    @Parameter(
            names = {"--operations"},
            description = "Operations To Be Implemented",
            required = true,
            variableArity = true,
            validateWith = OperationValidator.class
    )
    @Getter
    private List<String> operations = new ArrayList<>();

    /**
     * Boxed Integer, so it is null rather than zero when the flag is absent.
     */
    @Parameter(
            names = {"--threads"},
            description = "Number Of Threads",
            required = false
    )
    @Getter
    private Integer threads;

    /**
     * When null or empty, Main prints results to standard output instead.
     */
    @Parameter(
            names = {"--output"},
            description = "Output file path",
            required = false
    )
    @Getter
    private String outFile;


}
