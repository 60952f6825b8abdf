/*
 * Describes the response to a data update: an alert, a timestamp, a status code, insert and update
 * counts, an error log and per-table change sets. Each UpdateData holds arrays of inserted and
 * updated records of one model type, plus an int array named existing.
 */
package com.dalnovex.sasolqatar.models;

public class Update {

    public String alert;
    public long timestamp;
    public int status;
    public int n_insert;
    public int n_update;
    public String[] errorLog;

    public Data data;

    /**
     * Data and UpdateData are inner, not static, classes, so creating them with new needs an
     * enclosing Update instance.
     */
    public class Data {
        public UpdateData<Animal> animals;
        public UpdateData<Color> colors;
        public UpdateData<Habitat> habitats;
        public UpdateData<Status> status;
        public UpdateData<Sanctuary> sanctuaries;
        public UpdateData<Kingdom> kingdoms;
        public UpdateData<Ecosystem> ecosystems;
        public UpdateData<News> news;
        public UpdateData<Page> pages;
        public UpdateData<Award> awards;
    }

    public class UpdateData<T> {

        public T[] insert;
        public T[] update;
        public int[] existing;
    }
}
