package com.mirito.fsjt.data;

import java.io.Serializable;

/**
 * Serializable holder for a labelled count, total and rank with a timestamp. None of the values is
 * validated.
 */
public class OrderStats implements Serializable {

    private String label;
    private int count;
    private int total;
    private int rank;
    private long timestamp;

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
