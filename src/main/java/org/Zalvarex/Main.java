/*
 * Parses the arguments, then reads every line of the input file, counting each line in the shared
 * Statistics and queueing the non-blank ones. Queued lines are converted by input type and
 * transformed by the chosen operations: neg for numbers, reverse then capitalize for text. Each
 * result goes to the output file when one could be opened, otherwise to the console, and a
 * processed/unique line summary ends the run.
 */
package org.Zalvarex;

import com.beust.jcommander.JCommander;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Scanner;

public class Main
{



    /**
     * Converts text to the requested boxed type through Class.cast; for example ("42",
     * Integer.class) gives 42, while ("4.2", Integer.class) throws IllegalArgumentException;
     * classes other than String, Integer and Double throw UnsupportedOperationException.
     */
    public static <T> T typeTransform(String input, Class<T> requiredType) {
        if (requiredType == String.class) {
            return requiredType.cast(input);
        } else if (requiredType == Integer.class) {
            try {
                return requiredType.cast(Integer.parseInt(input));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid integer value: " + input);
            }
        } else if (requiredType == Double.class) {
            try {
                return requiredType.cast(Double.parseDouble(input));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid double value: " + input);
            }
        } else {
            throw new UnsupportedOperationException("Type not supported: " + requiredType);
        }
    }

    /**
     * Letter case is ignored, so "Int" is Integer; an unrecognised type falls back to String.
     */
    public static Class <?> getType (String input) {

        if (input.equalsIgnoreCase("int")) {
            return Integer.class;
        } else if (input.equalsIgnoreCase("double")){
            return Double.class;
        } else {
            return String.class;
        }
    }

    public static void main(String[] args) throws IOException {
        Args arguments = new Args();
        JCommander.newBuilder().addObject(arguments).build().parse(args);

        //These lines should be processed accordingly to the type we have
        Queue <String> linesQueue = new LinkedList<>();

        StringBuilder stringBuilder= new StringBuilder() ;
        // Writing to a file requires a non-empty --output value; this flag also decides where each
        // result line goes.
        boolean createOutputFile = arguments.getOutFile() != null && !arguments.getOutFile().isEmpty();
        FileWriter outputFile = null;
        if (createOutputFile) {
            try {
                outputFile = new FileWriter(arguments.getOutFile());
            } catch (IOException e) {
                System.out.println("An error occurred.");
                e.printStackTrace();
                // When the file cannot be opened, the program keeps running and falls back to
                // console output.
                createOutputFile = false;
            }
        }
        // The writer exists only when the file opened; every later use of it is guarded by
        // createOutputFile or a null check.
        PrintWriter outputWriter = outputFile != null ? new PrintWriter(outputFile) : null;

        Statistics statistics = Statistics.getInstance();
        Class inputType = getType(arguments.getInputType());

        // Operations act trimmed and in lower case, as the validator accepts them.
        List<String > operations = arguments.getOperations().stream().map(operation -> operation.trim().toLowerCase(Locale.ROOT)).toList();

        // The writer is closed even when reading or parsing fails, so results already written are kept.
        try {
            String line;
            //Reading the file
            try (Scanner scanner = new Scanner(arguments.getInputFile())) {
                while (scanner.hasNextLine()) {
                    line = scanner.nextLine();
                    // Every line is counted, blank ones included, before blank lines are dropped;
                    // for the lines "a", "" and "a" the summary reports 3 lines, 2 of them unique.
                    statistics.updateStatisticsWithLine(line);
                    // Process the line here
                    if (line.trim().isEmpty()) {
                        continue;
                    } else {
                        linesQueue.add(line);
                    }
                }
            }



            // A line that does not parse as the chosen number type throws NumberFormatException
            // here, ending the loop; Integer.parseInt also rejects surrounding spaces, while
            // Double.parseDouble ignores them.
            while (!linesQueue.isEmpty()) {


                //Handling First if Input Type is integer
                if ( inputType == Integer.class) {

                    //Check the operation to be done on the numbers, as well as output options.
                    int integerOutput = Integer.parseInt(linesQueue.remove());
                    // Integer input honours only "neg".
                    if ( operations.contains("neg")) {
                        // Negating Integer.MIN_VALUE wraps back to Integer.MIN_VALUE.
                        integerOutput = -integerOutput;
                    }

                    if (createOutputFile) {
                        outputWriter.println(integerOutput);
                    } else {
                        System.out.println(integerOutput);
                    }
                } else if (inputType == Double.class) {
                    double doubleOutput = Double.parseDouble(linesQueue.remove());
                    //Handling Second if Input type is double
                    if (operations.contains("neg")) {
                        doubleOutput = -doubleOutput;
                    }
                    if (createOutputFile) {
                        outputWriter.println(doubleOutput);
                    } else {
                        System.out.println(doubleOutput);
                    }

                }
                else {
                    String stringOutput = linesQueue.remove();

                    if (operations.contains("reverse")) {
                        // The builder is shared across lines, so it must be cleared before each
                        // reversal or earlier lines would be prepended.
                        stringBuilder.setLength(0);
                        for (int i = stringOutput.length()-1; i >=0  ; i--) {

                            // Append the character to the StringBuilder
                            stringBuilder.append(stringOutput.charAt(i));
                        }

                        // Convert the StringBuilder to a String
                        stringOutput = stringBuilder.toString();

                    }

                    // Runs after reverse, so "abc" with both operations becomes "CBA".
                    if (operations.contains("capitalize")) {
                        stringOutput = stringOutput.toUpperCase();
                    }

                    if (createOutputFile) {
                        outputWriter.println(stringOutput);
                    } else {
                        System.out.println(stringOutput);
                    }

                }
            }

            if ( createOutputFile ) {
                // The file gets the summary as its last line, while the console copy below is
                // printed in every case.
                outputWriter.println(String.format("Processed %d lines (%d of which were unique)", Statistics.getInstance().getNoOfLinesRead(), Statistics.getInstance().getNoOfUniqueLines()));
            }
            System.out.println(String.format("Processed %d lines (%d of which were unique)", Statistics.getInstance().getNoOfLinesRead(), Statistics.getInstance().getNoOfUniqueLines()));
        } finally {
            if (outputWriter != null) {
                // Closing flushes the PrintWriter; without it buffered results may never reach the
                // file.
                outputWriter.close();
            }
        }
    }

}
