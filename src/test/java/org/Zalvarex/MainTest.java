/*
 * Checks the command-line program end to end: each test writes lines to a temporary input file,
 * runs Main.main with options through the run helper, and compares what reached standard output or
 * an output file. The options set an input type (int, double or string), a list of operations
 * given as separate words or comma-separated, and an optional output path. The printed results
 * come in input order and can be followed by a summary line, which is why most checks look only at
 * a leading sublist. The last test calls Main's type helpers directly.
 */
package org.Zalvarex;

import com.beust.jcommander.ParameterException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MainTest
{
    /**
     * JUnit supplies a fresh temporary directory for each test, so files written by one test never
     * reach another.
     */
    @TempDir
    Path folder;

    /** Writes the lines to an input file, runs Main.main on it and returns what it printed, a line each. */
    private List<String> run(String lines, String... options) throws Exception {
        Path input = folder.resolve("input.txt");
        // Overwrites input.txt, so a second run within one test reads only its own lines.
        Files.writeString(input, lines);
        // The two extra slots hold --input and its path, placed ahead of the caller's options.
        String[] args = new String[options.length + 2];
        args[0] = "--input";
        args[1] = input.toString();
        System.arraycopy(options, 0, args, 2, options.length);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush is on, so each line main prints is in the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(args);
        } finally {
            // Restored in finally so a test that expects main to throw does not leave System.out
            // captured.
            System.setOut(out);
        }
        return printed.toString().lines().toList();
    }

    @Test
    void negatesIntegers() throws Exception {
        // The empty third line yields no result, so four input lines give three outputs.
        List<String> printed = run("1\n-2\n\n30\n", "--inputtype", "int", "--operations", "neg");
        assertEquals(List.of("-1", "2", "-30"), printed.subList(0, 3));
    }

    @Test
    void negatesDoubles() throws Exception {
        List<String> printed = run("1.5\n-2.25\n", "--inputtype", "double", "--operations", "neg");
        assertEquals(List.of("-1.5", "2.25"), printed.subList(0, 2));
    }

    @Test
    void reversesAndCapitalizesText() throws Exception {
        List<String> printed = run("abc\nHello\n", "--inputtype", "string", "--operations", "reverse", "capitalize");
        assertEquals(List.of("CBA", "OLLEH"), printed.subList(0, 2));
        // The same two operations given as one comma-separated argument.
        printed = run("abc\n", "--inputtype", "string", "--operations", "reverse,capitalize");
        assertEquals("CBA", printed.get(0));
    }

    @Test
    void summaryCountsBlankAndRepeatedLines() throws Exception {
        // Statistics is shared by every run in this JVM, so the totals start from what earlier runs left.
        Statistics statistics = Statistics.getInstance();
        int read = statistics.getNoOfLinesRead() + 4;
        int unique = statistics.getNoOfUniqueLines() + 3;
        // The whitespace-only line prints nothing: four lines count as read and three as unique,
        // while three results print before the summary.
        List<String> printed = run("summary-a\n \t \nsummary-a\nsummary-b\n", "--inputtype", "string", "--operations", "reverse");
        assertEquals(List.of("a-yrammus", "a-yrammus", "b-yrammus",
                "Processed " + read + " lines (" + unique + " of which were unique)"), printed);
    }

    @Test
    void badOptionsStopTheRun() {
        assertThrows(ParameterException.class, () -> run("1\n", "--inputtype", "float", "--operations", "neg"));
        assertThrows(ParameterException.class, () -> run("a\n", "--inputtype", "string", "--operations", "reverse", "bogus"));
        // An empty entry between two commas is rejected rather than skipped.
        assertThrows(ParameterException.class, () -> run("a\n", "--inputtype", "string", "--operations", "reverse,,capitalize"));
        // With no arguments at all, the run stops before reading any file.
        assertThrows(ParameterException.class, () -> Main.main(new String[0]));
    }

    @Test
    void outputFileHoldsOneResultALine() throws Exception {
        Path output = folder.resolve("out.txt");
        List<String> printed = run("1.5\n-2.25\n", "--inputtype", "double", "--operations", "neg", "--output", output.toString());
        List<String> written = Files.readAllLines(output);
        assertEquals(List.of("-1.5", "2.25"), written.subList(0, 2));
        // With --output, the results go to the file and standard output keeps one line, equal to
        // the file's line after the two results.
        assertEquals(List.of(written.get(2)), printed);
    }

    @Test
    void outputPathThatCannotBeCreatedFallsBackToStandardOutput() throws Exception {
        String output = folder.resolve("missing").resolve("out.txt").toString();
        List<String> printed = run("7\n", "--inputtype", "int", "--operations", "neg", "--output", output);
        // The output file's folder does not exist, so the run prints the error notice and then
        // sends the results to standard output.
        assertEquals(List.of("An error occurred.", "-7"), printed.subList(0, 2));
    }

    @Test
    void typesAndOperationsActInAnyLetterCase() throws Exception {
        assertEquals("-7", run("7\n", "--inputtype", "INT", "--operations", "NEG").get(0));
        assertEquals("-1.5", run("1.5\n", "--inputtype", "Double", "--operations", "Neg").get(0));
        assertEquals("CBA", run("abc\n", "--inputtype", "string", "--operations", "Reverse, CAPITALIZE").get(0));
    }

    @Test
    void missingInputFileStopsTheRun() {
        assertThrows(FileNotFoundException.class,
                () -> Main.main(new String[] {"--input", folder.resolve("none.txt").toString(), "--inputtype", "int", "--operations", "neg"}));
    }

    @Test
    void typeTransformFollowsGetType() {
        // typeTransform returns boxed values, so 42 is compared as an Integer and -1.5 as a
        // Double.
        assertEquals(42, Main.typeTransform("42", Main.getType("int")));
        assertEquals(-1.5, Main.typeTransform("-1.5", Main.getType("double")));
        assertEquals("x", Main.typeTransform("x", Main.getType("string")));
        // Text that does not parse as the requested type raises IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Main.typeTransform("1.5", Integer.class));
    }
}
