/*
 * Keeps run-wide line counts in one eagerly created shared instance: the total lines seen and how
 * many distinct line texts occurred.
 */
package org.Zalvarex;

import java.util.HashSet;
import java.util.Set;

public class Statistics {

    private static final Statistics instance = new Statistics();

    /**
     * Exact string matching, so "a" and "a " count as different lines.
     */
    private final Set<String>  linesRead;
    private int lineCounter;

    /**
     * Public, so extra instances with their own separate counts can still be created beside
     * getInstance.
     */
    public Statistics() {
        this.linesRead = new HashSet<>();
    }


    public void updateStatisticsWithLine(String line) {
        this.lineCounter++;
        this.linesRead.add(line);
    }

    public int getNoOfLinesRead() {
        return this.lineCounter;
    }

    public int getNoOfUniqueLines() {
        return this.linesRead.size();
    }

    public static Statistics getInstance () {
        return instance;

    }




}
